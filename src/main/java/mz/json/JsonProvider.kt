/*
 * Hands out one shared Json set to skip unknown keys, either through the instance or through the
 * companion's static shortcut.
 */
package mz.json

import kotlinx.serialization.json.Json

/** The one Json of the mini-app services: lenient with fields it doesn't know. */
class JsonProvider private constructor() {
    private val json = Json { ignoreUnknownKeys = true }

    fun json(): Json = json

    companion object {
        /**
         * JvmStatic lets Java read the instance without going through Companion.
         */
        @JvmStatic
        val instance = JsonProvider()

        /** The one Json, as the services ask for it. */
        fun json(): Json = instance.json()
    }
}
