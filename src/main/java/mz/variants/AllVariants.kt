package mz.variants

import com.brasanor.product.Variant
import java.io.Serializable
import com.google.gson.annotations.SerializedName

// A product's variants (JSON "all_variants"); travels through Java serialization.
data class AllVariants(
    @SerializedName("variants") val variants: List<Variant>? = null
) : Serializable
