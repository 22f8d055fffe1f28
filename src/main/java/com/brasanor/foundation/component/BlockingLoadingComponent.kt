/*
 * A FrameLayout that inflates the blocking loading layout into itself when constructed, usable
 * from code or XML through the generated constructor overloads.
 */
package com.brasanor.foundation.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.foundationresources.FoundationLayouts

class BlockingLoadingComponent
@JvmOverloads
constructor(context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(FoundationLayouts.blocking_loading_layout, this, true)
    }
}
