package mz.snackbar

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Shows [message] at the bottom of [view]'s screen for [duration] (a Snackbar length). */
fun showSnackbar(view: View, message: String, duration: Int) = Snackbar.make(view, message, duration).show()
