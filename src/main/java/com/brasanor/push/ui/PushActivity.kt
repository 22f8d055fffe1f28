/*
 * Turns a push notification's extras into navigation: the launching intent's extras become a map,
 * PushRouter resolves them into a destination Intent, and the result arrives on the main thread,
 * where the destination is started and this activity finishes. Any routing error is logged and
 * also finishes. The subscription lives in a CompositeDisposable that onDestroy disposes.
 */
package com.brasanor.push.ui

import android.content.Intent
import android.os.Bundle
import javax.inject.Inject
import mz.base.BaseActivity
import mz.bundle.toMap
import io.reactivex.disposables.CompositeDisposable
import dagger.android.AndroidInjection
import mz.logging.LogUtil
import mz.push.PushLayouts
import mz.pushrouter.PushRouter
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.android.schedulers.AndroidSchedulers

class PushActivity : BaseActivity(PushLayouts.activity_push) {

    @Inject
    lateinit var pushRouter: PushRouter

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so pushRouter is set before onCreate uses it below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // With no intent or no extras, the elvis branch finishes at once, with nothing to route.
        intent?.extras?.toMap()?.let { params ->
            disposables += pushRouter.getIntent(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    this::openRoutedActivity,
                    this::onRouteError
                )
        } ?: finish()
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    private fun openRoutedActivity(intent: Intent) {
        startActivity(intent)
        finish()
    }

    private fun onRouteError(throwable: Throwable) {
        LogUtil.e(throwable)
        finish()
    }
}
