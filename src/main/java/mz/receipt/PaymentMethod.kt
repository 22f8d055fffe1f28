package mz.receipt

// Written for the k4c2 part (issue 15): missing in the tree; only the members its callers use.
/** How an order was paid, as the checkout report names it, from the payment method id the server gave. */
enum class PaymentMethod(private val label: String) {
    BANK_SLIP("boleto"),
    PIX("pix"),
    GOOGLE_PAY("google_pay"),
    CREDIT_CARD("cartao_credito");

    override fun toString() = label

    companion object {
        @JvmStatic
        fun fromPaymentMethodId(id: String?): PaymentMethod = when (id) {
            "bank_slip" -> BANK_SLIP
            "pix" -> PIX
            "google_pay" -> GOOGLE_PAY
            else -> CREDIT_CARD
        }
    }
}
