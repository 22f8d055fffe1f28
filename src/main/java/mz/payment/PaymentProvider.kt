/*
 * Wraps the method held by the injected AddressStore at call time. Each call reads the store
 * afresh, so a later pick shows in the next PaymentInfo.
 */
package mz.payment

import com.brasanor.mlapp.checkout.common.PaymentMethodModel
import mz.checkoutsteps.AddressStore
import javax.inject.Inject

/** How the checkout pays: the method chosen so far (none yet: the server picks the customer's default). */
class PaymentProvider @Inject constructor(private val store: AddressStore) {
    fun getPaymentInfo() = PaymentInfo(store.paymentMethod)
}

/** The payment of a checkout being loaded. */
class PaymentInfo(val paymentMethod: PaymentMethodModel?)
