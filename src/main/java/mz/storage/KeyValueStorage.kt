/*
 * Writes boolean values by key through the given Storage.
 */
package mz.storage

/** Writes the values mini-apps keep on the device, in the same store [Storage] reads. */
class KeyValueStorage(private val storage: Storage) {
    fun setBoolean(key: String, value: Boolean) = storage.writeBoolean(key, value)
}
