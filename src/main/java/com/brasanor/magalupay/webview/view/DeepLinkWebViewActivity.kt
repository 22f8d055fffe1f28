/*
 * Hosts a deep-link flow run by an injected interactor and presenter. The activity sends Commands
 * on its output: Start first, then HandleArgs when the wallet args extra is non-blank. Each
 * DeepLinkViewModel the presenter emits is rendered as either a loading component or an info-state
 * component. onCreate injects, subscribes, attaches and only then sends commands; onDestroy
 * detaches both and disposes the subscription.
 */
package com.brasanor.magalupay.webview.view

import android.os.Bundle
import com.brasanor.components.infostate.InfoState.ComponentModel
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import com.brasanor.magalupay.webview.R
import mz.base.BaseActivity
import common.deeplink.Command
import common.deeplink.DeepLinkInteractor
import common.deeplink.DeepLinkPresenter
import common.deeplink.DeepLinkView
import common.deeplink.DeepLinkViewModel
import mz.injection.ActivityInjector
import dagger.android.HasAndroidInjector
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.rx.RxProvider
import common.rx.addToComposite
import mz.subjects.ActionSubject
import mz.views.hide
import mz.views.show
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject

class DeepLinkWebViewActivity : BaseActivity(R.layout.activity_deep_link_web_view), HasAndroidInjector, DeepLinkView {

    @Inject
    lateinit var rxProvider: RxProvider

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var interactor: DeepLinkInteractor

    @Inject
    lateinit var presenter: DeepLinkPresenter

    /**
     * Null when there is no intent or no such extra; getStringExtra can still yield null if the
     * extra is not a String.
     */
    private val walletArgs by lazy {
        if (intent == null || !intent.hasExtra(WALLET_WEB_VIEW_ARGS_KEY)) {
            null
        } else {
            intent.getStringExtra(WALLET_WEB_VIEW_ARGS_KEY)
        }
    }

    override val output: ActionSubject<Command> = ActionSubject.create()

    /**
     * Lazy so rxProvider is read only after injection in onCreate.
     */
    private val disposables by lazy { rxProvider.compositeDisposable() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate, so the injected fields are set before anything
        // else in the activity uses them.
        ActivityInjector.inject(this)
        super.onCreate(savedInstanceState)

        // Subscribing before attach and Start puts the render path in place before the first
        // command is sent.
        disposables addToComposite presenter.output.subscribe(::render, LogUtil::e)
        interactor.attach()
        presenter.attach()

        output.onNext(Command.Start)

        // A local copy lets the null and blank check smart-cast, which the delegated property does
        // not allow.
        val args = walletArgs
        if (!args.isNullOrBlank()) {
            output.onNext(Command.HandleArgs(args))
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        interactor.detach()
        presenter.detach()
        disposables.dispose()
    }

    private fun render(viewModel: DeepLinkViewModel) {
        // Loading wins when both fields are set. When neither is set, nothing on screen changes.
        when {
            viewModel.loading != null -> renderLoading(viewModel.loading)
            viewModel.infoState != null -> renderInfoState(viewModel.infoState)
        }
    }

    private fun renderInfoState(model: ComponentModel) {
        infoStateComponent?.bind(model)
        infoStateComponent?.show()
        loadingComponent?.hide()
    }

    private fun renderLoading(model: LoadingModel) {
        loadingComponent?.bindComponentModel(model)
        loadingComponent?.show()
        infoStateComponent?.hide()
    }

    /**
     * Looked up on every access. When the id is absent from the layout the result is null, and
     * each ?. call is skipped.
     */
    private val infoStateComponent: InfoStateComponent?
        get() = findViewById(R.id.error_content)

    private val loadingComponent: MlLoadingComponent?
        get() = findViewById(R.id.loading)

    /**
     * Supplies the Dagger injector that framework objects use when they inject through this
     * activity.
     */
    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector

    companion object {
        private const val WALLET_WEB_VIEW_ARGS_KEY = "wallet_web_view_args"
    }
}
