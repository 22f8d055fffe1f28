package mz.ry

/** An address as the customer types it. */
data class AddressModel(
    val zipcode: String,
    val address: String,
    val number: String,
    val noNumber: Boolean,
    val additionalInfo: String,
    val district: String,
    val state: String,
    val city: String
)
