/*
 * Serializable, so it can travel as an intent extra.
 */
package mz.login

import java.io.Serializable

// Where the newer home sent the user to log in,
// handed back by the login screen ("extra.redirect") so the home can go on from there.

enum class LoginOrigin { ORDER_DETAIL, ORDERS, RECOMMENDATION_LOST_IN_BASKET, ACCOUNT_NOTIFICATIONS }

/**
 * Java can build it from the origin alone, from the origin and skuId, or from all three values.
 */
data class LoginSource @JvmOverloads constructor(
    val origin: LoginOrigin,
    val skuId: String? = null,
    val skuName: String? = null
) : Serializable
