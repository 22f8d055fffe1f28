/*
 * Shows a single info-state screen about updating the app. onCreate starts the interactor, renders
 * each presenter view model into the info-state component, turns that component's events into
 * Commands on the output subject and then emits Start. onDestroy stops the interactor and clears
 * all subscriptions.
 */
package com.brasanor.magalupay.update.view

import android.os.Bundle
import com.brasanor.components.infostate.InfoStateComponent
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.base.BaseActivity
import common.infostate.Command as InfoStateEvent
import mz.infostateevents.bindComponentModel
import io.reactivex.rxkotlin.plusAssign
import mz.updateapp.Command
import mz.updateapp.UpdateAppInteractor
import mz.updateapp.UpdateAppPresenter
import mz.updateapp.UpdateAppView
import mz.updateapp.UpdateAppViewModel
import mz.updateappres.UpdateAppIds
import mz.updateappres.UpdateAppLayouts
import mz.logging.LogUtil

class UpdateAppActivity : BaseActivity(), dagger.android.HasAndroidInjector, UpdateAppView {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var presenter: UpdateAppPresenter

    @Inject
    lateinit var interactor: UpdateAppInteractor

    @Inject
    lateinit var subs: io.reactivex.disposables.CompositeDisposable

    /**
     * A PublishSubject replays nothing, so Commands emitted with no subscriber on output are
     * dropped.
     */
    private val commandSubject: io.reactivex.subjects.PublishSubject<Command> = io.reactivex.subjects.PublishSubject.create<Command>()

    override val output: io.reactivex.subjects.PublishSubject<Command> get() = commandSubject

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        dagger.android.AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(UpdateAppLayouts.update_app_activity)
        interactor.start()

        subs += presenter.output.subscribe(
            ::render,
            LogUtil::e
        )

        subs += infoStateUpdate.output
            .map(::mapCommand)
            .subscribe(output::onNext, LogUtil::e)

        // Start is emitted only after both subscriptions exist, so a view model sent in reply can
        // be rendered.
        output.onNext(Command.Start)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The interactor is stopped before the subscriptions are cleared.
        interactor.stop()
        subs.clear()
    }

    /**
     * A back event maps to Back; any other info-state event, whatever its type, maps to Confirm.
     */
    private fun mapCommand(command: InfoStateEvent): Command = when (command) {
        is InfoStateEvent.BackEvent -> Command.Back
        else -> Command.Confirm
    }

    private fun render(viewModel: UpdateAppViewModel) {
        // A null infoStateModel leaves the component showing whatever it was bound to last.
        viewModel.infoStateModel?.let {
            infoStateUpdate.bindComponentModel(it)
        }
    }

    /**
     * Looked up with findViewById on every access, so it is valid only after setContentView.
     */
    private val infoStateUpdate: InfoStateComponent get() = findViewById(UpdateAppIds.info_state_update)
}
