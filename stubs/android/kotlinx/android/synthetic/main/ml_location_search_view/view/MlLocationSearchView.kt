// Stand-in for the Kotlin Android Extensions synthetic accessors (removed from Kotlin) of layout
// ml_location_search_view: `import kotlinx.android.synthetic.main.ml_location_search_view.view.*` then
// `location_description` on the inflated view looks up R.id.location_description.
package kotlinx.android.synthetic.main.ml_location_search_view.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.location.R

val View.container_search_location: View get() = findViewById(R.id.container_search_location)
val View.icon_location: ImageView get() = findViewById(R.id.icon_location)
val View.location_description: TextView get() = findViewById(R.id.location_description)
val View.ic_arrow: ImageView get() = findViewById(R.id.ic_arrow)
