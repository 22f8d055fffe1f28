/*
 * Inflates custom_bottom_sheet into a parent and collects its views, the way generated view
 * binding does.
 */
package mz.yi

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import mz.resources.R

/** The views of layout custom_bottom_sheet, as view binding would give them (the layout is merged into its parent). */
class CustomBottomSheetBinding private constructor(
    val root: ConstraintLayout,
    val headerDivider: View,
    val image: ImageView,
    val recycler: RecyclerView,
    val closeButton: View
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): CustomBottomSheetBinding {
            inflater.inflate(R.layout.custom_bottom_sheet, parent, attachToParent)
            // The views are looked up under the whole parent, which must be a ConstraintLayout, or
            // the cast throws ClassCastException; findViewById returns the first view with each
            // id.
            return CustomBottomSheetBinding(
                parent as ConstraintLayout,
                parent.findViewById(R.id.header_divider),
                parent.findViewById(R.id.image),
                parent.findViewById(R.id.recycler),
                parent.findViewById(R.id.close_button)
            )
        }
    }
}
