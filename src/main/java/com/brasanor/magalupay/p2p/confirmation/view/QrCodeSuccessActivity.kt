package com.brasanor.magalupay.p2p.confirmation.view

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.brasanor.component.toc.TocButtonGroupComponent
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import com.brasanor.theme.model.Theme

import dagger.android.DispatchingAndroidInjector

import javax.inject.Inject

import mz.base.BaseActivity
import mz.view.bindView
import shared.contract.QrCodeSuccessCommand
import shared.contract.QrCodeSuccessInteractor
import shared.contract.QrCodeSuccessPresenter
import shared.contract.QrCodeSuccessView
import shared.contract.QrCodeSuccessViewModel
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import mz.injection.ActivityInjector
import dagger.android.HasAndroidInjector
import mz.logging.LogUtil
import mz.toolbar.BackNavigationListener
import mz.soldby.Colors
import mz.resources.Ids
import mz.resources.LayoutIds
import core.extensions.addTo
import mz.rx.RxProvider
import app.snackbar.SnackbarBuilder
import shared.snackbar.SnackbarView
import shared.snackbarconfig.SnackbarConfig
import mz.subjects.ActionSubject
import shared.text.TextFormatter
import mz.theme.ThemeAware
import app.toc.ItemThemeAdapter
import app.toc.Action as TocAction
import app.toc.TocButton
import common.extensions.bindText
import mz.views.hide
import shared.viewext.setupHelp
import mz.views.show

