package mz.model

import androidx.annotation.StringRes
import java.io.Serializable

/** One order of the customer's history: its id and number, its status as shown, and its products' pictures. */
data class OrderItem(
    val orderId: String,
    val orderNumber: String,
    @StringRes val status: Int,
    val images: List<String>
) : Serializable
