/*
 * Hosts the billing address form on a modal screen. onCreate injects dependencies, records the
 * screen view, configures the toolbar, then places a BillingAddressFragment built from the
 * pickupStoreOneClick intent extra. Both the toolbar back button and the system back key set
 * RESULT_OK before closing, so the caller gets OK however the screen is left.
 */
package com.brasanor.mlapp.checkout.addresses

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.brasanor.component.toolbar.MlToolbarView
import javax.inject.Inject
import shared.addressres.IdRes2
import mz.pixres.LayoutRes
import shared.addressres.StringRes2
import shared.addressfragments.BillingAddressFragment
import mz.toolbar.BackNavigationListener
import mz.toolbar.ToolbarConfig
import mz.toolbar.ToolbarStyle
import mz.base.BaseActivity
import mz.context.ContextWrapper2
import dagger.android.AndroidInjection
import mz.tracking.TrackerManager

class AddBillingAddressActivity : BaseActivity(LayoutRes.activity_add_billing_address_newer) {

    @Inject
    lateinit var trackerManager: TrackerManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the next line, because the lateinit trackerManager is unset until
        // injection.
        AndroidInjection.inject(this)
        trackerManager.trackScreen("Endereço de cobrança")

        setupToolbar()

        // A missing intent and a missing extra both give false.
        val hasPickupStoreOneClick = if (intent != null) {
            intent.getBooleanExtra("pickupStoreOneClick", false)
        } else {
            false
        }

        supportFragmentManager.beginTransaction()
                .replace(IdRes2.fragment_container, BillingAddressFragment.newInstance(hasPickupStoreOneClick))
                .commit()
    }

    private fun setupToolbar() {
        // The toolbar is used through safe calls, so if the id is not found, configuration and the
        // back listener are skipped.
        val toolbar = findViewById<MlToolbarView>(IdRes2.toolbar)

        toolbar?.configure(
                ToolbarConfig(getString(StringRes2.title_activity_add_billing_address), style = ToolbarStyle.MODAL)
        )

        toolbar?.setOnBackNavigationClickListener(object : BackNavigationListener {
            override fun onBackNavigationClick() {
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(ContextWrapper2(newBase, null))
    }

    companion object {
    }
}
