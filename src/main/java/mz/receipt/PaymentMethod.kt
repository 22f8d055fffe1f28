/*
 * Maps the server's payment method ids to the labels the report uses, through toString.
 */
package mz.receipt

/** How an order was paid, as the checkout report names it, from the payment method id the server gave. */
enum class PaymentMethod(private val label: String) {
    BANK_SLIP("boleto"),
    PIX("pix"),
    GOOGLE_PAY("google_pay"),
    CREDIT_CARD("cartao_credito");

    override fun toString() = label

    companion object {
        /**
         * Any other id, null included, counts as CREDIT_CARD. For example, "bank_slip" gives
         * BANK_SLIP, whose toString is "boleto".
         */
        @JvmStatic
        fun fromPaymentMethodId(id: String?): PaymentMethod = when (id) {
            "bank_slip" -> BANK_SLIP
            "pix" -> PIX
            "google_pay" -> GOOGLE_PAY
            else -> CREDIT_CARD
        }
    }
}
