package mz.bottomnav

import android.content.Intent
import com.brasanor.updater.WarningApp
import mz.bg0.StartActivityEvent

// What the home's bottom navigation is asked to do:
// open a screen over it, with a warning to show.
class BottomNavConfig @JvmOverloads constructor(
    override val intent: Intent = Intent(),
    override val warning: WarningApp? = null
) : StartActivityEvent
