// Stand-in for the Kotlin Android Extensions synthetic accessors (removed from Kotlin) of layout
// activity_pix_keys: `import kotlinx.android.synthetic.main.activity_pix_keys.*` then `items` in the
// activity looks up R.id.items.
package kotlinx.android.synthetic.main.activity_pix_keys

import android.app.Activity
import android.widget.ImageButton
import android.widget.LinearLayout
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import mz.resources.R

/**
 * Finds each view on every read, where the plugin caches lookups per activity.
 */
val Activity.info_state: InfoStateComponent get() = findViewById(R.id.info_state)
val Activity.loading_component: MlLoadingComponent get() = findViewById(R.id.loading_component)
val Activity.items: LinearLayout get() = findViewById(R.id.items)
val Activity.btn_back: ImageButton get() = findViewById(R.id.btn_back)
val Activity.btn_edit: ImageButton get() = findViewById(R.id.btn_edit)
val Activity.btn_help: ImageButton get() = findViewById(R.id.btn_help)
