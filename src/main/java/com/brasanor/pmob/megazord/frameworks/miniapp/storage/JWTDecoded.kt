/*
 * Defines a serializable holder for one Long field named exp.
 */
package com.brasanor.pmob.megazord.frameworks.miniapp.storage

import kotlinx.serialization.Serializable

@Serializable
data class JWTDecoded(
    val exp: Long
)
