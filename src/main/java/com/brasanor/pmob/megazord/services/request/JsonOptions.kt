/*
 * Builder settings that let JSON decoding skip keys the target class lacks.
 */
package com.brasanor.pmob.megazord.services.request

import kotlinx.serialization.json.JsonBuilder

internal val JsonOptions: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
}
