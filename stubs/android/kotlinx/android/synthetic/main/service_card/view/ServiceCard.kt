// Stand-in for the Kotlin Android Extensions synthetic accessors (removed from Kotlin) of layout
// service_card.
package kotlinx.android.synthetic.main.service_card.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import mz.resources.R

val View.root: LinearLayout get() = findViewById(R.id.root)
val View.icon: ImageView get() = findViewById(R.id.icon)
val View.title: TextView get() = findViewById(R.id.title)
val View.description: TextView get() = findViewById(R.id.description)
