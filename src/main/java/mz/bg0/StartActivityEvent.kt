/*
 * Carries an intent to launch and an optional warning; implementations supply both values.
 */
package mz.bg0

import android.content.Intent
import com.brasanor.updater.WarningApp

// A screen the home is asked to open, with the
// warning (if any) to show over it.
interface StartActivityEvent {
    val intent: Intent
    val warning: WarningApp?
}
