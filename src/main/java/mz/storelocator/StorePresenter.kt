/*
 * Runs one stores search at a time and publishes its outcome as an event on the main thread.
 */
package mz.storelocator

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import mz.r8.EventPublisher
import mz.storelookup.StoresErrorEvent
import mz.storelookup.StoresLoadedEvent
import retrofit2.HttpException

/**
 * Runs a stores search and tells the screen on the app's event bus, on the main thread: the stores found, or the
 * failure with the server's status code. A new search replaces the one still running.
 */
class StorePresenter(private val repository: StoreRepository) {

    private var search: Disposable? = null

    fun searchStores(request: StoreSearchRequest) {
        // Disposed first so an earlier, slower search can't publish after a newer one.
        search?.dispose()
        // Failures other than HttpException, such as no connection, publish code 0.
        search = repository.search(request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { EventPublisher.publish(StoresLoadedEvent(it)) },
                { EventPublisher.publish(StoresErrorEvent(it, (it as? HttpException)?.code() ?: 0)) }
            )
    }
}
