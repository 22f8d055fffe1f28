package mz.ui

import android.view.Window
import android.view.WindowManager

/** A form screen's window: the content resizes above the keyboard. */
fun Window.setupWindow() = setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
