/*
 * Fills the fields of the wallet's activities and fragments by hand. register() hands AppInjector
 * one block per screen class, and each block takes a screen instance, builds that screen's
 * presenter, interactor, router and helpers, and sets them on it. A block exists for a screen only
 * once register() has run. The server clients are built once, lazily, and shared by every screen
 * that takes them, while everything else is built anew on each run of a block. Inside a block, any
 * field a constructor reads back, such as a.presenter or a.router, is set on an earlier line.
 */
package com.brasanor.magalupay

import com.brasanor.magalupay.p2p.refund.view.RefundSendMoneyActivity
import com.brasanor.magalupay.p2p.confirmation.view.PixTransferDescriptionActivity
import com.brasanor.magalupay.p2p.confirmation.view.QrCodeSuccessActivity
import com.brasanor.magalupay.qrcode.view.QrCodeValueChooserActivity
import com.brasanor.magalupay.qrcode.view.QrCodeValueEditorActivity
import com.brasanor.magalupay.qrcode.view.PayThroughPixQrCodeActivity
import com.brasanor.magalupay.qrcode.view.PixQrCodeActivity
import com.brasanor.magalupay.qrcode.view.PixQrCodeReaderActivity
import com.brasanor.magalupay.p2p.confirmation.view.TransferConfirmationActivity
import com.brasanor.magalupay.p2p.receipt.view.P2PReceiptStartActivity
import com.brasanor.magalupay.p2p.receipt.view.PixReceiptActivity
import com.brasanor.magalupay.qrcode.view.QrCodeManualActivity
import com.brasanor.magalupay.qrcode.view.QrCodeSendValueEditorActivity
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

    /**
     * Built on first access under lazy's default synchronized mode, and from then on the same
     * instance for every screen that passes service. If the first build throws, lazy keeps nothing
     * and the next access tries again.
     */
    private val service by lazy { WalletService() }

    /** The receipts', QR codes' and QR payments' calls */
    private val qrService by lazy { mz.walletqr.WalletQrService() }

    /** The home's, onboarding's, statement's and device check's calls */
    private val homeService by lazy { mz.wallethome.WalletHomeService() }

    /** The face verification's calls */
    private val faceService by lazy { core.facecapture.FaceVerificationService() }

    @JvmStatic
    fun register() {
        // The wallet's home and onboarding
        AppInjector.register(com.brasanor.magalupay.home.view.HomeActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            // A new CompositeDisposable for this instance alone. A disposed CompositeDisposable
            // also disposes anything added to it afterwards, so a shared one would cut off a newer
            // screen's subscriptions.
            a.subs = CompositeDisposable()
            // Set before the interactor, whose constructor reads a.presenter back.
            a.presenter = mz.homecontract.HomePresenter(a)
            // Takes the activity, the presenter just set, the shared homeService and a HomeRouter
            // that is also built on the activity.
            a.interactor = mz.homecontract.HomeInteractor(a, a.presenter, homeService, mz.homecontract.HomeRouter(a))
        }
        AppInjector.register(com.brasanor.magalupay.onboarding.MagalupayOnboardingActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            // Set first because the interactor reads a.router on the next line.
            a.router = modules.onboarding.Router(a)
            // This screen gets no presenter: the interactor is given the activity, the router and
            // homeService.
            a.interactor = modules.onboarding.Interactor(a, a.router, homeService)
        }
        AppInjector.register(com.brasanor.magalupay.home.view.WebOnboardingActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.subs = CompositeDisposable()
            a.presenter = mz.homecontract.WebOnboardingPresenter(a)
            // The activity fills both the first and the last parameter, with the presenter and
            // homeService between them.
            a.interactor = mz.homecontract.WebOnboardingInteractor(a, a.presenter, homeService, a)
        }
        AppInjector.register(com.brasanor.magalupay.home.view.QrCodeTypeActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.subs = CompositeDisposable()
            a.presenter = mz.homecontract.QrCodeTypePresenter(a)
            // Gets no server client, unlike the web onboarding and timeline interactors around it.
            a.interactor = mz.homecontract.QrCodeTypeInteractor(a, a.presenter, a)
        }
        AppInjector.register(com.brasanor.magalupay.store.view.StoreStartActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            // Only a router is set: this screen gets no presenter, interactor or subscription
            // container.
            a.storeRouter = mz.store.StoreRouter(a)
        }
        AppInjector.register(com.brasanor.magalupay.timeline.view.TimelineActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.subs = CompositeDisposable()
            a.presenter = mz.timeline.TimelinePresenter(a)
            // The timeline goes through the same homeService instance as the home and web
            // onboarding screens.
            a.interactor = mz.timeline.TimelineInteractor(a, a.presenter, homeService, a)
        }
        AppInjector.register(com.brasanor.magalupay.device.view.PinValidatorActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.subs = CompositeDisposable()
            a.presenter = core.pinvalidator.PinPresenter(a)
            // The PIN check also goes through homeService, not the wallet client service.
            a.interactor = core.pinvalidator.PinInteractor(a, a.presenter, homeService, a)
        }
        AppInjector.register(UpdateAppActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.presenter = UpdateAppPresenter(a)
            a.interactor = UpdateAppInteractor(a, a.presenter, a)
            // Set after the interactor, which does not take it, so its place in the block does not
            // matter.
            a.subs = CompositeDisposable()
        }
        AppInjector.register(PixOnboardingActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            // Built with no arguments; unlike most presenters in this file, it is not given the
            // activity.
            a.presenter = PixOnboardingPresenter()
            a.interactor = PixOnboardingInteractor(a, a.presenter, a)
            // Set after the interactor, which is not given it.
            a.subs = CompositeDisposable()
        }
        AppInjector.register(PixInfoStateActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.presenter = PixInfoStatePresenter()
            a.interactor = PixInfoStateInteractor(a, a.presenter, a)
            a.subs = CompositeDisposable()
            // A new InfoStateStorage per run of this block, shared with no other screen.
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
            // PixQrCodeCheckerPresenter takes no arguments; its interactor takes the activity as
            // first and last argument.
            a.presenter = PixQrCodeCheckerPresenter()
            a.interactor = PixQrCodeCheckerInteractor(a, a.presenter, a)
            // This block fills rxProvider where others fill subs, and either way the instance is
            // new on each run.
            a.rxProvider = RxProvider()
        }
        AppInjector.register(PixSendMoneyActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.subs = CompositeDisposable()
            a.presenter = PixSendMoneyPresenter(a)
            // The first interactor here to take service. Whichever screen reaches service first
            // creates the WalletService, and a later PixTransferEmailActivity, for one, is handed
            // that same object.
            a.interactor = PixSendMoneyInteractor(a, a.presenter, service, a)
        }
        AppInjector.register(PixSendMoneyRevisionActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.subs = CompositeDisposable()
            a.presenter = PixSendMoneyRevisionPresenter(a)
            // The revision step reaches the same WalletService as the send step above.
            a.interactor = PixSendMoneyRevisionInteractor(a, a.presenter, service, a)
        }
        AppInjector.register(TransferSuccessActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.presenter = TransferSuccessPresenter()
            // Given only the activity and the presenter: no server client.
            a.interactor = TransferSuccessInteractor(a, a.presenter, a)
            a.subs = CompositeDisposable()
        }
        AppInjector.register(DeepLinkWebViewActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.rxProvider = RxProvider()
            a.presenter = DeepLinkPresenter(a)
            // The activity fills the first and the last parameter.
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
            // The EVP registration takes service, while the PixEvpActivity block above gives its
            // interactor no client.
            a.interactor = PixRegisterEvpInteractor(a, a.presenter, service, a)
        }
        AppInjector.register(PartnerActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.rxProvider = RxProvider()
            a.presenter = PartnerPresenter(a)
            // Partner and card acquisition both build their interactors on service as well.
            a.interactor = PartnerInteractor(a, a.presenter, service, a)
        }
        AppInjector.register(CardAcquisitionActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.rxProvider = RxProvider()
            a.presenter = CardAcquisitionPresenter(a)
            // Card acquisition's interactor is built like the partner's: activity, presenter,
            // service, activity.
            a.interactor = CardAcquisitionInteractor(a, a.presenter, service, a)
        }
        AppInjector.register(HomePixActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.subs = CompositeDisposable()
            a.presenter = HomePixPresenter(a)
            // HomePixInteractor is given the activity twice but not the presenter set on the line
            // above.
            a.interactor = HomePixInteractor(a, a)
        }
        AppInjector.register(PixTransferActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.subs = CompositeDisposable()
            a.presenter = PixTransferPresenter(a)
            // The plain transfer interactor takes no client; its email, EVP, phone and user id
            // variants below each take service.
            a.interactor = PixTransferInteractor(a, a.presenter, a)
        }
        AppInjector.register(PixTransferEmailActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.subs = CompositeDisposable()
            a.presenter = PixTransferEmailPresenter(a)
            // The four key-type transfers share one shape: a new container, a presenter on the
            // activity, and an interactor on service.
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
            // themeProvider gets a RatingPreferences built on the activity; the presenter and
            // interactor below are not handed it.
            a.themeProvider = RatingPreferences(a)
            a.presenter = PixKeyPresenter(a)
            // The key screen's interactor takes the same service instance as the transfer screens
            // above.
            a.interactor = PixKeyInteractor(a, a.presenter, service, a)
        }
        AppInjector.register(RefundReasonsActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.rxProvider = RxProvider()
            a.presenter = RefundReasonsPresenter(a)
            // Refund reasons go through service, while RefundSendMoneyActivity further down uses
            // qrService.
            a.interactor = RefundReasonsInteractor(a, a.presenter, service, a)
        }
        AppInjector.register(InfoStateFragment::class.java) { f ->
            f.dispatchingAndroidInjector = none()
            // Fragments are registered through the same AppInjector.register call, with the
            // instance named f.
            f.rxProvider = RxProvider()
            f.presenter = InfoStatePresenter()
            // Its presenter takes no arguments, and the interactor takes the fragment as first and
            // last argument.
            f.interactor = InfoStateInteractor(f, f.presenter, f)
        }
        AppInjector.register(PixRegisterActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.subs = CompositeDisposable()
            a.presenter = PixRegisterPresenter(a)
            // Pix registration uses service, the same instance as the EVP registration above.
            a.interactor = PixRegisterInteractor(a, a.presenter, service, a)
        }
        // Bill payment, cash-in
        AppInjector.register(com.brasanor.magalupay.billpayment.BillPaymentActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            // Bill payment gets a router only, built with WalletOps.instance, which is read anew
            // on each run of this block.
            a.router = mz.billpayment.BillPaymentRouter(a, mz.walletops.WalletOps.instance)
        }
        AppInjector.register(com.brasanor.magalupay.billpayment.scanner.BillScannerActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            // The scanner's router takes the activity alone, without WalletOps.instance.
            a.router = mz.billpayment.BillScannerRouter(a)
        }
        AppInjector.register(com.brasanor.magalupay.cashinbank.CashInBankActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            // Cash-in by bank and by store follow the bill payment shape: a router on the activity
            // and WalletOps.instance.
            a.router = mz.cashin.CashInBankRouter(a, mz.walletops.WalletOps.instance)
        }
        AppInjector.register(com.brasanor.magalupay.cashinstore.CashInStoreActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.router = mz.cashinstore.Router(a, mz.walletops.WalletOps.instance)
        }
        AppInjector.register(com.brasanor.magalupay.modular.init.view.InitLoadingFragment::class.java) { f ->
            f.dispatchingAndroidInjector = none()
            // Each modular fragment gets its own RxProvider, built on each run of its block.
            f.rxProvider = RxProvider()
            f.presenter = mz.initloading.InitLoadingPresenter(f)
            // From here on, each modular-flow fragment's interactor also takes ModularFlow.of(f),
            // called once per run of its block with that fragment.
            f.interactor = mz.initloading.InitLoadingInteractor(f, f.presenter, f, mz.modularflow.ModularFlow.of(f))
        }
        AppInjector.register(com.brasanor.magalupay.modular.basicinfo.view.BasicInfoFragment::class.java) { f ->
            f.dispatchingAndroidInjector = none()
            f.rxProvider = RxProvider()
            f.presenter = shared.contract.BasicInfoPresenter(f)
            f.interactor = shared.contract.BasicInfoInteractor(f, f.presenter, f, mz.modularflow.ModularFlow.of(f))
        }
        AppInjector.register(com.brasanor.magalupay.modular.emailinfo.view.EmailInfoFragment::class.java) { f ->
            f.dispatchingAndroidInjector = none()
            f.rxProvider = RxProvider()
            f.presenter = mz.emailinfo.EmailInfoPresenter(f)
            f.interactor = mz.emailinfo.EmailInfoInteractor(f, f.presenter, f, mz.modularflow.ModularFlow.of(f))
        }
        AppInjector.register(com.brasanor.magalupay.modular.phoneinfo.view.PhoneInfoFragment::class.java) { f ->
            f.dispatchingAndroidInjector = none()
            f.rxProvider = RxProvider()
            f.presenter = mz.fw.PhoneInfoPresenter(f)
            f.interactor = mz.fw.PhoneInfoInteractor(f, f.presenter, f, mz.modularflow.ModularFlow.of(f))
        }
        AppInjector.register(com.brasanor.magalupay.modular.incomeinfo.view.IncomeInfoFragment::class.java) { f ->
            f.dispatchingAndroidInjector = none()
            f.rxProvider = RxProvider()
            f.presenter = core.incomeinfo.IncomeInfoPresenter(f)
            f.interactor = core.incomeinfo.IncomeInfoInteractor(f, f.presenter, f, mz.modularflow.ModularFlow.of(f))
        }
        AppInjector.register(com.brasanor.magalupay.modular.nationality.view.NationalityFragment::class.java) { f ->
            f.dispatchingAndroidInjector = none()
            f.rxProvider = RxProvider()
            f.presenter = mz.nationality.NationalityPresenter(f)
            f.interactor = mz.nationality.NationalityInteractor(f, f.presenter, f, mz.modularflow.ModularFlow.of(f))
        }
        AppInjector.register(com.brasanor.magalupay.modular.professionaldata.view.ProfessionalDataFragment::class.java) { f ->
            f.dispatchingAndroidInjector = none()
            f.rxProvider = RxProvider()
            f.presenter = mz.professionaldatacontract.ProfessionalDataPresenter(f)
            f.interactor = mz.professionaldatacontract.ProfessionalDataInteractor(f, f.presenter, f, mz.modularflow.ModularFlow.of(f))
        }
        AppInjector.register(com.brasanor.magalupay.modular.dueday.view.DueDayFragment::class.java) { f ->
            f.dispatchingAndroidInjector = none()
            f.rxProvider = RxProvider()
            f.presenter = mz.contract.DueDayPresenter(f)
            f.interactor = mz.contract.DueDayInteractor(f, f.presenter, f, mz.modularflow.ModularFlow.of(f))
        }
        AppInjector.register(com.brasanor.magalupay.modular.cardcompletion.view.CardCompletionFragment::class.java) { f ->
            f.dispatchingAndroidInjector = none()
            f.rxProvider = RxProvider()
            f.presenter = app.completion.CompletionPresenter(f)
            f.interactor = app.completion.CompletionInteractor(f, f.presenter, f, mz.modularflow.ModularFlow.of(f))
        }
        AppInjector.register(com.brasanor.magalupay.modular.cardcompletion.view.CardCompletionSuccessFragment::class.java) { f ->
            f.dispatchingAndroidInjector = none()
            f.rxProvider = RxProvider()
            f.presenter = mz.cardcompletion.CardCompletionSuccessPresenter()
            // CardCompletionSuccessPresenter takes no arguments, unlike the completion presenter
            // above.
            f.interactor = mz.cardcompletion.CardCompletionSuccessInteractor(f, f.presenter, f, mz.modularflow.ModularFlow.of(f))
        }
        AppInjector.register(com.brasanor.magalupay.modular.cardagreement.view.CardAgreementFragment::class.java) { f ->
            f.dispatchingAndroidInjector = none()
            f.rxProvider = RxProvider()
            f.presenter = app.agreement.AgreementPresenter(f)
            f.interactor = app.agreement.AgreementInteractor(f, f.presenter, f, mz.modularflow.ModularFlow.of(f))
        }
        AppInjector.register(com.brasanor.magalupay.modular.phonevalidation.view.PhoneValidationFragment::class.java) { f ->
            f.dispatchingAndroidInjector = none()
            f.rxProvider = RxProvider()
            f.presenter = mz.phonevalidation.PhoneValidationPresenter(f)
            // This interactor takes WalletOps.instance as a fifth argument, which the modular
            // interactors above do not.
            f.interactor = mz.phonevalidation.PhoneValidationInteractor(f, f.presenter, f, mz.modularflow.ModularFlow.of(f), mz.walletops.WalletOps.instance)
        }
        AppInjector.register(com.brasanor.magalupay.modular.updateaddress.view.StartAddressFragment::class.java) { f ->
            f.dispatchingAndroidInjector = none()
            f.rxProvider = RxProvider()
            // No presenter here: the interactor takes the fragment twice, the flow and
            // WalletOps.instance.
            f.interactor = mz.updateaddresscore.StartAddressInteractor(f, f, mz.modularflow.ModularFlow.of(f), mz.walletops.WalletOps.instance)
        }
        AppInjector.register(com.brasanor.magalupay.modular.updateaddress.view.SelectAddressFragment::class.java) { f ->
            f.dispatchingAndroidInjector = none()
            f.rxProvider = RxProvider()
            // Built with no arguments, not on the fragment.
            f.presenter = mz.updateaddresscore.SelectAddressPresenter()
            f.interactor = mz.updateaddresscore.SelectAddressInteractor(f, f.presenter, f, mz.modularflow.ModularFlow.of(f), mz.walletops.WalletOps.instance)
        }
        AppInjector.register(com.brasanor.magalupay.modular.updateaddress.view.UpdateAddressFragment::class.java) { f ->
            val flow = mz.modularflow.ModularFlow.of(f)
            f.dispatchingAndroidInjector = none()
            f.rxProvider = RxProvider()
            f.presenter = mz.ny.Presenter(f)
            // Set before the interactor, which reads both f.presenter and f.router.
            f.router = mz.ny.Router(f, flow)
            f.interactor = mz.ny.Interactor(f, f.presenter, f.router, f, flow, mz.walletops.WalletOps.instance)
        }
        AppInjector.register(com.brasanor.magalupay.modular.walkthrough.view.WalkthroughFragment::class.java) { f ->
            f.dispatchingAndroidInjector = none()
            f.rxProvider = RxProvider()
            // A new AnalyticsFactory made with the string "walkthrough".
            f.analyticsFactory = common.analytics.AnalyticsFactory("walkthrough")
            f.presenter = common.walkthrough.WalkthroughPresenter(f)
            // The walkthrough interactor takes the same four arguments as the other modular ones;
            // the analytics factory is not among them.
            f.interactor = common.walkthrough.WalkthroughInteractor(f, f.presenter, f, mz.modularflow.ModularFlow.of(f))
        }
        AppInjector.register(com.brasanor.magalupay.modular.cpfvalidator.view.CpfValidatorFragment::class.java) { f ->
            f.dispatchingAndroidInjector = none()
            f.rxProvider = RxProvider()
            f.presenter = mz.cpfvalidator.CpfValidatorPresenter(f)
            f.interactor = mz.cpfvalidator.CpfValidatorInteractor(f, f.presenter, f, mz.modularflow.ModularFlow.of(f))
        }
        AppInjector.register(com.brasanor.magalupay.modular.terms.view.TermsFragment::class.java) { f ->
            f.dispatchingAndroidInjector = none()
            f.rxProvider = RxProvider()
            f.presenter = mz.terms.TermsPresenter(f)
            f.interactor = mz.terms.TermsInteractor(f, f.presenter, f, mz.modularflow.ModularFlow.of(f))
        }
        // Receipts, QR codes, QR payments
        AppInjector.register(PixReceiptActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.rxProvider = RxProvider()
            a.presenter = mz.receipt.PixReceiptPresenter(a)
            // Receipts use qrService, a client separate from service, built on first access and
            // then shared in the same way.
            a.interactor = mz.receipt.PixReceiptInteractor(a, a.presenter, qrService, a)
        }
        AppInjector.register(P2PReceiptStartActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.router = mz.router.P2PReceiptRouter(a)
            // Reads a.router, so the router is set on the line before; this screen gets no
            // presenter.
            a.interactor = mz.receipt.P2PReceiptInteractor(a.router, a)
        }
        AppInjector.register(QrCodeManualActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.rxProvider = RxProvider()
            a.presenter = mz.qrcode.QrCodeManualPresenter(a)
            // Manual QR entry and the send-value editor below use service, not qrService.
            a.interactor = mz.qrcode.QrCodeManualInteractor(a, a.presenter, service, a)
        }
        AppInjector.register(QrCodeSendValueEditorActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.rxProvider = RxProvider()
            a.presenter = mz.qrcode.SendValuePresenter(a)
            a.interactor = mz.qrcode.SendValueInteractor(a, a.presenter, service, a)
        }
        AppInjector.register(TransferConfirmationActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.subs = CompositeDisposable()
            a.presenter = core.transfer.TransferConfirmationPresenter(a)
            // Transfer confirmation goes through qrService.
            a.interactor = core.transfer.TransferConfirmationInteractor(a, a.presenter, qrService, a)
        }
        AppInjector.register(PixQrCodeActivity::class.java) { a ->
            val presenter = mz.qrcontract.PixQrCodePresenter(a)
            a.dispatchingAndroidInjector = none()
            a.rxProvider = RxProvider()
            a.presenter = presenter
            a.interactor = mz.qrcontract.PixQrCodeInteractor(a, presenter, service, a)
        }
        AppInjector.register(PayThroughPixQrCodeActivity::class.java) { a ->
            val presenter = mz.qrcontract.PayThroughPixQrCodePresenter(a)
            a.dispatchingAndroidInjector = none()
            a.rxProvider = RxProvider()
            a.presenter = presenter
            // The pay-through-QR interactor takes no server client.
            a.interactor = mz.qrcontract.PayThroughPixQrCodeInteractor(a, presenter, a)
        }
        AppInjector.register(PixQrCodeReaderActivity::class.java) { a ->
            val presenter = mz.qrcontract.PixQrCodeReaderPresenter()
            a.dispatchingAndroidInjector = none()
            a.rxProvider = RxProvider()
            a.presenter = presenter
            // Takes only the activity and the presenter; the router set below is not passed to it.
            a.interactor = mz.qrcontract.PixQrCodeReaderInteractor(a, presenter)
            a.router = mz.qrcontract.PixQrCodeReaderRouter(a)
        }
        AppInjector.register(QrCodeValueChooserActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.rxProvider = RxProvider()
            a.presenter = mz.qrcodevalue.ChooserPresenter(a)
            // The value chooser and the editor take no server client.
            a.interactor = mz.qrcodevalue.ChooserInteractor(a, a.presenter, a)
        }
        AppInjector.register(QrCodeValueEditorActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.rxProvider = RxProvider()
            a.presenter = mz.qrcodevalue.EditorPresenter(a)
            a.interactor = mz.qrcodevalue.EditorInteractor(a, a.presenter, a)
        }
        AppInjector.register(QrCodeSuccessActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.rxProvider = RxProvider()
            a.presenter = shared.contract.QrCodeSuccessPresenter(a)
            // The success screen goes through qrService.
            a.interactor = shared.contract.QrCodeSuccessInteractor(a, a.presenter, qrService, a)
        }
        AppInjector.register(PixTransferDescriptionActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.subs = CompositeDisposable()
            a.presenter = mz.transferdescription.PixTransferDescriptionPresenter(a)
            // No server client for the description screen.
            a.interactor = mz.transferdescription.PixTransferDescriptionInteractor(a, a.presenter, a)
        }
        AppInjector.register(RefundSendMoneyActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.subs = CompositeDisposable()
            a.presenter = mz.s10.SendMoneyPresenter(a)
            // Refund sending uses qrService, unlike the refund reasons screen, which uses service.
            a.interactor = mz.s10.SendMoneyInteractor(a, a.presenter, qrService, a)
        }
        // The account opening's selfie
        AppInjector.register(com.brasanor.magalupay.modular.selfie.view.OrientationFragment::class.java) { f ->
            f.dispatchingAndroidInjector = none()
            f.rxProvider = RxProvider()
            // requireActivity() throws IllegalStateException when the fragment is not attached, so
            // this block must run while it has its activity, and the checker is built on that host
            // activity, not on the fragment.
            f.permissionChecker = common.permission.PermissionChecker(f.requireActivity())
            f.presenter = mz.orientation.OrientationPresenter(f)
            // Like the other modular interactors, this one takes ModularFlow.of(f); the permission
            // checker is not passed to it.
            f.interactor = mz.orientation.OrientationInteractor(f, f.presenter, f, mz.modularflow.ModularFlow.of(f))
        }
        // Only analyticsSelfie is filled here, with a new SelfieAnalytics.
        AppInjector.register(com.brasanor.magalupay.modular.selfie.view.SelfiePermissionDisclaimerFragment::class.java) { f ->
            f.analyticsSelfie = mz.selfieanalytics.SelfieAnalytics()
        }
        AppInjector.register(com.brasanor.magalupay.modular.selfie.view.SelfieFragment::class.java) { f ->
            f.dispatchingAndroidInjector = none()
            f.rxProvider = RxProvider()
            // SelfiePresenter is built with no arguments.
            f.presenter = mz.selfie.SelfiePresenter()
            f.interactor = mz.selfie.SelfieInteractor(f, f.presenter, f, mz.modularflow.ModularFlow.of(f))
        }
        // The face verification
        AppInjector.register(com.brasanor.magalupay.faceverification.view.IntroductionVerificationActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.rxProvider = RxProvider()
            a.presenter = common.introduction.Presenter(a)
            // The face verification interactors take faceService as their last argument, after the
            // activity.
            a.interactor = common.introduction.Interactor(a, a.presenter, a, faceService)
        }
        AppInjector.register(com.brasanor.magalupay.faceverification.view.FaceCapturePermissionDisclaimerActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.rxProvider = RxProvider()
            // This screen gets no presenter or interactor, only an IntentFactory and a
            // PermissionChecker on the activity.
            a.intentFactory = common.intent.IntentFactory()
            a.permissionChecker = common.permission.PermissionChecker(a)
        }
        AppInjector.register(com.brasanor.magalupay.faceverification.view.FaceCaptureActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            a.rxProvider = RxProvider()
            a.permissionChecker = common.permission.PermissionChecker(a)
            a.presenter = core.facecapture.FaceCapturePresenter(a)
            // Shares faceService with the introduction screen above.
            a.interactor = core.facecapture.FaceCaptureInteractor(a, a.presenter, a, faceService)
        }
        // Sending money to a person by phone
        AppInjector.register(com.brasanor.magalupay.p2p.payment.view.P2PActivity::class.java) { a ->
            a.dispatchingAndroidInjector = none()
            // A new CompositeDisposable for each P2P screen instance.
            a.subs = CompositeDisposable()
            // Set before the interactor, which takes a.router.
            a.router = mz.router.Router(a)
            a.presenter = mz.p2p.Presenter()
            // P2PService is built here on each run rather than held lazily like the clients above,
            // so two P2P screen instances never share one.
            a.interactor = mz.p2p.Interactor(a, a.presenter, a, a.router, mz.p2p.P2PService())
        }
    }

    /** The screens host no injected fragments: an injector with no bindings. */
    private fun none(): DispatchingAndroidInjector<Any> = DispatchingAndroidInjector_Factory.newInstance(emptyMap(), emptyMap())

}
