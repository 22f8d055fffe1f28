package com.brasanor.magalupay.update.view

import android.os.Bundle
import com.brasanor.components.infostate.InfoStateComponent
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.base.BaseActivity
import mz.infostate.InfoStateEvent
import mz.rx.plusAssign
import mz.updateapp.Command
import mz.updateapp.UpdateAppInteractor
import mz.updateapp.UpdateAppPresenter
import mz.updateapp.UpdateAppView
import mz.updateapp.UpdateAppViewModel
import mz.updateappres.UpdateAppIds
import mz.updateappres.UpdateAppLayouts
import mz.util.LogUtil

class UpdateAppActivity : BaseActivity(), mz.vz0.b, UpdateAppView {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var presenter: UpdateAppPresenter

    @Inject
    lateinit var interactor: UpdateAppInteractor

    @Inject
    lateinit var subs: mz.g11.b

    private val commandSubject: mz.d21.b<Command> = mz.d21.b.n1<Command>()

    override val output: mz.d21.b<Command> get() = commandSubject

    override fun x(): AndroidInjector<Any> = dispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate so the @Inject fields are ready for the calls below.
        mz.vz0.a.a(this)
        super.onCreate(savedInstanceState)
        setContentView(UpdateAppLayouts.update_app_activity)
        interactor.start()

        // Subscriptions are made before Command.Start so the first rendered state is not missed.
        subs += presenter.output.M0(
            ::render,
            LogUtil::e
        )

        // Back events map to Back. Any other info-state event is treated as Confirm.
        subs += infoStateUpdate.output
            .j0(::mapCommand)
            .M0(output::c, LogUtil::e)

        output.c(Command.Start)
    }

    /**
     * The interactor is stopped and the subscriptions disposed, so nothing keeps emitting into
     * this destroyed view.
     */
    override fun onDestroy() {
        super.onDestroy()
        interactor.stop()
        subs.e()
    }

    private fun mapCommand(command: InfoStateEvent): Command = when (command) {
        is InfoStateEvent.BackEvent -> Command.Back
        else -> Command.Confirm
    }

    private fun render(viewModel: UpdateAppViewModel) {
        // A null infoStateModel leaves the current binding unchanged rather than clearing it.
        viewModel.infoStateModel?.let {
            infoStateUpdate.bindComponentModel(it)
        }
    }

    private val infoStateUpdate: InfoStateComponent get() = findViewById(UpdateAppIds.info_state_update)
}
