package mz.payment

import com.brasanor.mlapp.checkout.common.PaymentMethodModel
import mz.checkoutsteps.AddressStore
import javax.inject.Inject

// Written for the k4c2 part (issue 15): missing in the tree; only the members its callers use.
/** How the checkout pays: the method chosen so far (none yet: the server picks the customer's default). */
class PaymentProvider @Inject constructor(private val store: AddressStore) {
    fun getPaymentInfo() = PaymentInfo(store.paymentMethod)
}

/** The payment of a checkout being loaded. */
class PaymentInfo(val paymentMethod: PaymentMethodModel?)
