package mz.base

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.brasanor.world.model.World

/**
 * Base of the app's screens. A screen that passes its layout gets it as content view in onCreate.
 */
abstract class BaseActivity @JvmOverloads constructor(
    @LayoutRes layoutResId: Int = 0
) : AppCompatActivity(layoutResId) {

    /** The world (themed section of the store) the screen was opened in: ScreenRouter's "extra.world". */
    open fun currentWorld(): World? = intent?.getParcelableExtra("extra.world")

    /** The same, as the Java screens name it. */
    fun getWorldModel(): World? = currentWorld()

    /** The campaign the screen was opened from ("extra.cid"), handed on to the screens it opens. */
    fun cid(): String? = intent?.getStringExtra("extra.cid")

    /** The screen this one was opened from ("extra.previousScreen"), for the analytics of the landing page. */
    fun previousScreen(): String? = intent?.getStringExtra("extra.previousScreen")

    /** The sign-in arguments the screen was opened with ("extra.auth"), handed on to a screen that needs them. */
    fun getAuthArgs(): android.os.Bundle? = intent?.getBundleExtra("extra.auth")
}
