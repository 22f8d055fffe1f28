/*
 * Shows a single info-state screen whose content is loaded from storage rather than from the
 * intent. Presenter view models are rendered into the info_state component. That component's
 * events and the back button are turned into PixInfoStateCommand values pushed on output. onCreate
 * injects, inflates, wires the views, starts the interactor and subscribes, and only then emits
 * the stored state; onDestroy stops the interactor and clears every subscription.
 */
package com.brasanor.magalupay.pix.onboarding.view

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import kotlinx.android.synthetic.main.pix_info_state.*
import mz.base.BaseActivity
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import mz.logging.LogUtil
import mz.onboarding.PixInfoStateCommand
import mz.onboarding.PixInfoStateInteractor
import mz.onboarding.PixInfoStatePresenter
import mz.onboarding.PixInfoStateView
import mz.onboarding.PixInfoStateViewModel
import mz.pix.R
import mz.storage.InfoStateStorage
import mz.views.hide

class PixInfoStateActivity : BaseActivity(), dagger.android.HasAndroidInjector, PixInfoStateView {

    @Inject lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    @Inject lateinit var presenter: PixInfoStatePresenter
    @Inject lateinit var subs: io.reactivex.disposables.CompositeDisposable
    @Inject lateinit var interactor: PixInfoStateInteractor
    @Inject lateinit var infoStorage: InfoStateStorage

    /**
     * A PublishSubject does not replay, so a command reaches only the observers that are
     * subscribed at the moment it is emitted.
     */
    override val output: io.reactivex.subjects.PublishSubject<PixInfoStateCommand> = io.reactivex.subjects.PublishSubject.create()

    private fun toCommand(command: PhoneValidationEvent): PixInfoStateCommand {
        // PhoneEvent and CloseEvent keep their value; any other event, such as BackEvent, becomes
        // Back.
        return when (command) {
            is PhoneValidationEvent.PhoneEvent -> PixInfoStateCommand.Phone(command.value)
            is PhoneValidationEvent.CloseEvent -> PixInfoStateCommand.Close(command.value)
            else -> PixInfoStateCommand.Back
        }
    }

    private fun render(viewModel: PixInfoStateViewModel) {
        // A view model without infoState changes nothing, and the component keeps whatever
        // visibility the layout gave it.
        viewModel.infoState?.let { data ->
            info_state.bind(data)
            info_state.visibility = View.VISIBLE
        }
    }

    private fun setupViews() {
        findViewById<ImageView>(R.id.img_logo).hide()

        findViewById<ImageButton>(R.id.btn_back).setOnClickListener(::onBackClicked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // dependencies are injected before the activity is created
        dagger.android.AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.pix_info_state)

        setupViews()

        interactor.start()

        // subscriptions are kept in subs
        subs.add(presenter.output.subscribe(::render, LogUtil::e))

        subs.add(info_state.output.map(::toCommand).subscribe({ output.onNext(it) }, LogUtil::e))

        // A missing entry for this key throws, so the activity cannot start without a stored info
        // state.
        infoStorage.load("KEY_INFO_STATE")?.let {
            output.onNext(PixInfoStateCommand.ShowInfoState(it))
        } ?: throw IllegalStateException("info state must be provided through storage")
    }

    /**
     * Teardown runs before super.onDestroy, and clearing subs disposes every subscription that
     * onCreate added.
     */
    override fun onDestroy() {
        interactor.stop()
        subs.clear()
        super.onDestroy()
    }

    private fun onBackClicked(view: View) {
        output.onNext(PixInfoStateCommand.Back)
    }

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

}
