package mz.accountmodel

import java.io.Serializable

/**
 * A one-click purchase a guest started before signing in: the mini-app's stored request, or the store
 * it was made in, resumed once the login ends.
 */
data class BeforeOneClickData(
    val payload: Serializable? = null,
    val storeId: String? = null,
    val storeName: String? = null
) : Serializable
