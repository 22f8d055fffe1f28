// Stand-in for the Kotlin Android Extensions synthetic accessors (removed from Kotlin) of layout
// magalu_pay_disclaimer, for the view that inflates it (MagaluPayCashbackDisclaimerComponent):
// `import kotlinx.android.synthetic.main.magalu_pay_disclaimer.view.*` then `title` looks up R.id.title.
package kotlinx.android.synthetic.main.magalu_pay_disclaimer.view

import android.view.View
import android.widget.TextView
import com.brasanor.component.PrimaryButtonComponent
import mz.resources.R

val View.title: TextView get() = findViewById(R.id.title)
val View.subtitle: TextView get() = findViewById(R.id.subtitle)
val View.btn_negative: PrimaryButtonComponent get() = findViewById(R.id.btn_negative)