class QrCodeSuccessActivity : BaseActivity(LayoutIds.activity_qr_code_success),
    HasAndroidInjector,
    BackNavigationListener,
    QrCodeSuccessView {

    /**
     * Holds the tapped TOC button while the storage permission dialog is open, so
     * onRequestPermissionsResult can emit a Download for it once the grant arrives; it stays null
     * until a tap finds the permission missing.
     */
    private var pendingTocButton: TocButton? = null

    @Inject
    lateinit var presenter: QrCodeSuccessPresenter

    @Inject
    lateinit var rxProvider: RxProvider

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var interactor: QrCodeSuccessInteractor

    private var snackbar: SnackbarView? = null

    /**
     * Lazy because rxProvider is only injected in onCreate; the first access happens in
     * bindTocOutput, after ActivityInjector.inject, so reading it earlier would hit an
     * uninitialized lateinit field.
     */
    private val rxDisposables =
        lazy { rxProvider.newDisposables() }

    /**
     * Single stream for every user command from this screen: toolbar buttons, back presses,
     * info-state events, TOC taps and permission results all end up here and reach consumers
     * through output.
     */
    private val commandSubject = ActionSubject.create<QrCodeSuccessCommand>()

    override val output: ActionSubject<QrCodeSuccessCommand>
        get() = commandSubject

    /**
     * Shown only by setupToolbar on a Success render and hidden by the Loading and InfoState
     * renders.
     */
    private val toolbarContainer by bindView<ConstraintLayout>(Ids.toolbar_container)

    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector

    /**
     * Turns an info-state event into a screen command: a BackEvent becomes Dismiss, and every
     * other event becomes None.
     */
    private fun mapToolbarCommand(command: PhoneValidationEvent) = when (command) {
        is PhoneValidationEvent.BackEvent -> QrCodeSuccessCommand.Dismiss
        else -> QrCodeSuccessCommand.None
    }

    /**
     * Each branch sets the visibility of the loading, QR code and info-state views itself. Message
     * leaves them as they are and only adds a snackbar, and Idle changes nothing, so the screen
     * keeps whatever the previous render showed.
     */
    private fun render(viewModel: QrCodeSuccessViewModel) {
        val toc = findViewById<TocButtonGroupComponent>(Ids.p2p_qrcode_success_toc)
        val key = findViewById<TextView>(Ids.p2p_qrcode_success_key)
        val title = findViewById<TextView>(Ids.p2p_qrcode_success_title)
        val description = findViewById<TextView>(Ids.p2p_qrcode_success_description)
        val loading = findViewById<MlLoadingComponent>(Ids.widget_qr_code_share_view_qrcode_loading)
        val qrCodeContainer = findViewById<View>(Ids.widget_qr_code_share_view_qrcode_content)
        val infoState = findViewById<InfoStateComponent>(Ids.info_state)
        val qrCode = findViewById<ImageView>(Ids.p2p_qrcode_success_qrcode)

        when (viewModel) {
            is QrCodeSuccessViewModel.Success -> {
                loading.visibility = View.GONE
                qrCodeContainer.visibility = View.VISIBLE
                infoState.visibility = View.GONE
                with(viewModel) {
                    // Called on every Success render; it attaches fresh click listeners and makes
                    // the toolbar container visible again after a Loading or InfoState render hid
                    // it.
                    setupToolbar(toolbarTitle, showHelp)
                    toc.bindModel(tocModel)
                    key.bindText(keyText)
                    title.text = titleText
                    // The description goes through TextFormatter.format with true as the second
                    // argument, while the title is set as plain text.
                    description.text = TextFormatter.format(descriptionText, true)
                    loadQrCode(qrCode, qrCodeBase64, colorFilterMode)
                }
            }
            is QrCodeSuccessViewModel.Loading -> {
                loading.visibility = View.VISIBLE
                qrCodeContainer.visibility = View.GONE
                toolbarContainer.visibility = View.GONE
                infoState.visibility = View.GONE
                with(viewModel) {
                    loading.bindComponentModel(loadingModel)
                }
            }
            is QrCodeSuccessViewModel.InfoState -> {
                loading.visibility = View.GONE
                qrCodeContainer.visibility = View.GONE
                toolbarContainer.visibility = View.GONE
                infoState.visibility = View.VISIBLE
                with(viewModel) {
                    infoState.bind(infoStateModel)
                }
            }
            is QrCodeSuccessViewModel.Message -> {
                showMessage(viewModel)
            }
            QrCodeSuccessViewModel.Idle -> {
            }
        }
    }

    /**
     * Decodes the Base64 payload into bytes, turns them into a bitmap, then tints the image view
     * with the base_slot_1 color using the mode the view model supplies.
     */
    private fun loadQrCode(qrCodeView: ImageView, base64: String, colorFilterMode: PorterDuff.Mode) {
        val decodedImage = Base64.decode(base64, Base64.DEFAULT)
        val bitmap = BitmapFactory.decodeByteArray(decodedImage, 0, decodedImage.size)
        ContextCompat.getColor(this, Colors.base_slot_1).let {
            qrCodeView.setColorFilter(it, colorFilterMode)
        }
        qrCodeView.setImageBitmap(bitmap)
    }

    private fun showMessage(viewModel: QrCodeSuccessViewModel.Message) {
        // Dismisses any snackbar still on screen first, so two Message renders in a row show only
        // the latest message.
        snackbar?.dismiss()
        snackbar = SnackbarBuilder
            .from(this, SnackbarConfig.defaultConfig())
            .setMessage(viewModel.message)
            .setActionText(viewModel.actionText)
            .build()
            .also {
                // The safe call covers a null from build(); the new value is stored in snackbar
                // either way.
                it?.show()
            }
    }

    /**
     * Sets up the TOC item theme and then sends each button click into output. A click becomes
     * Download only when storage permission is already granted; otherwise it becomes None and the
     * download waits for the permission result.
     */
    private fun bindTocOutput() {
        val toc = findViewById<TocButtonGroupComponent>(Ids.p2p_qrcode_success_toc)
        toc.itemThemeAdapter = object : ItemThemeAdapter.TocItemThemeAdapterBase() {
            override fun getGrayscaleColor(theme: Theme): Int {
                // Items take their grayscale color from the theme's grayscaleSlot1, the same slot
                // applyTheme uses for the text.
                return theme.grayscaleSlot1
            }
        }
        addTo(
            rxDisposables.value,
            toc.output
                .map {
                    when (it) {
                        is TocAction.TocActionClick -> {
                            getPermission(it.tocButton)
                        }
                    }
                }

                .subscribe(output::onNext, LogUtil::e))
    }

    /**
     * Returns Download for the button when requestStoragePermission reports the permission as
     * granted, and None when a request had to be started.
     */
    private fun getPermission(it: TocButton): QrCodeSuccessCommand {
        return if (requestStoragePermission(it))
            QrCodeSuccessCommand.Download(it) else QrCodeSuccessCommand.None
    }

    /**
     * Rebinds the back, title, logo and help views inside toolbarContainer. The back button sends
     * Dismiss and the help button sends Help.
     */
    private fun setupToolbar(
        title: String,
        btnHelp: Boolean
    ) {
        with(toolbarContainer) {
            findViewById<ImageButton>(Ids.btn_back)
                .setOnClickListener {
                    output.onNext(QrCodeSuccessCommand.Dismiss)
                }
            findViewById<TextView>(Ids.title)
                .also {
                    it.text = title
                    it.show()
                }
            findViewById<View>(Ids.img_logo).hide()
            findViewById<ImageButton>(Ids.btn_help)
                .also {
                    it.setupHelp { btnHelp }
                }
                .setOnClickListener {
                    output.onNext(QrCodeSuccessCommand.Help)
                }
            show()
        }
    }

    /**
     * Runs on each theme emission, so the colors follow theme changes while the screen is open.
     */
    private fun applyTheme(theme: Theme) {
        val root = findViewById<View>(Ids.p2p_qrcode_success_root)
        val title = findViewById<TextView>(Ids.p2p_qrcode_success_title)
        val description = findViewById<TextView>(Ids.p2p_qrcode_success_description)
        val qrCode = findViewById<ImageView>(Ids.p2p_qrcode_success_qrcode)

        root.setBackgroundColor(theme.baseSlot1)
        title.setTextColor(theme.grayscaleSlot1)
        description.setTextColor(theme.grayscaleSlot1)
        qrCode.setBackgroundColor(theme.grayscaleSlot1)
    }

    /**
     * Returns true when WRITE_EXTERNAL_STORAGE is already granted. Otherwise it opens the system
     * request, stores the button in pendingTocButton and returns false.
     */
    private fun requestStoragePermission(tocButton: TocButton): Boolean {
        return when {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED -> true

            else -> {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    MY_PERMISSIONS_REQUEST
                )
                pendingTocButton = tocButton
                false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that every @Inject field, including the
        // rxProvider that rxDisposables needs, is set before any subscription is made.
        ActivityInjector.inject(this)
        super.onCreate(savedInstanceState)
        bindTocOutput()
        // Renders each view model from the presenter. The subscription is made before
        // presenter.start() below, so the first states the presenter emits after starting are
        // rendered.
        addTo(
            rxDisposables.value,
            presenter.output
                .subscribe(
                    ::render,
                    LogUtil::e
                )
        )
        // Info-state events are mapped to commands and pushed straight into commandSubject, the
        // same stream that output exposes.
        addTo(
            rxDisposables.value,
            findViewById<InfoStateComponent>(Ids.info_state)
                .output
                .map(this::mapToolbarCommand)
                .subscribe(
                    {
                        commandSubject.onNext(it)
                    },
                    LogUtil::e
                )
        )
        addTo(
            rxDisposables.value,
            ThemeAware.Impl(this)
                .observeTheme()
                .subscribe(
                    ::applyTheme,
                    LogUtil::e
                )
        )
        // The interactor and presenter start only after all subscriptions exist. The None that
        // follows is the first command the screen emits.
        interactor.start()
        presenter.start()
        commandSubject.onNext(QrCodeSuccessCommand.None)
    }

    /**
     * Stops the interactor and presenter, then clears every subscription made in onCreate and
     * bindTocOutput.
     */
    override fun onDestroy() {
        super.onDestroy()
        interactor.stop()
        presenter.stop()
        rxDisposables.value.clear()
    }

    override fun dismissScreen() {
        output.onNext(QrCodeSuccessCommand.Dismiss)
    }

    /**
     * Back presses go through dismissScreen as a Dismiss command instead of the default back
     * handling.
     */
    override fun onBackPressed() {
        dismissScreen()
    }

    // Without a grant, the pending button is dropped until the user taps it again.
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only one permission is requested, so a PERMISSION_GRANTED entry means that permission
        // was granted. For example, grantResults of [PERMISSION_GRANTED] with a stored button
        // emits Download for that button, and the field keeps its value.
        if (grantResults.contains(PackageManager.PERMISSION_GRANTED)) {
            pendingTocButton?.let {
                commandSubject
                    .onNext(QrCodeSuccessCommand.Download(it))
            }
        } else {
            // A denial clears pendingTocButton; a new tap on the button asks again.
            pendingTocButton = null
        }
    }

    companion object {
        /**
         * The request code passed to requestPermissions; onRequestPermissionsResult does not
         * compare requestCode against it.
         */
        private const val MY_PERMISSIONS_REQUEST = 1
    }
}
