/*
 * Keeps the checkout's address id, payment method and shipping options as properties that read and
 * write one State object shared by all instances.
 */
package mz.checkoutsteps

import com.brasanor.mlapp.checkout.common.PaymentMethodModel
import mz.shipping.ShippingOption
import javax.inject.Inject

/** The checkout's choices so far, kept across its screens: the address, the payment method, the shipping options. */
class AddressStore @Inject constructor() {

    var addressId: String?
        get() = state.addressId
        set(value) {
            state.addressId = value
        }

    var paymentMethod: PaymentMethodModel?
        get() = state.paymentMethod
        set(value) {
            state.paymentMethod = value
        }

    var shippingOptions: List<ShippingOption>
        get() = state.shippingOptions
        set(value) {
            state.shippingOptions = value
        }

    /** Forgets the choices (a new checkout). */
    fun clear() {
        // Replacing the shared State resets the choices for every AddressStore at once.
        state = State()
    }

    private class State {
        var addressId: String? = null
        var paymentMethod: PaymentMethodModel? = null
        var shippingOptions: List<ShippingOption> = emptyList()
    }

    private companion object {
        /**
         * State lives in the companion, so two injected instances see and change the same choices.
         */
        var state = State()
    }
}
