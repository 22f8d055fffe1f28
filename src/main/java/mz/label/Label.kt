/*
 * A label type whose style enum is read from JSON through Gson's SerializedName names.
 */
package mz.label

import com.google.gson.annotations.SerializedName

/** A label shown next to a value (such as a purchase benefit). */
class Label {
    /** How the label is drawn, as the checkout review sends it in "label_style". */
    enum class Style {
        /**
         * Gson maps the JSON text "default" to DEFAULT and "highlight" to HIGHLIGHT.
         */
        @SerializedName("default") DEFAULT,
        @SerializedName("highlight") HIGHLIGHT
    }
}
