/*
 * Hosts the wishlist layout and finishes itself when close is called through
 * BackNavigationListener, wrapping its base context with ContextWrapper2 like the onboarding
 * screen.
 */
package com.brasanor.wishlist.feature.view

import android.content.Context
import mz.base.BaseActivity
import mz.context.ContextWrapper2
import mz.toolbar.BackNavigationListener
import mz.wishlist.R

class WishListActivity : BaseActivity(R.layout.activity_wishlist), BackNavigationListener {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ContextWrapper2(newBase, null))
    }

    override fun close() {
        finish()
    }
}
