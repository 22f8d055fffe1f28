/*
 * Serializable, along with the nested Product and Step, so a whole package can go into a Bundle or
 * Intent extra; a missing expected date stays null.
 */
package mz.orderhistory

import java.io.Serializable

/** One package (delivery) of an order: its products and its tracking history. */
data class PackageViewModel(
    val packageId: String,
    val expectedDate: String?,
    val products: List<Product>,
    val history: List<Step>
) : Serializable {
    data class Product(val title: String, val quantity: Int, val price: Float, val imageUrl: String?) : Serializable
    data class Step(val date: String?, val description: String) : Serializable
}
