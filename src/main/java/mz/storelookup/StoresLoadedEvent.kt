package mz.storelookup

import mz.storelocator.Store

/** The stores found near the searched position. */
class StoresLoadedEvent(val stores: List<Store>)
