package mz.variants

import com.brasanor.product.Variant
import java.io.Serializable
import com.google.gson.annotations.SerializedName as c

// Written for the k4b part (issue 15): missing in the tree; only the members its callers use.
// A product's variants (JSON "all_variants"); travels through Java serialization.
data class AllVariants(
    @c("variants") val variants: List<Variant>? = null
) : Serializable
