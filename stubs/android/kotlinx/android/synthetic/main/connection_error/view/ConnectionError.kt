// Stand-in for the Kotlin Android Extensions synthetic accessors (removed from Kotlin) of layout
// connection_error: `import kotlinx.android.synthetic.main.connection_error.view.*` then `title`
// on the inflated view looks up R.id.title.
package kotlinx.android.synthetic.main.connection_error.view

import android.view.View
import android.widget.Button
import android.widget.TextView
import mz.resources.R

val View.title: TextView get() = findViewById(R.id.title)
val View.subtitle: TextView get() = findViewById(R.id.subtitle)
val View.action: Button get() = findViewById(R.id.action)
