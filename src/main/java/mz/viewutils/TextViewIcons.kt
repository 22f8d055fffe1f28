package mz.viewutils

import android.content.Context
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** Shows the drawable at the start of the text. */
fun TextView.applyIcon(@DrawableRes icon: Int, context: Context) =
    setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, icon), null, null, null)
