/*
 * Serializable analytics event with a nullable name and a nullable parameter map.
 */
package com.brasanor.pmob.megazord.services.analytics.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Parameter values are typed Any?, so decoding them needs a contextual serializer in the Json
 * configuration.
 */
@Serializable
data class MiniappEvent(
    val eventName: String?,
    val eventParams: Map<String, @Contextual Any?>?
)
