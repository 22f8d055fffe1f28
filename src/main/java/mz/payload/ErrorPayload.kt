/*
 * Carries the body of a field-level refusal. Every field has a default, so a reply missing some of
 * them still reads, with 0 or null in their place.
 */
package mz.payload

import com.google.gson.annotations.SerializedName

/** A server's refusal of a field as ApiGee sends it: the refusal's code, the field and the field's limits. */
class ErrorPayload(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("field") val field: String? = null,
    @SerializedName("params") val params: Params? = null
) {
    class Params(@SerializedName("minimum") val minimum: Int = 0, @SerializedName("maximum") val maximum: Int = 0)
}
