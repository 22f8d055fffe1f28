/*
 * Shows the Pix transfer review step. The presenter's view models are rendered into a review card
 * plus either a loading indicator or the content group, and the confirm and cancel buttons send
 * Next and Cancel commands. onCreate injects, attaches the listeners and the render subscription,
 * starts the interactor and presenter, and sends Load; onDestroy stops both and clears the
 * subscriptions.
 */
package com.brasanor.magalupay.p2p.pix.view

import android.os.Bundle
import androidx.constraintlayout.widget.Group
import com.brasanor.component.GhostButtonComponent
import com.brasanor.component.PrimaryButtonComponent
import com.brasanor.component.review.CardReviewTransactionComponent
import com.brasanor.components.loading.MlLoadingComponent
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.base.BaseActivity
import io.reactivex.disposables.CompositeDisposable
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import mz.logging.LogUtil
import mz.pix.PixSendMoneyRevisionContract
import mz.pix.PixSendMoneyRevisionInteractor
import mz.pix.PixSendMoneyRevisionPresenter
import mz.resources.Ids
import mz.resources.LayoutIds
import io.reactivex.rxkotlin.plusAssign
import mz.views.hide
import mz.views.show

class PixSendMoneyRevisionActivity : BaseActivity(LayoutIds.activity_pix_send_money_revision),
        HasAndroidInjector,
        PixSendMoneyRevisionContract.View {

    @Inject lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    @Inject lateinit var presenter: PixSendMoneyRevisionPresenter
    @Inject lateinit var interactor: PixSendMoneyRevisionInteractor
    /**
     * Holds the render subscription; clearing it in onDestroy stops render from being called after
     * the activity is destroyed.
     */
    @Inject lateinit var subs: CompositeDisposable

    override val output: io.reactivex.subjects.BehaviorSubject<PixSendMoneyRevisionContract.Command> = io.reactivex.subjects.BehaviorSubject.create()

    private fun render(viewModel: PixSendMoneyRevisionContract.ViewModel) {
        // The card is bound on every render, including while loading, so its data is refreshed
        // whether or not the content group is visible.
        findViewById<CardReviewTransactionComponent>(Ids.card).bind(viewModel.card)
        // A non-null loading model shows the indicator and hides the content group; null does the
        // reverse.
        viewModel.loading?.let {
            findViewById<MlLoadingComponent>(Ids.loading).apply {
                bindComponentModel(it)
                show()
            }
            findViewById<Group>(Ids.content).hide()
        } ?: run {
            findViewById<Group>(Ids.content).show()
            findViewById<MlLoadingComponent>(Ids.loading).hide()
        }
    }

    private fun setupListeners() {
        findViewById<PrimaryButtonComponent>(Ids.next).setOnClickListener { output.onNext(PixSendMoneyRevisionContract.Command.Next) }
        findViewById<GhostButtonComponent>(Ids.cancel).setOnClickListener { output.onNext(PixSendMoneyRevisionContract.Command.Cancel) }
    }

    private fun setupViews() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setupViews()
        setupListeners()
        subs += presenter.output
                .subscribe(::render, LogUtil::e)
        interactor.start()
        presenter.start()
        // Load is sent after both start calls, and the BehaviorSubject keeps it as the latest
        // command for any later subscriber.
        output.onNext(PixSendMoneyRevisionContract.Command.Load)
    }

    override fun onDestroy() {
        super.onDestroy()
        interactor.stop()
        presenter.stop()
        subs.clear()
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector
}
