/*
 * Decodes a JSON string into a MiniappEvent using the shared JsonProvider configuration.
 */
@file:JvmName("MiniappEventKt")

package com.brasanor.pmob.megazord.services.analytics.model

import kotlinx.serialization.decodeFromString

import mz.json.JsonProvider

/**
 * Malformed input throws instead of returning null.
 */
fun String.toMiniappEvent(): MiniappEvent = JsonProvider.instance.json().decodeFromString(this)
