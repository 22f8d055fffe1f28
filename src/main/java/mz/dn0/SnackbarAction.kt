package mz.dn0

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

// A snackbar with one action.
fun View.showWithAction(@StringRes message: Int, @StringRes action: Int, duration: Int, onAction: () -> Unit) =
    Snackbar.make(this, message, duration).setAction(action) { onAction() }.show()
