/*
 * Starts intents from the activity that a weakly held listener supplies, so this object never
 * keeps that listener alive. Nothing can start before register is called.
 */
package mz.rw0

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference

// Starts screens from the screen that is showing, so a start asked for
// from elsewhere (another task, a push) opens over it; none is started while no screen is there.
object SafeActivityStarter {

    interface Listener {
        fun provideActivity(): AppCompatActivity
    }

    private var listener: WeakReference<Listener>? = null

    fun register(listener: Listener) {
        this.listener = WeakReference(listener)
    }

    fun start(intent: Intent): Boolean {
        // Returns false and starts nothing when no listener is registered, when the listener has
        // been collected, or when its activity is finishing.
        val activity = listener?.get()?.provideActivity()?.takeUnless { it.isFinishing } ?: return false
        activity.startActivity(intent)
        return true
    }
}
