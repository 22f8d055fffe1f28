package mz.label

import com.google.gson.annotations.SerializedName

// Written for the k4a part (issue 15): missing in the tree; only the members its callers use.
/** A label shown next to a value (such as a purchase benefit). */
class Label {
    /** How the label is drawn, as the checkout review sends it in "label_style". */
    enum class Style {
        @SerializedName("default") DEFAULT,
        @SerializedName("highlight") HIGHLIGHT
    }
}
