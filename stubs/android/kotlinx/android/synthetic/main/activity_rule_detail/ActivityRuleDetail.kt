// Stand-in for the Kotlin Android Extensions synthetic accessors (removed from Kotlin) of layout
// activity_rule_detail: each property on the activity looks up the view of that id.
package kotlinx.android.synthetic.main.activity_rule_detail

import android.app.Activity
import android.widget.ProgressBar
import android.widget.TextView
import com.brasanor.component.error.ErrorComponent
import mz.resources.R

/**
 * Searches on each read and throws on a missing id; the plugin caches, giving null.
 */
val Activity.rule_first_title: TextView get() = findViewById(R.id.rule_first_title)!!
val Activity.rule_second_title: TextView get() = findViewById(R.id.rule_second_title)!!
val Activity.rule_third_title: TextView get() = findViewById(R.id.rule_third_title)!!
val Activity.rule_text: TextView get() = findViewById(R.id.rule_text)!!
val Activity.progress_rules: ProgressBar get() = findViewById(R.id.progress_rules)!!
val Activity.connection_error_view: ErrorComponent get() = findViewById(R.id.connection_error_view)!!
