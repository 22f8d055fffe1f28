package mz.checkoutevents

import com.brasanor.mlapp.checkout.common.PaymentMethodModel
import com.brasanor.user.data.Address

// The checkout.common checkout's bus events (posted on mz.eventbus.EventBus).

/** An address was chosen in the address list. */
class AddressEvent(val address: Address)

/** The basket modal was closed. */
class CloseCartEvent

/** Google Pay handed back a payment. */
class GooglePayEvent(val paymentMethod: PaymentMethodModel)

/** A payment method was chosen in the payment list. */
class PaymentSelectedEvent(val paymentMethod: PaymentMethodModel)

/** A coupon of the customer's was applied: its id, code and value. */
class CouponEvent(val coupon: String?, val code: String?, val value: String?)

/** A shipping option was chosen in the shipping dialog. */
class DeliveryOptionEvent(val option: mz.shipping.ShippingOption, val name: String?, val amount: String?)

/** The review's payment row was tapped (the popup's payment page). */
class EditAddressEvent

/** The review's address row was tapped (the popup's address page). */
class EditNameEvent

/** The review's products were tapped (the popup's basket page). */
class EditPhoneEvent

/** A step failed beyond repair. */
class FailureEvent

/** A pickup store of the review is to be seen. */
class PickupStoreReviewEvent(val store: mz.store.PickupStoreDetails)

/** The store (and who picks the package up) chosen for a package, posted to the checkout. */
class PickupStoreSelectedEvent(val store: mz.pickupstore.PickupStore)

/** The checkout is to be read again. */
class RefreshEvent

/** The order is to be loaded again. */
class ReloadEvent

/** The delivery's schedule changed. */
class ScheduleEvent

/** The shipping options of a package are to be shown, the chosen one marked. */
class ShippingOptionEvent(@JvmField val option: mz.shipping.ShippingOption?)

/** The review's "buy" was tapped: the reviewed order is to be paid, with the card's security code typed (if asked). */
class PurchaseEvent(val securityCode: String?)
