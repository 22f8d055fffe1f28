// Stand-in for the Kotlin Android Extensions synthetic accessors (removed from Kotlin) of layout
// activity_web_view_invoice_tracking: `webview` and `progress` on the activity look up R.id.webview / R.id.progress.
package kotlinx.android.synthetic.main.activity_web_view_invoice_tracking

import android.app.Activity
import android.view.View
import android.webkit.WebView
import mz.resources.R

/**
 * Throws on a missing id, where the plugin gives null.
 */
val Activity.webview: WebView get() = findViewById(R.id.webview)!!
val Activity.progress: View get() = findViewById(R.id.progress)!!
