package mz.text

import android.util.Patterns

/** Text checks of the contact screen. */
object TextUtils2 {
    @JvmStatic
    fun isEmail(text: String?): Boolean = !text.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(text).matches()
}
