/*
 * Hosts the store flow. It injects its fields, inflates the store layout, starts the injected
 * router each time the activity becomes visible, and sends back presses either to the top fragment
 * or to the router.
 */
package com.brasanor.magalupay.store.view

import android.os.Bundle
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.base.BaseActivity
import mz.navigation.BackPressHandler
import mz.store.StoreLayouts
import mz.store.StoreRouter

class StoreStartActivity : BaseActivity(), dagger.android.HasAndroidInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var storeRouter: StoreRouter

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the fields, including the fragment injector, are
        // set if fragments are restored inside super.onCreate.
        dagger.android.AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(StoreLayouts.store_start_activity)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again after every return from the background, so start is called on each
        // visible transition, not once.
        storeRouter.start()
    }

    // The top fragment handles back when it can; otherwise the router goes back.
    override fun onBackPressed() {
        // With no fragments, lastOrNull gives null, which falls to the else branch and goes back
        // through the router.
        when (val activeFragment = supportFragmentManager.fragments.lastOrNull()) {
            is BackPressHandler -> {
                activeFragment.onBackPressed()
            }
            else -> {
                storeRouter.back()
            }
        }
    }
}
