package mz.views

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

// A plain snackbar message.
fun View.show(@StringRes message: Int, duration: Int) = Snackbar.make(this, message, duration).show()
