/*
 * Inflates product_share into a parent and keeps its views together, with the parent itself as
 * root.
 */
package core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.LottieAnimationView
import mz.resources.R

/** The views of layout product_share, as view binding would give them (the layout is merged into its parent). */
class ProductShareBinding private constructor(
    val root: ViewGroup,
    val animationView: LottieAnimationView,
    val rewardMessage: AppCompatTextView,
    val idleView: View
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ProductShareBinding {
            // The views are looked up in parent, not in what inflate returns, so they are found
            // only when the layout is attached to parent (attachToParent true).
            inflater.inflate(R.layout.product_share, parent, attachToParent)
            return ProductShareBinding(
                parent,
                parent.findViewById(R.id.animation_view),
                parent.findViewById(R.id.reward_message),
                parent.findViewById(R.id.idle_view)
            )
        }
    }
}
