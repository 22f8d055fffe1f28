/*
 * Exposes its fields through accessor functions; labelVisible is false unless it is given.
 */
package mz.address

/** An address card to pick (com.brasanor.component.address.CardSelectAddressComponent): the address, a line under it, and whether its label shows. */
data class ComponentModel(private val address: String, private val description: String?, private val labelVisible: Boolean = false) {
    fun address() = address
    fun description() = description
    fun labelVisible() = labelVisible
}
