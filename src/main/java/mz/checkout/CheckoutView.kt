/*
 * Declares the callbacks CheckoutPresenter drives: loading toggles, the review's rows, the order
 * receipt, and one method per server refusal it decodes. Message parameters carry the server's
 * text, or null when the server sent none.
 */
package mz.checkout

import mz.checkoutitems.CheckoutItem
import mz.checkoutitems.WarningMessage
import mz.order.OrderReceipt2
import mz.stock.StockInfo

// The members the checkout screen implements.
/** The checkout.common checkout screen, as its presenter drives it. */
interface CheckoutView {
    fun showPaymentStep(message: String?)
    fun showAddressStep(message: String?)
    /**
     * Called after each successful review with rows ordered address, products, deliveries,
     * payment, summary.
     */
    fun onCheckoutLoaded(checkoutSteps: @JvmSuppressWildcards List<CheckoutItem>)
    fun updateVoucherDialog(message: String?)
    fun showOutOfStock(message: StockInfo)
    fun openCompletePurchaseError()
    fun showInfo(message: String?)
    fun showLoadingCustomer()
    fun dismissLoadingCustomer()
    fun showContactSupport(message: String?)
    fun showAddAddressDialog(message: String?)
    fun showPurchaseFailure(message: String?)
    /**
     * Receives the purchase answer's "order" object, after the presenter has cleared the stored
     * choices.
     */
    fun onOrderComplete(order: OrderReceipt2)
    fun hideCheckoutView()
    fun showFatalError(message: String?)
    fun onClose()
    fun showRetryError(message: String?)
    fun showUnknownError()
    fun closeCheckout(message: String?)
    fun showInfoMessage(message: String?)
    fun showAddBillingAddress(zipcode: String?)
    fun showLoadingState()
    fun hideLoadingState()
    fun showWarning(message: WarningMessage)
    fun showProductUnavailable(productName: String?)
    fun showShippingChanged()
    fun showShippingUnavailable(zipcode: String?)
}
