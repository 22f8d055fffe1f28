/*
 * Lists the basket's payment methods. onViewCreated shows the disclaimer and requests the methods,
 * show renders the valid ones as tappable rows, and a tap turns an item into a PaymentMethodModel
 * and posts it. Arguments are set only through withArguments, which PaymentMethodFragment shares,
 * so subclasses get the same screen.
 */
package mz.paymenttypes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import mz.checkoutsteps.CheckoutStepFragment
import com.brasanor.checkout.model.LocalDisclaimerModel
import com.brasanor.mlapp.MLApplication
import com.brasanor.mlapp.checkout.common.PaymentMethodModel
import com.brasanor.mlapp.features.checkout.review.infrastructure.models.PaymentMethodsPayload
import mz.checkoutevents.PaymentSelectedEvent
import mz.eventbus.EventBus
import mz.payment.PaymentType
import mz.resources.R
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The payment methods the server takes for the basket (v2/basket/payment-methods); a tap posts the chosen one
 * (PaymentSelectedEvent) and, in a modal, closes it. The local disclaimer, when given, shows above the list.
 */
open class PaymentTypesFragment : CheckoutStepFragment() {

    /**
     * Held so that onDestroyView can unsubscribe the one request started for each view.
     */
    private var subscription: Subscription? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_payment_types_newer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val disclaimer = arguments?.getParcelable<LocalDisclaimerModel>(DISCLAIMER)
        view.findViewById<TextView>(R.id.payment_disclaimer).apply {
            text = disclaimer?.title
            // Hidden when the disclaimer or its title is missing or empty.
            visibility = if (disclaimer?.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // The basket id is null when it was not given. The request runs on the io scheduler, and
        // its result is handled on the main thread.
        subscription = MLApplication.get().coreComponent().apigee()
            .paymentMethodsForBasket(arguments?.getString(BASKET_ID))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ show(it) }, { showError() })
    }

    override fun onDestroyView() {
        // Unsubscribing drops a late reply, and show and showError also cope with a missing view.
        subscription?.unsubscribe()
        super.onDestroyView()
    }

    private fun show(payload: PaymentMethodsPayload) {
        val rows = view?.findViewById<LinearLayout>(R.id.payment_rows) ?: return
        // Rows are cleared first, so a second payload replaces the list instead of appending to
        // it.
        rows.removeAllViews()
        // Null items show nothing, and items whose valid flag is false are left out.
        payload.items.orEmpty().filter { it.valid }.forEach { method ->
            val row = layoutInflater.inflate(R.layout.item_payment_type_newer, rows, false) as TextView
            row.text = method.name
            row.setOnClickListener { select(model(method)) }
            rows.addView(row)
        }
    }

    private fun model(method: PaymentMethodsPayload.Item): PaymentMethodModel =
        if (method.id == PaymentType.BANK_SLIP.value) {
            PaymentMethodModel.BankSlipModel(method.id, name = method.name, paymentMethodType = method.id)
        } else {
            PaymentMethodModel.SavedCardModel(method.id, paymentMethodType = method.id)
        }

    private fun select(method: PaymentMethodModel) {
        EventBus.post(PaymentSelectedEvent(method))
        // Only a modal, with IS_POPUP true, closes its activity. Missing arguments count as not
        // modal.
        if (arguments?.getBoolean(IS_POPUP) == true) activity?.finish()
    }

    private fun showError() {
        // The error reuses the disclaimer text view, replacing any disclaimer shown there.
        view?.findViewById<TextView>(R.id.payment_disclaimer)?.apply {
            setText(R.string.unknown_error)
            visibility = View.VISIBLE
        }
    }

    companion object {
        private const val BASKET_ID = "basket.arg"
        private const val IS_POPUP = "popup.arg"
        private const val DISCLAIMER = "disclaimer.arg"
        /**
         * These argument keys are private, so subclasses set the arguments only through
         * withArguments.
         */
        private const val SLUG = "miniapp.slug"

        @JvmStatic
        fun newInstance(basketId: String?, isPopup: Boolean, localDisclaimer: LocalDisclaimerModel?, miniAppSlug: String?) =
            PaymentTypesFragment().withArguments(basketId, isPopup, localDisclaimer, miniAppSlug)

        /**
         * Generic over T and returning the receiver, so PaymentMethodFragment.newInstance keeps
         * its own type.
         */
        internal fun <T : PaymentTypesFragment> T.withArguments(basketId: String?, isPopup: Boolean,
                                                                 localDisclaimer: LocalDisclaimerModel?, miniAppSlug: String?) = apply {
                arguments = Bundle().apply {
                    putString(BASKET_ID, basketId)
                    putBoolean(IS_POPUP, isPopup)
                    putParcelable(DISCLAIMER, localDisclaimer)
                    putString(SLUG, miniAppSlug)
                }
            }
    }
}
