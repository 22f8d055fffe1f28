/*
 * Gson maps the backend's lowercase status strings onto these constants through SerializedName,
 * and turns an unknown string into null.
 */
package mz.transfer

import com.google.gson.annotations.SerializedName

/** The state a Pix transfer is in, as the backend reports it in "transaction_status". */
enum class TransferStatusAction {
    @SerializedName("finished") FINISHED,
    @SerializedName("processing") PROCESSING,
    @SerializedName("error") ERROR
}
