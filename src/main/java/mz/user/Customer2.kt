/*
 * A user for trackers: an optional social account and trackable customer, and whether it is a
 * guest.
 */
package mz.user

import com.brasanor.analytics.trackable.TrackableCustomer
import com.brasanor.user.data.SocialInfo

/** A user of the app as the trackers see it: the customer, the social account it came with, and whether it is a guest. */
interface Customer2 {
    val socialInfo: SocialInfo?
    val trackableCustomer: TrackableCustomer?
    fun isGuest(): Boolean
}
