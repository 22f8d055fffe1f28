/*
 * Hosts the P2P payment flow. Dagger injects the presenter, interactor, router and subscription
 * container, and onCreate starts the interactor. Each ViewModel the presenter emits is drawn by
 * switching between the loading, info-state and container views. Events from the info-state
 * component and a picked image become Commands pushed on output. onDestroy stops the interactor
 * and drops every subscription.
 */
package com.brasanor.magalupay.p2p.payment.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector

import javax.inject.Inject

import mz.backpress.BackHandler
import mz.base.BaseActivity
import mz.rxextensions.addDisposable
import mz.infostateevents.EventType
import mz.infostate.InfoStateOutput
import mz.logging.LogUtil
import mz.p2p.Command
import mz.p2p.Interactor
import mz.p2p.Presenter
import mz.p2p.ScreenView
import mz.p2p.ViewModel
import mz.resources.R
import mz.router.Router

class P2PActivity: BaseActivity(), dagger.android.HasAndroidInjector, ScreenView {

    @Inject lateinit var presenter: Presenter
    @Inject lateinit var interactor: Interactor
    @Inject lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    @Inject lateinit var router: Router

    /**
     * A PublishSubject keeps no past values, so a Command sent before anything subscribes to
     * output is lost.
     */
    private val outputRelay: io.reactivex.subjects.PublishSubject<Command> = io.reactivex.subjects.PublishSubject.create()
    override val output: io.reactivex.subjects.PublishSubject<Command> get() = outputRelay
    @Inject lateinit var subs: io.reactivex.disposables.CompositeDisposable

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    /**
     * Only the topmost fragment is checked. If it implements BackHandler it handles back itself;
     * otherwise the router does. With no fragments, lastOrNull gives null, which is not a
     * BackHandler, so router.back runs.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.fragments.lastOrNull()

        if (fragment is BackHandler) {
            fragment.handleBack()
        } else {
            router.back()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, as dagger.android expects, so fields are set
        // before fragments restored during super.onCreate ask for androidInjector.
        dagger.android.AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.p2p_activity)

        interactor.start()
        // In RxJava an error ends the stream. After one logged error, no further view models are
        // rendered.
        subs.addDisposable(presenter.output.subscribe(
            ::render,
            LogUtil::e
        ))
        subs.addDisposable(findViewById<InfoStateComponent>(R.id.info_state).output
            .map(::mapCommand)
            .subscribe(
            { output.onNext(it) },
            LogUtil::e
        ))
        // Sent last, once both subscriptions exist.
        output.onNext(Command.InitCommand)
    }

    override fun onDestroy() {
        interactor.stop()
        // clear disposes the subscriptions but leaves the container usable, unlike dispose.
        subs.clear()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK is handled. A cancelled pick, or a result without a
        // Uri, sends nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            data?.data?.let { output.onNext(Command.PickImageCommand(contentResolver, it)) }
        }
    }

    /**
     * Loading wins over info state; when both models are null, the container is shown. The loading
     * branch leaves the container's visibility as it was.
     */
    private fun render(viewModel: ViewModel) {
        val loadingModel = viewModel.loadingModel
        val infoStateModel = viewModel.infoStateModel
        when {
            loadingModel != null -> {
                findViewById<MlLoadingComponent>(R.id.loading).run {
                    visibility = View.VISIBLE
                    bindComponentModel(loadingModel)
                }
                findViewById<InfoStateComponent>(R.id.info_state).visibility = View.GONE
            }
            infoStateModel != null -> {
                findViewById<InfoStateComponent>(R.id.info_state).run {
                    bind(infoStateModel)
                }
                findViewById<FrameLayout>(R.id.container).visibility = View.GONE
                findViewById<MlLoadingComponent>(R.id.loading).visibility = View.GONE
                findViewById<InfoStateComponent>(R.id.info_state).visibility = View.VISIBLE
            }
            else -> {
                findViewById<FrameLayout>(R.id.container).visibility = View.VISIBLE
                findViewById<MlLoadingComponent>(R.id.loading).visibility = View.GONE
                findViewById<InfoStateComponent>(R.id.info_state).visibility = View.GONE
            }
        }
    }

    /**
     * A PhoneOutput becomes SetNewPhoneCommand only when its event equals
     * EventType.SET_NEW_PHONE.value. Any other event, and any output type not listed, becomes
     * IgnoreCommand.
     */
    private fun mapCommand(command: InfoStateOutput): Command {
        return when(command) {
            is InfoStateOutput.BackOutput -> Command.BackCommand
            is InfoStateOutput.PhoneOutput -> {
                if(command.event == EventType.SET_NEW_PHONE.value)
                    Command.SetNewPhoneCommand
                else Command.IgnoreCommand
            }
            is InfoStateOutput.CloseOutput -> Command.CloseCommand
            else -> Command.IgnoreCommand
        }
    }
}
