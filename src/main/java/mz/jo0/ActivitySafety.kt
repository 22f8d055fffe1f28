package mz.jo0

import android.app.Activity

// Written for the k4hh part (issue 15): missing in the tree. Whether an activity may still start screens and show dialogs.
val Activity.isSafe: Boolean
    get() = !isFinishing && !isDestroyed
