// Stand-in for the Kotlin Android Extensions synthetic accessors (removed from Kotlin) of layout
// activity_on_board_web_view: `import kotlinx.android.synthetic.main.activity_on_board_web_view.*` then
// `web_view` in the activity looks up R.id.web_view.
package kotlinx.android.synthetic.main.activity_on_board_web_view

import android.app.Activity
import android.webkit.WebView
import android.widget.Button
import android.widget.ProgressBar
import mz.resources.R

/**
 * Finds the view on every read; the plugin caches it.
 */
val Activity.web_view: WebView get() = findViewById(R.id.web_view)
val Activity.progress: ProgressBar get() = findViewById(R.id.progress)
val Activity.button_next: Button get() = findViewById(R.id.button_next)
