package mz.bg0

import android.content.Intent
import com.brasanor.updater.WarningApp

// Written for the k4hh part (issue 15): missing in the tree. A screen the home is asked to open, with the
// warning (if any) to show over it.
interface StartActivityEvent {
    val intent: Intent
    val warning: WarningApp?
}
