package mz.base

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's screens. A screen that passes its layout gets it as content view in onCreate.
 */
abstract class BaseActivity @JvmOverloads constructor(
    @LayoutRes layoutResId: Int = 0
) : AppCompatActivity(layoutResId)
