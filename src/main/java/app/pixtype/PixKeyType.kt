/*
 * Lists the four Pix key kinds, which Gson maps from the server's lowercase names.
 */
package app.pixtype

import com.google.gson.annotations.SerializedName

/** The kinds of Pix key an account can have. */
enum class PixKeyType {
    @SerializedName("cpf") CPF,
    @SerializedName("phone") PHONE,
    @SerializedName("email") EMAIL,
    @SerializedName("evp") EVP
}
