// Stand-in for the Kotlin Android Extensions synthetic accessors (removed from Kotlin) of layout
// scan_action_button, for the view that inflates it (ScanActionButtonComponent):
// `import kotlinx.android.synthetic.main.scan_action_button.*` then `label` looks up R.id.label.
package kotlinx.android.synthetic.main.scan_action_button

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import mz.resources.R

val View.root: ViewGroup get() = findViewById(R.id.root)
val View.label: TextView get() = findViewById(R.id.label)
val View.icon: ImageView get() = findViewById(R.id.icon)
