package mz.bottomnav

import android.content.Intent
import com.brasanor.updater.WarningApp
import mz.bg0.StartActivityEvent

// Written for the k4hh part (issue 15): missing in the tree. What the home's bottom navigation is asked to do:
// open a screen over it, with a warning to show.
class BottomNavConfig @JvmOverloads constructor(
    override val intent: Intent = Intent(),
    override val warning: WarningApp? = null
) : StartActivityEvent
