/*
 * Shows the result screen after a Pix transfer, binding each view model from the presenter into a
 * feedback component and making it visible. onCreate injects, subscribes render to the presenter
 * output, starts the interactor and presenter, and sends Load. onDestroy stops both and clears the
 * subscription.
 */
package com.brasanor.magalupay.p2p.pix.view

import android.os.Bundle
import com.brasanor.components.feedback.FeedbackComponent
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.base.BaseActivity
import io.reactivex.disposables.CompositeDisposable
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import mz.logging.LogUtil
import mz.pix.PixSendMoneySuccessContract
import mz.pix.PixSendMoneySuccessInteractor
import mz.pix.PixSendMoneySuccessPresenter
import mz.resources.Ids
import mz.resources.LayoutIds
import io.reactivex.rxkotlin.plusAssign
import mz.views.show

class PixSendMoneySuccessActivity : BaseActivity(LayoutIds.activity_pix_send_money_success),
        HasAndroidInjector,
        PixSendMoneySuccessContract.View {

    @Inject lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    @Inject lateinit var presenter: PixSendMoneySuccessPresenter
    @Inject lateinit var interactor: PixSendMoneySuccessInteractor
    /**
     * Holds the render subscription so onDestroy can clear it.
     */
    @Inject lateinit var subs: CompositeDisposable

    override val output: io.reactivex.subjects.BehaviorSubject<PixSendMoneySuccessContract.Command> = io.reactivex.subjects.BehaviorSubject.create()

    private fun render(viewModel: PixSendMoneySuccessContract.ViewModel) {
        findViewById<FeedbackComponent>(Ids.feedback).apply {
            // A new callback object is created on every render and passed to the feedback
            // component together with the view model's feedback data.
            bind(viewModel.feedback, createFeedbackCallback())
            show()
        }
    }

    private fun setupViews() = Unit
    private fun setupListeners() = Unit

    // Only the primary action is handled; the secondary one keeps the interface default.
    private fun createFeedbackCallback() = object : FeedbackComponent.FeedbackActions {

        override fun onPrimaryAction() {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setupViews()
        setupListeners()
        subs += presenter.output
                .subscribe(::render, LogUtil::e)
        interactor.start()
        presenter.start()
        // Sent last, once the render subscription and both start calls are in place. Because
        // output is a BehaviorSubject, it still hands this command to later subscribers.
        output.onNext(PixSendMoneySuccessContract.Command.Load)
    }

    override fun onDestroy() {
        super.onDestroy()
        interactor.stop()
        presenter.stop()
        subs.clear()
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector
}
