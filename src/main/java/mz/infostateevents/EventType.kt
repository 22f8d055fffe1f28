/*
 * Ties each action code string to a constant. Screens put value into an info state's
 * primaryAction, and they read the code back through fromValue. A constant's string, not its name,
 * is what travels.
 */
package mz.infostateevents

/**
 * The action codes the wallet's info states carry as their primary/secondary action: the info state component hands
 * the code back in its PhoneEvent/CloseEvent, and the screens tell their buttons apart by it.
 */
enum class EventType(val value: String) {
    /**
     * Codes are compared exactly, so a string that differs in case or spelling maps to null in
     * fromValue.
     */
    BLOCKED_SECURITY_VALIDATION("blocked_security_validation"),
    CONTINUE("continue"),
    DEVICE_VALID_DONE("device_valid_done"),
    DEVICE_VALID_MAX_RETRIES("device_valid_max_retries"),
    DYNAMIC_QRCODE_UNAVAILABLE("dynamic_qrcode_unavailable"),
    INFORM_NEW_PIX_KEY("inform_new_pix_key"),
    INSUFFICIENT_BALANCE("insufficient_balance"),
    INSUFFICIENT_FUNDS("insufficient_funds"),
    INVALID_PHONE("invalid_phone"),
    INVALID_QRCODE("invalid_qrcode"),
    NOT_MY_DOCUMENT("not_my_document"),
    PHONE_IN_USE("phone_in_use"),
    PIX_COMPLETE_REGISTER("pix_complete_register"),
    PIX_EVP_REGISTER("pix_evp_register"),
    PIX_KEY_MANAGER("pix_key_manager"),
    PIX_LIMIT_EXCEEDED("pix_limit_exceeded"),
    PIX_RECIPIENT_UNAVAILABILITY("pix_recipient_unavailability"),
    PIX_TIMEOUT("pix_timeout"),
    PIX_TRANSFER_REQUESTED("pix_transfer_requested"),
    /**
     * The code that InitLoadingPresenter's error state carries on its try-again button.
     */
    RETRY("retry"),
    RETRY_SECURITY_VALIDATION("retry_security_validation"),
    SET_NEW_PHONE("set_new_phone"),
    STATUS_PROCESSING("status_processing"),
    STATUS_SUCCESS("status_success"),
    TERMS("terms"),
    TRANSACTION_INTERRUPT("transaction_interrupt"),
    TRANSACTION_LIMIT_EXCEEDED("transaction_limit_exceeded"),
    UNABLE_SEND_YOURSELF("unable_send_yourself");

    /**
     * fromValue is a linear search over values(): fromValue("retry") gives RETRY, while "RETRY"
     * and null both give null.
     */
    companion object {
        /** The type whose code is [value]; null for a code no screen knows. */
        fun fromValue(value: String?): EventType? = values().firstOrNull { it.value == value }
    }
}
