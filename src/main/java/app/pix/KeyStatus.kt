/*
 * Lists the statuses a key can have, and Gson maps each one from its lowercase name in the
 * server's answer.
 */
package app.pix

import com.google.gson.annotations.SerializedName

/**
 * Where a key of the account stands: registered to it (AVAILABLE), removed (DELETED), not registered yet (REGISTER),
 * or held by a portability or ownership claim (the key can't be changed meanwhile).
 */
enum class KeyStatus {
    @SerializedName("available") AVAILABLE,
    @SerializedName("deleted") DELETED,
    @SerializedName("register") REGISTER,
    @SerializedName("portability") PORTABILITY,
    @SerializedName("ownership") OWNERSHIP
}
