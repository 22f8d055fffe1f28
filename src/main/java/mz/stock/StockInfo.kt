package mz.stock

import java.io.Serializable

// Written for the k4c2 part (issue 15): missing in the tree; only the members its callers use.
/** What ran out of stock, as the checkout tells it. */
class StockInfo(val message: String?) : Serializable
