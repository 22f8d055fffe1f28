package com.brasanor.analytics.trackable

/**
 * Identifying information of a customer.
 */
interface TrackableCustomer {
    /**
     * Both values are non-null by type, so implementers must always supply them.
     */
    val id: String
    val email: String
}
