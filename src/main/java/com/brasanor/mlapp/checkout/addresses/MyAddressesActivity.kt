/*
 * Shows the user's saved addresses in tabs backed by AddressesPagerAdapter, with an error view
 * that can take the pager's place. A TabsChangedEvent from EventBus, received between onStart and
 * onStop, hides the pager and shows the error view. A TryAgain event from the error view's output
 * hides the error view again and rebuilds the pager with a new adapter. The error-view
 * subscription is held in a CompositeDisposable that is disposed in onDestroy.
 */
package com.brasanor.mlapp.checkout.addresses

import android.content.Context
import android.os.Bundle
import com.google.android.material.tabs.TabLayout
import com.brasanor.component.toolbar.MlToolbarView
import javax.inject.Inject
import mz.rxextensions.DisposableUtils
import shared.addressres.IdRes2
import shared.addressres.StringRes2
import shared.addressfragments.AddressesPagerAdapter
import mz.views.hide
import mz.views.show
import shared.addressesview.MyAddressesBinding
import mz.toolbar.BackNavigationListener
import mz.toolbar.ToolbarConfig
import io.reactivex.disposables.CompositeDisposable
import mz.base.BaseActivity
import mz.context.ContextWrapper2
import shared.tabevents.TabsChangedEvent
import shared.eventbus.EventBus
import shared.subscription.Subscribe
import mz.logging.LogUtil
import dagger.android.AndroidInjection
import mz.tracking.TrackerManager
import mz.errorview.ConnectionEvent

class MyAddressesActivity : BaseActivity(), BackNavigationListener {

    private val binding by lazy {
        MyAddressesBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var trackerManager: TrackerManager
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The subscription does not use trackerManager, so it can be set up before injection.
        subscribeConnectionErrors()
        AndroidInjection.inject(this)

        // trackerManager can be used here only because injection has just run.
        trackerManager.trackScreen("Seu Espaço - Endereços")
        show(binding.viewPager)
        hide(binding.connectionErrorView)
        setupToolbar()
        setupViewPager()
    }

    private fun setupToolbar() {
        findViewById<MlToolbarView>(IdRes2.toolbar).configure(
                ToolbarConfig(getString(StringRes2.title_activity_my_addresses))
        )
    }

    private fun setupViewPager() {
        show(binding.viewPager)

        // A new adapter is made on each call, so refreshContent rebuilds every tab instead of
        // reusing the old pages.
        val adapter = AddressesPagerAdapter(supportFragmentManager, this)

        binding.viewPager.adapter = adapter

        val tabLayout = findViewById<TabLayout>(IdRes2.tab_layout)

        tabLayout.setupWithViewPager(binding.viewPager)
        show(tabLayout)
    }

    @Subscribe
    fun onEvent(event: TabsChangedEvent) {
        // Any TabsChangedEvent switches to the error view, whatever it carries.
        show(binding.connectionErrorView)
        hide(binding.viewPager)
    }

    override fun onStart() {
        EventBus.register(this)

        super.onStart()
    }

    override fun onStop() {
        EventBus.unregister(this)
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(ContextWrapper2(newBase, null))
    }

    override fun onBackNavigationClick() {
        finish()
    }

    private fun subscribeConnectionErrors() {
        // Only TryAgain events are passed on; every one triggers a refresh, and stream errors are
        // logged rather than rethrown.
        val disposable = binding.connectionErrorView.output
            .filter({ event -> event is ConnectionEvent.TryAgain })
            .map({ event -> event as ConnectionEvent.TryAgain })
            .subscribe({ refreshContent() }, LogUtil::e)

        // Added to disposables so that onDestroy disposes it.
        DisposableUtils.add(disposables, disposable)
    }

    private fun refreshContent() {
        hide(binding.connectionErrorView)
        show(binding.viewPager)
        setupViewPager()
    }
}
