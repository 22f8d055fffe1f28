package com.brasanor.magalupay

import app.pixcontract.PixEvpInteractor
import app.pixcontract.PixEvpPresenter
import app.pixcontract.PixKeyInteractor
import app.pixcontract.PixKeyPresenter
import com.brasanor.magalupay.cardacquisition.view.CardAcquisitionActivity
import com.brasanor.magalupay.homepix.view.HomePixActivity
import com.brasanor.magalupay.modular.infostate.view.InfoStateFragment
import com.brasanor.magalupay.p2p.pix.view.PixSendMoneyActivity
import com.brasanor.magalupay.p2p.pix.view.PixSendMoneyRevisionActivity
import com.brasanor.magalupay.p2p.pix.view.PixTransferActivity
import com.brasanor.magalupay.p2p.confirmation.view.TransferSuccessActivity
import com.brasanor.magalupay.p2p.pix.view.PixSendMoneySuccessActivity
import com.brasanor.magalupay.p2p.pix.view.PixTransferEmailActivity
import com.brasanor.magalupay.p2p.pix.view.PixTransferEvpActivity
import com.brasanor.magalupay.p2p.pix.view.PixTransferPhoneActivity
import com.brasanor.magalupay.p2p.pix.view.PixTransferUserIdActivity
import com.brasanor.magalupay.p2p.refund.view.RefundReasonsActivity
import com.brasanor.magalupay.partner.view.PartnerActivity
import com.brasanor.magalupay.pix.onboarding.view.PixInfoStateActivity
import com.brasanor.magalupay.pix.onboarding.view.PixOnboardingActivity
import com.brasanor.magalupay.pixkeys.view.PixEvpActivity
import com.brasanor.magalupay.pixkeys.view.PixKeyActivity
import com.brasanor.magalupay.qrcode.view.PixQrCodeCheckerActivity
import com.brasanor.magalupay.register.view.PixRegisterActivity
import com.brasanor.magalupay.register.view.PixRegisterEvpActivity
import com.brasanor.magalupay.update.view.UpdateAppActivity
import com.brasanor.magalupay.webview.view.DeepLinkWebViewActivity
import common.deeplink.DeepLinkInteractor
import common.deeplink.DeepLinkPresenter
import core.infostate.InfoStateInteractor
import core.infostate.InfoStatePresenter
import core.pixtransfer.PixTransferEmailInteractor
import core.pixtransfer.PixTransferEvpInteractor
import core.pixtransfer.PixTransferEvpPresenter
import core.pixtransfer.PixTransferInteractor
import core.pixtransfer.PixTransferPresenter
import core.pixtransfer.PixTransferEmailPresenter
import core.transfer.TransferSuccessInteractor
import core.transfer.TransferSuccessPresenter
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import io.reactivex.disposables.CompositeDisposable
import mz.contract.CardAcquisitionInteractor
import mz.contract.CardAcquisitionPresenter
import mz.d20.PartnerInteractor
import mz.d20.PartnerPresenter
import mz.homepix.HomePixInteractor
import mz.homepix.HomePixPresenter
import mz.injection.AppInjector
import mz.onboarding.PixInfoStateInteractor
import mz.onboarding.PixInfoStatePresenter
import mz.onboarding.PixOnboardingInteractor
import mz.onboarding.PixOnboardingPresenter
import mz.pix.PixSendMoneyInteractor
import mz.pix.PixSendMoneyPresenter
import mz.pix.PixSendMoneyRevisionInteractor
import mz.pix.PixSendMoneyRevisionPresenter
import mz.pix.PixSendMoneySuccessInteractor
import mz.pix.PixSendMoneySuccessPresenter
import mz.pixregister.PixRegisterEvpInteractor
import mz.pixregister.PixRegisterEvpPresenter
import mz.pixregister.PixRegisterInteractor
import mz.pixregister.PixRegisterPresenter
import mz.qrcontract.PixQrCodeCheckerInteractor
import mz.qrcontract.PixQrCodeCheckerPresenter
import mz.rx.RxProvider
import mz.s10.RefundReasonsInteractor
import mz.s10.RefundReasonsPresenter
import mz.storage.InfoStateStorage
import mz.updateapp.UpdateAppInteractor
import mz.updateapp.UpdateAppPresenter
import mz.walletapi.WalletService
import mz.wrapper.RatingPreferences
import shared.pix.PixTransferPhoneInteractor
import shared.pix.PixTransferUserIdInteractor
import shared.pix.PixTransferUserIdPresenter
import shared.pix.PixTransferPhonePresenter

/**
 * The wallet screens' object graph, as Dagger's generated members injectors would fill it (annotation processing is
 * off): registered with the app's injector (mz.injection.AppInjector), which AndroidInjection.inject(screen) reaches
 * through the application. One wallet server for the process; each screen gets its own presenter and interactor.
 */
object WalletInjection {

    private val service by lazy { WalletService() }

