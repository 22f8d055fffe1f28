// Stand-in for the Kotlin Android Extensions synthetic accessors (removed from Kotlin) of layout
// pix_onboarding_activity: `import kotlinx.android.synthetic.main.pix_onboarding_activity.*` then `loading`
// in the activity looks up R.id.loading.
package kotlinx.android.synthetic.main.pix_onboarding_activity

import android.app.Activity
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import mz.resources.R

/**
 * Each read calls findViewById; the plugin caches found views per activity.
 */
val Activity.loading: MlLoadingComponent get() = findViewById(R.id.loading)
val Activity.info_state: InfoStateComponent get() = findViewById(R.id.info_state)
