// Stand-in for the Kotlin Android Extensions synthetic accessors (removed from Kotlin) of layout
// product_action_button_layout: `import kotlinx.android.synthetic.main.product_action_button_layout.view.*`.
package kotlinx.android.synthetic.main.product_action_button_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.brasanor.component.ProductQuantityStepperComponent
import mz.resources.R

/**
 * Each getter fails as soon as the view lacks that id, because its type is non-null; Kotlin's
 * synthetic accessors gave null instead.
 */
val View.main_layout: ConstraintLayout get() = findViewById(R.id.main_layout)
val View.btn_action: ConstraintLayout get() = findViewById(R.id.btn_action)
val View.guideline_btn: Guideline get() = findViewById(R.id.guideline_btn)
val View.ic_basket: ImageView get() = findViewById(R.id.ic_basket)
val View.text_product_action: TextView get() = findViewById(R.id.text_product_action)
val View.quantity_stepper: ProductQuantityStepperComponent get() = findViewById(R.id.quantity_stepper)
