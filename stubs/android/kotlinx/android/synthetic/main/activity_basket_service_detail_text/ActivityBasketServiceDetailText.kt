// Stand-in for the Kotlin Android Extensions synthetic accessors (removed from Kotlin) of layout
// activity_basket_service_detail_text: `service_terms_text` on the activity looks up R.id.service_terms_text.
package kotlinx.android.synthetic.main.activity_basket_service_detail_text

import android.app.Activity
import android.widget.TextView
import mz.resources.R

/**
 * Throws on a missing id, where the plugin gives null.
 */
val Activity.service_terms_text: TextView get() = findViewById(R.id.service_terms_text)!!
