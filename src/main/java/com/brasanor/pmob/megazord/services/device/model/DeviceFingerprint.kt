/*
 * Pairs a device identifier with a provider name as a serializable value.
 */
package com.brasanor.pmob.megazord.services.device.model

import kotlinx.serialization.Serializable

@Serializable
data class DeviceFingerprint(
    val id: String,
    val provider: String
)
