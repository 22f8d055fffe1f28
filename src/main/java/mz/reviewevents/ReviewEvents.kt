package mz.reviewevents

import mz.delivery.DeliveryChoice

// The checkout review's bus events (posted on mz.eventbus.EventBus).

/** A delivery option was chosen in the review. */
class DeliveryChoiceEvent(val delivery: DeliveryChoice)

/** The review's totals are to be read again. */
class RefreshSummaryEvent

/** A voucher code was typed to apply. */
class VoucherApplyEvent(val voucher: String)

/** The voucher could not be removed. */
class VoucherErrorEvent

/** The voucher dialog is to be opened, with the code applied now (if any). */
class VoucherEvent(val voucher: String?)

/** The voucher dialog was shown. */
class VoucherShownEvent
