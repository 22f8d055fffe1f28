package mz.views

import android.webkit.WebView

/** Whether the web view has a page to go back to. */
fun WebView.canNavigateBack(): Boolean = canGoBack()
