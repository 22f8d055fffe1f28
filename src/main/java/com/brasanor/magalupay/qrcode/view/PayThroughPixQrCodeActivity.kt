/*
 * Screen that shows a title and a group of big cards supplied by a presenter, and turns taps on
 * those cards and on the back button into commands on its output subject. In onCreate it injects
 * dependencies, prepares the header views, follows theme changes, subscribes to the presenter's
 * view models, starts the interactor and presenter, and then emits Init. onDestroy stops both
 * collaborators and disposes every subscription held in the shared bag.
 */
package com.brasanor.magalupay.qrcode.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brasanor.component.big.CardBigGroupComponent
import com.brasanor.theme.model.Theme
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.base.BaseActivity
import mz.disposables.DisposableBag
import mz.injection.Injection
import dagger.android.HasAndroidInjector
import mz.logging.LogUtil
import mz.qrcode.R
import mz.qrcontract.PayThroughPixQrCodeContract
import mz.rx.RxProvider
import io.reactivex.rxkotlin.plusAssign
import mz.subjects.ActionSubject
import mz.theme.ThemeAware
import mz.viewextensions.invisible
import mz.viewext.visible

class PayThroughPixQrCodeActivity :
    BaseActivity(R.layout.activity_pay_through_pix_qr_code), HasAndroidInjector,
    PayThroughPixQrCodeContract.View {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    internal lateinit var interactor: PayThroughPixQrCodeContract.Interactor

    @Inject
    internal lateinit var presenter: PayThroughPixQrCodeContract.Presenter

    @Inject
    internal lateinit var rxProvider: RxProvider

    /**
     * Created on first use, which is the theme subscription in onCreate, after injection has set
     * rxProvider.
     */
    private val disposables: DisposableBag by lazy { rxProvider.createDisposable() }
    /**
     * Every command this screen produces goes through this one subject, which the View contract
     * exposes as output.
     */
    private val commandSubject = ActionSubject.create<PayThroughPixQrCodeContract.Command>()

    override val output: ActionSubject<PayThroughPixQrCodeContract.Command>
        get() = commandSubject

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so every lateinit field is set before anything below reads it.
        Injection.inject(this)
        super.onCreate(savedInstanceState)

        setupViews()
        observeTheme()

        // The presenter subscription exists before start and before Init is emitted, so a view
        // model produced in reaction to Init can reach render.
        disposables += presenter.output.subscribe({ render(it) }, { LogUtil.e(it) })
        interactor.start()
        presenter.start()

        output.onNext(PayThroughPixQrCodeContract.Command.Init)
    }

    override fun onDestroy() {
        super.onDestroy()

        interactor.stop()
        presenter.stop()

        disposables.dispose()
    }

    override fun androidInjector() = dispatchingAndroidInjector

    /**
     * Views are looked up again on each render, and each card tap sends Option with whatever value
     * the card group passes to its callback.
     */
    private fun render(viewModel: PayThroughPixQrCodeContract.ViewModel) {
        findViewById<TextView>(R.id.title).apply {
            text = viewModel.title
        }

        findViewById<CardBigGroupComponent>(R.id.qrcode_pay_through_pix_card_group).bind(viewModel.pixCardGroup) {
            output.onNext(PayThroughPixQrCodeContract.Command.Option(it))
        }
    }

    /**
     * Back is emitted as a command rather than finishing the activity here, which leaves the
     * navigation decision to whoever listens on output.
     */
    private fun onBackClicked(activity: PayThroughPixQrCodeActivity, view: View?) {
        activity.output.onNext(PayThroughPixQrCodeContract.Command.Back)
    }

    private fun setupViews() {
        findViewById<View>(R.id.btn_back).apply {
            setOnClickListener(View.OnClickListener {
                onBackClicked(this@PayThroughPixQrCodeActivity, it)
            })
        }

        findViewById<ImageView>(R.id.img_logo).apply {
            invisible()
        }

        findViewById<TextView>(R.id.title).apply {
            visible()
        }
    }

    /**
     * Each theme emission repaints the root background, and errors go to the log; the subscription
     * sits in the same bag, so onDestroy ends it.
     */
    private fun observeTheme() {
        disposables += ThemeAware.Impl(this)
            .themeObservable()
            .subscribe({ theme ->
                applyTheme(theme)
            }, LogUtil::e)
    }

    private fun applyTheme(theme: Theme) {
        findViewById<View>(R.id.qrcode_pay_through_pix_root).setBackgroundColor(theme.baseSlot1)
    }
}
