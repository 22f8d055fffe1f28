/*
 * Writes the ad SDK's server time to the given storage under the key "server_time".
 */
package mz.util

import mz.storage.Storage

/** What the ad SDK knows about its servers, kept in its store. */
class SdkInfoStorage(private val storage: Storage) {
    fun saveServerTime(time: Long) = storage.write(SERVER_TIME, time)

    private companion object {
        const val SERVER_TIME = "server_time"
    }
}
