package mz.context

import android.content.Context
import android.content.ContextWrapper
import com.brasanor.theme.model.Theme

/**
 * The context a screen attaches as its base: the incoming context, with the app theme it should
 * use instead of the current one (null keeps the current one).
 */
class ContextWrapper2 @JvmOverloads constructor(
    base: Context?,
    val appTheme: Theme? = null
) : ContextWrapper(base)