    @JvmStatic
    fun register() {
        AppInjector.register(UpdateAppActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.presenter = UpdateAppPresenter(a)
            a.interactor = UpdateAppInteractor(a, a.presenter, a)
            a.subs = CompositeDisposable()
        }
        AppInjector.register(PixOnboardingActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.presenter = PixOnboardingPresenter()
            a.interactor = PixOnboardingInteractor(a, a.presenter, a)
            a.subs = CompositeDisposable()
        }
        AppInjector.register(PixInfoStateActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.presenter = PixInfoStatePresenter()
            a.interactor = PixInfoStateInteractor(a, a.presenter, a)
            a.subs = CompositeDisposable()
            a.infoStorage = InfoStateStorage()
        }
        AppInjector.register(PixSendMoneySuccessActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.presenter = PixSendMoneySuccessPresenter()
            a.interactor = PixSendMoneySuccessInteractor(a, a.presenter, a)
            a.subs = CompositeDisposable()
        }
        AppInjector.register(PixQrCodeCheckerActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.presenter = PixQrCodeCheckerPresenter()
            a.interactor = PixQrCodeCheckerInteractor(a, a.presenter, a)
            a.rxProvider = RxProvider()
        }
        AppInjector.register(PixSendMoneyActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.subs = CompositeDisposable()
            a.presenter = PixSendMoneyPresenter(a)
            a.interactor = PixSendMoneyInteractor(a, a.presenter, service, a)
        }
        AppInjector.register(PixSendMoneyRevisionActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.subs = CompositeDisposable()
            a.presenter = PixSendMoneyRevisionPresenter(a)
            a.interactor = PixSendMoneyRevisionInteractor(a, a.presenter, service, a)
        }
        AppInjector.register(TransferSuccessActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.presenter = TransferSuccessPresenter()
            a.interactor = TransferSuccessInteractor(a, a.presenter, a)
            a.subs = CompositeDisposable()
        }
        AppInjector.register(DeepLinkWebViewActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.rxProvider = RxProvider()
            a.presenter = DeepLinkPresenter(a)
            a.interactor = DeepLinkInteractor(a, a.presenter, a)
        }
        AppInjector.register(PixEvpActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.rxProvider = RxProvider()
            a.presenter = PixEvpPresenter(a)
            a.interactor = PixEvpInteractor(a, a.presenter, a)
        }
        AppInjector.register(PixRegisterEvpActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.rxProvider = RxProvider()
            a.presenter = PixRegisterEvpPresenter(a)
            a.interactor = PixRegisterEvpInteractor(a, a.presenter, service, a)
        }
        AppInjector.register(PartnerActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.rxProvider = RxProvider()
            a.presenter = PartnerPresenter(a)
            a.interactor = PartnerInteractor(a, a.presenter, service, a)
        }
        AppInjector.register(CardAcquisitionActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.rxProvider = RxProvider()
            a.presenter = CardAcquisitionPresenter(a)
            a.interactor = CardAcquisitionInteractor(a, a.presenter, service, a)
        }
        AppInjector.register(HomePixActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.subs = CompositeDisposable()
            a.presenter = HomePixPresenter(a)
            a.interactor = HomePixInteractor(a, a)
        }
        AppInjector.register(PixTransferActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.subs = CompositeDisposable()
            a.presenter = PixTransferPresenter(a)
            a.interactor = PixTransferInteractor(a, a.presenter, a)
        }
        AppInjector.register(PixTransferEmailActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.subs = CompositeDisposable()
            a.presenter = PixTransferEmailPresenter(a)
            a.interactor = PixTransferEmailInteractor(a, a.presenter, service, a)
        }
        AppInjector.register(PixTransferEvpActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.subs = CompositeDisposable()
            a.presenter = PixTransferEvpPresenter(a)
            a.interactor = PixTransferEvpInteractor(a, a.presenter, service, a)
        }
        AppInjector.register(PixTransferPhoneActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.subs = CompositeDisposable()
            a.presenter = PixTransferPhonePresenter(a)
            a.interactor = PixTransferPhoneInteractor(a, a.presenter, service, a)
        }
        AppInjector.register(PixTransferUserIdActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.subs = CompositeDisposable()
            a.presenter = PixTransferUserIdPresenter(a)
            a.interactor = PixTransferUserIdInteractor(a, a.presenter, service, a)
        }
        AppInjector.register(PixKeyActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.subs = CompositeDisposable()
            a.themeProvider = RatingPreferences(a)
            a.presenter = PixKeyPresenter(a)
            a.interactor = PixKeyInteractor(a, a.presenter, service, a)
        }
        AppInjector.register(RefundReasonsActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.rxProvider = RxProvider()
            a.presenter = RefundReasonsPresenter(a)
            a.interactor = RefundReasonsInteractor(a, a.presenter, service, a)
        }
        AppInjector.register(InfoStateFragment::class.java) { f ->
            f.dispatchingAndroidInjector = none()
            f.rxProvider = RxProvider()
            f.presenter = InfoStatePresenter()
            f.interactor = InfoStateInteractor(f, f.presenter, f)
        }
        AppInjector.register(PixRegisterActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.subs = CompositeDisposable()
            a.presenter = PixRegisterPresenter(a)
            a.interactor = PixRegisterInteractor(a, a.presenter, service, a)
        }
    }

    /** The screens host no injected fragments: an injector with no bindings. */
    private fun none(): DispatchingAndroidInjector<Any> = DispatchingAndroidInjector_Factory.newInstance(emptyMap(), emptyMap())

}
