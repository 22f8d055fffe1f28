package mz.stock

import java.io.Serializable

/** What ran out of stock, as the checkout tells it. */
class StockInfo(val message: String?) : Serializable
