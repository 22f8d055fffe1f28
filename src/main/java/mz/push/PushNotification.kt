package mz.push

/** What a push message is for: it tells the router and the trackers apart. */
enum class PushPurpose { MARKETING, TRANSACTIONAL, ENGAGEMENT }

/** A received push message, as each kind of message carries it. */
abstract class PushNotification(
    open val message: String?,
    open val purpose: PushPurpose?,
    open val utmInfo: common.tracking.UtmTracking?,
    open val categoryTrackingId: String?,
    open val imageURL: String?,
    open val incomingPartner: Int?
)
