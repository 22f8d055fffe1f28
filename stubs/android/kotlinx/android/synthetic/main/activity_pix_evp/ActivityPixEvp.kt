// Stand-in for the Kotlin Android Extensions synthetic accessors (removed from Kotlin) of layout
// activity_pix_evp: `import kotlinx.android.synthetic.main.activity_pix_evp.*` then `info_state` in the
// activity looks up R.id.info_state.
package kotlinx.android.synthetic.main.activity_pix_evp

import android.app.Activity
import com.brasanor.components.infostate.InfoStateComponent
import mz.resources.R

/**
 * Finds the view on every read; the plugin caches it.
 */
val Activity.info_state: InfoStateComponent get() = findViewById(R.id.info_state)
