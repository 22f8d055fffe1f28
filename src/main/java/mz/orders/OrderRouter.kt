package mz.orders

import android.content.Context
import android.content.Intent
import com.brasanor.mlapp.orders.detail.OrderDetailActivity
import javax.inject.Inject

/** Where the orders screens go: an order's detail, loaded by its id (its first package unless one is named). */
class OrderRouter @Inject constructor() {
    /**
     * Only builds the intent and leaves starting it to the caller; packageId defaults to an empty
     * string, never null.
     */
    fun orderDetail(context: Context, orderId: String, packageId: String = ""): Intent =
        OrderDetailActivity.createIntent(context, orderId, packageId)
}
