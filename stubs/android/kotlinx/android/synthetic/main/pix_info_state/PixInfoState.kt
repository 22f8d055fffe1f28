// Stand-in for the Kotlin Android Extensions synthetic accessors (removed from Kotlin) of layout
// pix_info_state: `import kotlinx.android.synthetic.main.pix_info_state.*` then `info_state` in the
// activity looks up R.id.info_state.
package kotlinx.android.synthetic.main.pix_info_state

import android.app.Activity
import com.brasanor.components.infostate.InfoStateComponent
import mz.resources.R

/**
 * Each read calls findViewById; the plugin caches found views per activity.
 */
val Activity.info_state: InfoStateComponent get() = findViewById(R.id.info_state)
