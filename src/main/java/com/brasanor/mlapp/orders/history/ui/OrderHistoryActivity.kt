/*
 * Shows the order history screen from its layout file. The toolbar uses the child style and takes
 * its title from a string resource, and its back button finishes the activity. The base context is
 * wrapped in ContextWrapper2 before it is attached.
 */
package com.brasanor.mlapp.orders.history.ui

import android.content.Context
import android.os.Bundle

import com.brasanor.component.toolbar.MlToolbarView

import mz.toolbar.BackNavigationListener
import mz.toolbar.ToolbarConfig
import mz.toolbar.ToolbarStyle
import shared.orders.R
import mz.base.BaseActivity
import mz.context.ContextWrapper2

class OrderHistoryActivity : BaseActivity(R.layout.activity_order_history) {

    private fun setupToolbar() {
        // The null-safe call skips the toolbar setup when the layout has no view with this id.
        findViewById<MlToolbarView>(R.id.toolbar)?.apply {
            configure(
                    ToolbarConfig(
                            title = this@OrderHistoryActivity.getString(R.string.title_activity_my_orders),
                            style = ToolbarStyle.CHILD
                    )
            )
            setOnBackNavigationClickListener(object : BackNavigationListener {
                override fun onBackNavigationClick() {
                    finish()
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
    }

    /**
     * The wrapper is applied in attachBaseContext, so it is in place before onCreate runs.
     */
    override fun attachBaseContext(newBase: Context?) = super.attachBaseContext(ContextWrapper2(newBase, null))
}
