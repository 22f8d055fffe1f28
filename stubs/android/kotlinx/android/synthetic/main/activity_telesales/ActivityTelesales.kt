// Stand-in for the Kotlin Android Extensions synthetic accessors (removed from Kotlin) of layout
// activity_telesales: each property on the activity looks up the view of that id.
package kotlinx.android.synthetic.main.activity_telesales

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasanor.component.error.ErrorComponent
import mz.telesales.R

/**
 * Throws on a missing id and never caches, unlike the plugin.
 */
val Activity.list_disclaimers: RecyclerView get() = findViewById(R.id.list_disclaimers)!!
val Activity.tv_phone: TextView get() = findViewById(R.id.tv_phone)!!
val Activity.connection_error_view: ErrorComponent get() = findViewById(R.id.connection_error_view)!!
