/*
 * HomeRouter turns a ModuleAction into an Intent and starts it from the activity it holds; actions
 * it cannot map are logged and dropped. In-app areas are looked up in AREAS and started by class
 * name under a fixed package prefix, with the integration id as an extra. It also finishes the
 * activity and steps back in the screen's web view.
 */
package mz.homecontract

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.brasanor.component.model.InAppValue
import com.brasanor.component.model.ModuleAction
import javax.inject.Inject
import mz.logging.LogUtil
import mz.resources.R

/**
 * Opens what a wallet action names: an area of the wallet (its screen, by class name: the wallet's screens are
 * reached by name, as mz.routing.AppRouter does), a page in the browser, a deep link. A web view action is shown by
 * the screen itself, so it is not handled here.
 */
class HomeRouter @Inject constructor(private val activity: Activity) {

    fun open(action: ModuleAction) {
        val intent = when (action) {
            is ModuleAction.InAppAction -> AREAS[action.area]?.let { wallet(it) }
                ?.putExtra("integration_id_args", action.params?.integrationId)
            is ModuleAction.BrowserAction -> Intent(Intent.ACTION_VIEW, Uri.parse(action.url))
            is ModuleAction.DeepLinkAction -> Intent(Intent.ACTION_VIEW, Uri.parse(action.url)).setPackage(activity.packageName)
            else -> null
        }
        // Unknown areas and unsupported action types both end up as a log line.
        if (intent == null) LogUtil.log("no screen for $action") else activity.startActivity(intent)
    }

    /**
     * A bare area has no params, so the integration id extra carries null.
     */
    fun open(area: InAppValue) = open(ModuleAction.InAppAction(area, null, null))

    fun close() = activity.finish()

    /**
     * Does nothing when the layout has no web view with that id.
     */
    fun webViewBack() = activity.findViewById<WebView>(R.id.webview)?.goBack()

    /**
     * The name is relative to a fixed package prefix; for example, "faq.PixInitialFaqActivity"
     * becomes a full class name, and startActivity throws if no activity with that class is
     * declared.
     */
    private fun wallet(name: String) = Intent().setClassName(activity, "com.brasanor.magalupay.$name")

    /**
     * An area missing from AREAS gets no screen; open only logs it.
     */
    companion object {
        /** The wallet's areas and the screens that show them. */
        val AREAS = mapOf(
            InAppValue.ONBOARD to "onboarding.MagalupayOnboardingActivity",
            InAppValue.ONBOARD_WEB to "home.view.WebOnboardingActivity",
            InAppValue.PIX_HOME to "homepix.view.HomePixActivity",
            InAppValue.P2P_SEND to "p2p.pix.view.PixTransferActivity",
            InAppValue.PIX_QR_CODE_PAYMENT to "home.view.QrCodeTypeActivity",
            InAppValue.PIX_QR_CODE_RECEIVE to "qrcode.view.PixQrCodeActivity",
            InAppValue.PAYMENT_IN_STORE to "store.view.StoreStartActivity",
            InAppValue.PAYMENT_BILL to "billpayment.BillPaymentActivity",
            InAppValue.CASH_IN_BB to "cashinbank.CashInBankActivity",
            InAppValue.CASH_IN_STORE to "cashinstore.CashInStoreActivity",
            InAppValue.TIMELINE_FULL to "timeline.view.TimelineActivity",
            InAppValue.VALIDATE_DEVICE to "device.view.PinValidatorActivity",
            InAppValue.MODULAR to "modular.navigation.graph.view.ModularActivity",
            InAppValue.EXTERNAL_INTEGRATION to "partner.view.PartnerActivity",
            InAppValue.UPDATE_APP to "update.view.UpdateAppActivity",
            InAppValue.FAQ to "faq.PixInitialFaqActivity"
        )
    }
}
