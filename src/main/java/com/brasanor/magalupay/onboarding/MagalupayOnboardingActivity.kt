/*
 * Hosts the onboarding screen. onCreate injects dependencies, inflates the onboarding layout and
 * starts the interactor, and onDestroy disposes that interactor. Back presses go to the router
 * without calling super. The injected dispatching injector answers injection requests from child
 * components.
 */
package com.brasanor.magalupay.onboarding

import android.os.Bundle
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import modules.onboarding.Interactor
import modules.onboarding.Router
import modules.onboarding.R
import mz.base.BaseActivity
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector

class MagalupayOnboardingActivity : BaseActivity(), HasAndroidInjector {
    @Inject
    lateinit var interactor: Interactor

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the lateinit fields are set before restored fragments ask
        // for injection.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.onboarding_activity)

        interactor.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        interactor.dispose()
    }

    override fun onBackPressed() {
        router.back()
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

}
