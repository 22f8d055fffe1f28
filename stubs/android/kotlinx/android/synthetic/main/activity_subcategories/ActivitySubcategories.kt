// Stand-in for the Kotlin Android Extensions synthetic accessors (removed from Kotlin) of layout
// activity_subcategories: each property on the activity looks up the view of that id.
package kotlinx.android.synthetic.main.activity_subcategories

import android.app.Activity
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.brasanor.component.error.ErrorComponent
import mz.resources.R

/**
 * Throws on a missing id and never caches, unlike the plugin.
 */
val Activity.recyclerview_filters: RecyclerView get() = findViewById(R.id.recyclerview_filters)!!
val Activity.connection_error_view: ErrorComponent get() = findViewById(R.id.connection_error_view)!!
val Activity.loading_subcategories: ProgressBar get() = findViewById(R.id.loading_subcategories)!!
