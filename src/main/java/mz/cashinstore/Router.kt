/*
 * Loads the store cash-in content from the wallet service and shows a spinner until it arrives. It
 * then fills the title, description, info and both buttons; a failure shows the generic error text
 * in the title instead. back clears the pending call before finishing, and the secondary button
 * goes through back.
 */
package mz.cashinstore

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.brasanor.components.infostate.InfoState
import com.brasanor.magalupay.cashinstore.contract.CashInStoreStart
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mz.logging.LogUtil
import mz.walletops.WalletOps

/**
 * The cash-in at a store on cashin_store_activity: how to add money at a store, from the wallet's server; the primary
 * button opens the server's action (the stores' page), the secondary one and back close.
 */
class Router @Inject constructor(private val activity: Activity, private val service: WalletOps) {

    private val disposables = CompositeDisposable()

    fun start() {
        loading(true)
        // The image is always the local cashin_store drawable; every text and the primary action
        // come from the server's response.
        disposables.add(service.cashInStore().subscribe({ info ->
            render(
                CashInStoreStart.State(
                    InfoState.Image.StaticImage(R.drawable.cashin_store), info.title, info.description,
                    info.primaryAction, info.info, info.buttonPrimary, info.buttonSecondary
                )
            )
        }, { error ->
            LogUtil.e(error)
            loading(false)
            // The buttons become visible only in render, so after a failure they keep the layout's
            // own visibility.
            activity.findViewById<TextView>(R.id.cashin_store_title).setText(R.string.cashin_error)
        }))
    }

    fun back() {
        // Clearing first disposes a call that is still running, so its callbacks never render into
        // a finishing activity.
        disposables.clear()
        activity.finish()
    }

    private fun render(state: CashInStoreStart.State) {
        loading(false)
        (state.image as? InfoState.Image.StaticImage)?.let { activity.findViewById<ImageView>(R.id.cashin_store_image).setImageResource(it.raw) }
        activity.findViewById<TextView>(R.id.cashin_store_title).text = state.title
        activity.findViewById<TextView>(R.id.cashin_store_description).text = state.description
        activity.findViewById<TextView>(R.id.cashin_store_info).text = state.info
        activity.findViewById<Button>(R.id.cashin_store_primary).apply {
            visibility = View.VISIBLE
            text = state.buttonPrimaryLabel
            // The action is parsed as a URI and opened with ACTION_VIEW; which app opens it
            // depends on the URI.
            setOnClickListener { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(state.primaryAction))) }
        }
        activity.findViewById<Button>(R.id.cashin_store_secondary).apply {
            visibility = View.VISIBLE
            text = state.buttonSecondaryLabel
            setOnClickListener { back() }
        }
    }

    private fun loading(visible: Boolean) {
        activity.findViewById<View>(R.id.cashin_store_loading).visibility = if (visible) View.VISIBLE else View.GONE
    }
}
