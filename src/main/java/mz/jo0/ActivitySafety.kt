package mz.jo0

import android.app.Activity

// Whether an activity may still start screens and show dialogs.
val Activity.isSafe: Boolean
    get() = !isFinishing && !isDestroyed
