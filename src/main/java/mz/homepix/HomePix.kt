/*
 * Builds the Pix home's card group and sends the screen's clicks on. The presenter emits one view
 * model on start, with one card for each CARDS pair. The interactor subscribes to the view's
 * actions between start and stop. It opens a wallet screen by class name for a card or for help,
 * and it finishes the activity on back.
 */
package mz.homepix

import android.app.Activity
import android.content.Intent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import mz.biggroup.BigGroupModel
import mz.biggroup.PixTransferOption
import mz.logging.LogUtil
import mz.resources.R

sealed class HomePixAction {
    data class CardClicked(val model: PixTransferOption) : HomePixAction()
    object HelpClicked : HomePixAction()
    object BackClicked : HomePixAction()
}

data class HomePixViewModel(val cards: BigGroupModel)

interface HomePixView {
    val output: Observable<HomePixAction>
}

/** The Pix home's cards: send, pay with a QR code, the account's keys. */
class HomePixPresenter @Inject constructor(private val activity: Activity) {
    /**
     * A BehaviorSubject, so a view that subscribes after start still receives the card group.
     */
    val output: BehaviorSubject<HomePixViewModel> = BehaviorSubject.create()

    /**
     * Each CARDS pair becomes a PixTransferOption made from its class-name suffix and its resolved
     * title string, and the group takes its heading from homepix_cards_title.
     */
    fun start() = output.onNext(
        HomePixViewModel(
            BigGroupModel(
                activity.getString(R.string.homepix_cards_title),
                HomePixInteractor.CARDS.map { (screen, title) -> PixTransferOption(screen, activity.getString(title)) }
            )
        )
    )

    fun stop() = Unit
}

/** A card opens its screen; help opens the Pix FAQ; back closes the Pix home. */
class HomePixInteractor @Inject constructor(
    private val view: HomePixView,
    private val activity: Activity
) {
    private val disposables = CompositeDisposable()

    fun start() {
        // Errors on the view's stream are logged, and an error ends this subscription.
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    /**
     * clear disposes the subscription but leaves the container usable, so start can subscribe
     * again.
     */
    fun stop() = disposables.clear()

    private fun handle(action: HomePixAction) {
        when (action) {
            is HomePixAction.CardClicked -> activity.startActivity(wallet(action.model.id))
            HomePixAction.HelpClicked -> activity.startActivity(wallet("faq.PixInitialFaqActivity"))
            HomePixAction.BackClicked -> activity.finish()
        }
    }

    /**
     * Builds an explicit intent from a class name in this app's package:
     * "faq.PixInitialFaqActivity" becomes com.brasanor.magalupay.faq.PixInitialFaqActivity.
     */
    private fun wallet(name: String) = Intent().setClassName(activity, "com.brasanor.magalupay.$name")

    companion object {
        // Pairs of a class-name suffix for wallet and a title resource, in the order the cards are
        // shown.
        val CARDS = listOf(
            "p2p.pix.view.PixTransferActivity" to R.string.homepix_transfer,
            "qrcode.view.PixQrCodeActivity" to R.string.homepix_qrcode,
            "pixkeys.view.PixKeyActivity" to R.string.pix_keys_title
        )
    }
}
