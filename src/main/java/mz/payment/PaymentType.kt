/*
 * Maps each checkout payment kind to the id string the server uses.
 */
package mz.payment

/** The payment kinds of the checkout, with the payment method id the server knows them by. */
enum class PaymentType(val value: String) {
    BANK_SLIP("bank_slip"),
    GOOGLE_PAY("google_pay");
}
