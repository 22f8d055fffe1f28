/*
 * Hosts EditAddressFragment on a modal screen for an address. The fragment receives an optional
 * Address from the "address" extra and an isFirst flag from the "first" extra, both read lazily
 * from the intent on first use. The activity is registered on EventBus only between onStart and
 * onStop, and any AddressEvent it receives finishes it. Both back paths post an AddressEvent with
 * a null payload before closing.
 */
package com.brasanor.mlapp.checkout.addresses

import android.content.Context
import android.os.Bundle
import com.brasanor.component.toolbar.MlToolbarView
import com.brasanor.user.data.Address
import javax.inject.Inject
import shared.addressres.IdRes2
import mz.pixres.LayoutRes
import shared.addressres.StringRes2
import shared.addressfragments.EditAddressFragment
import mz.toolbar.BackNavigationListener
import mz.toolbar.ToolbarConfig
import mz.toolbar.ToolbarStyle
import shared.addressevent.AddressEvent
import mz.base.BaseActivity
import mz.context.ContextWrapper2
import shared.eventbus.EventBus
import shared.subscription.Subscribe
import dagger.android.AndroidInjection
import mz.tracking.TrackerManager

class EditAddressActivity : BaseActivity(LayoutRes.activity_popup_newer),
    BackNavigationListener {

    @Inject
    lateinit var trackerManager: TrackerManager
    private var fragment: EditAddressFragment? = null

    private val address by lazy {
        if (intent.hasExtra("address")) {
            // The extra must hold an Address, because any other Serializable makes this cast throw
            // ClassCastException.
            intent.getSerializableExtra("address") as Address
        } else {
            null
        }
    }

    private val isFirst by lazy {
        if (intent.hasExtra("first")) {
            intent.getBooleanExtra("first", false)
        } else {
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)

        trackerManager.trackScreen("Novo endereço")
        setupToolbar()

        // The fragment is kept in a field, and the !! below depends on this assignment.
        fragment = EditAddressFragment.newInstance(address, isFirst)

        supportFragmentManager
            .beginTransaction()
            .replace(IdRes2.fragment_container, fragment!!)
            .commit()
    }

    private fun setupToolbar() {
        findViewById<MlToolbarView>(IdRes2.toolbar).configure(
            ToolbarConfig(this.getString(StringRes2.address_frag_title), style = ToolbarStyle.MODAL)
        )
    }

    override fun onBackNavigationClick() {
        trackerManager.trackEvent("Lista de endereços", "Novo endereco", "Voltar")
        EventBus.post(AddressEvent(null))
        finish()
    }

    /**
     * The event is posted before super.onBackPressed, while this activity is still registered on
     * the bus.
     */
    override fun onBackPressed() {
        EventBus.post(AddressEvent(null))
        super.onBackPressed()

        trackerManager.trackEvent("Lista de endereços", "Procurar CEP", "Voltar dipositivo")
    }

    override fun onStart() {
        super.onStart()
        EventBus.register(this)
    }

    /**
     * Paired with the register call in onStart, so events reach this activity only while it is
     * started.
     */
    override fun onStop() {
        EventBus.unregister(this)
        super.onStop()
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(ContextWrapper2(newBase, null))
    }

    @Subscribe
    fun onEvent(event: AddressEvent) {
        finish()
    }

    companion object {
    }
}
