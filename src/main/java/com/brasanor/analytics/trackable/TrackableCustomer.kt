package com.brasanor.analytics.trackable

/**
 * Identifying information of a customer; either may be unknown (a guest has no e-mail).
 */
interface TrackableCustomer {
    val id: String?
    val email: String?
}
