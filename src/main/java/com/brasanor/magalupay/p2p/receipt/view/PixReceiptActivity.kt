/*
 * Displays a Pix receipt. It renders view models from the presenter as a loading, error or content
 * screen, and turns user input into PixReceiptCommand values on its output subject. Input comes
 * from the header, the info state, the button group, download fields and the back key. Save and
 * share first need write-storage permission: without it the command is parked in pendingToc and
 * only emitted once the permission result grants it. onCreate binds the component outputs and
 * subscribes to the presenter, then starts the interactor and presenter and emits Load. onDestroy
 * stops both and clears the subscriptions.
 */
package com.brasanor.magalupay.p2p.receipt.view

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.brasanor.component.receipt.ReceiptHeaderItemComponent
import com.brasanor.component.toc.TocButtonGroupComponent
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.theme.model.Theme
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.base.BaseActivity
import io.reactivex.rxkotlin.plusAssign
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import mz.logging.LogUtil
import mz.p2p.R
import mz.receipt.PixReceiptCommand
import mz.receipt.PixReceiptInteractor
import mz.receipt.PixReceiptPresenter
import mz.receipt.PixReceiptView
import mz.receipt.PixReceiptViewModel
import mz.receipt.ReceiptField
import mz.receipt.ReceiptSection
import mz.receiptui.ReceiptDetailComponent
import mz.receiptui.ReceiptDownloadComponent
import mz.receiptui.ReceiptDownloadEvent
import mz.receiptheader.ReceiptHeaderAction
import mz.receiptui.ReceiptInfoComponent
import mz.receiptui.ReceiptNoteComponent
import mz.receiptui.ReceiptSectionTitleComponent
import mz.rx.RxProvider
import mz.theme.ThemeAware as ThemeProvider
import app.toc.Action as TocAction2
import app.toc.TocActionType

@Suppress("MayBeConstant", "UNUSED_VARIABLE")
class PixReceiptActivity(
) : BaseActivity(R.layout.activity_pix_receipt), PixReceiptView, dagger.android.HasAndroidInjector {

    @Inject
    lateinit var presenter: PixReceiptPresenter

    @Inject
    lateinit var interactor: PixReceiptInteractor

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var rxProvider: RxProvider

    /**
     * Read once from the launching intent and false when the extra is missing. It makes back,
     * header and error-screen back actions emit BackToHome instead of Back.
     */
    private val isHome: Boolean by lazy {
        intent.getBooleanExtra("extra_pix_receipt_home", false)
    }

    /**
     * A BehaviorSubject keeps the latest command and replays it to each new subscriber, so the
     * Load sent at the end of onCreate is still delivered to anyone who subscribes later.
     */
    override val output: io.reactivex.subjects.BehaviorSubject<PixReceiptCommand> = io.reactivex.subjects.BehaviorSubject.create<PixReceiptCommand>()
    /**
     * Holds the save or share click waiting on a permission dialog. It is cleared only when a
     * grant arrives.
     */
    private var pendingToc: PixReceiptCommand.TocClick? = null

    private val disposables by lazy { rxProvider.compositeDisposable() }
    private val spareDisposables by lazy { rxProvider.compositeDisposable() }

    override fun androidInjector() = dispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the presenter, interactor and rxProvider exist
        // before anything reads them.
        dagger.android.AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Component outputs are bound before the presenter subscription and the Load command, so
        // no early click is missed.
        bindComponentOutputs()
        bindTheme()

        disposables += presenter.output
            .subscribe(::render, LogUtil::e)

        interactor.start()
        presenter.start()

        // Emitted last, once every subscription and start call is in place.
        output.onNext(PixReceiptCommand.Load)
    }

    override fun receiptContainer(): ViewGroup =
        findViewById(R.id.receipt_items)

    override fun onDestroy() {
        super.onDestroy()

        interactor.stop()
        presenter.stop()
        // Clearing drops the presenter, theme and component subscriptions held in this container.
        disposables.clear()
    }

    /**
     * Views are looked up again on every render. Each branch sets the visibility of all five
     * views, so exactly one of the progress bar, the info state or the header/list/buttons group
     * is shown.
     */
    private fun render(viewModel: PixReceiptViewModel) {
        val header = findViewById<ReceiptHeaderItemComponent>(R.id.receipt_header)
        val list = findViewById<View>(R.id.receipt_list)
        val items = findViewById<LinearLayout>(R.id.receipt_items)
        val buttons = findViewById<TocButtonGroupComponent>(R.id.receipt_buttons)
        val progressBar = findViewById<ProgressBar>(R.id.receipt_load)
        val infoState = findViewById<InfoStateComponent>(R.id.info_state)
        when (viewModel) {
            PixReceiptViewModel.Loading -> {
                header.setVisibility(View.GONE)
                list.setVisibility(View.GONE)
                buttons.setVisibility(View.GONE)
                progressBar.setVisibility(View.VISIBLE)
                infoState.setVisibility(View.GONE)
            }

            is PixReceiptViewModel.Error -> {
                header.setVisibility(View.GONE)
                list.setVisibility(View.GONE)
                buttons.setVisibility(View.GONE)
                progressBar.setVisibility(View.GONE)
                infoState.setVisibility(View.VISIBLE)
                // The error view model carries its own state for the info component, and the retry
                // or back events it produces come back through mapInfoState.
                infoState.bind(viewModel.state)
            }

            is PixReceiptViewModel.Content -> {
                header.setVisibility(View.VISIBLE)
                list.setVisibility(View.VISIBLE)
                buttons.setVisibility(View.VISIBLE)
                progressBar.setVisibility(View.GONE)
                infoState.setVisibility(View.GONE)

                header.bind(viewModel.header)
                buttons.bindModel(viewModel.buttons)
                // The sections are rebuilt from scratch on each Content render.
                renderReceipt(viewModel.sections, items)
            }
        }
    }

    private fun renderReceipt(receipt: List<ReceiptSection>, receiptView: LinearLayout) {
        // Clearing first stops repeated Content renders from adding duplicate rows. For example,
        // two renders of three sections still show three titles.
        receiptView.removeAllViews()
        // Each section adds one title view and then one view per field, in list order.
        receipt.forEach { item ->
            receiptView.addView(
                ReceiptSectionTitleComponent(this).apply { title(item.title) }
            )
            item.items.forEach { field ->
                receiptView.addView(
                    when (field) {
                        is ReceiptField.Info -> ReceiptInfoComponent(this).apply {
                            field(field.field)
                        }

                        is ReceiptField.Detail -> ReceiptDetailComponent(this).apply {
                            field(field.field)
                        }

                        is ReceiptField.Note -> ReceiptNoteComponent(this).apply {
                            // A Note field is shown with its own value.
                            field(field.field)
                        }

                        is ReceiptField.Download -> ReceiptDownloadComponent(this).apply {
                            // The download component's click events become Download commands on
                            // this activity's output, not on the component's own output.
                            field(field.field)
                            output
                                .map(::toDownloadCommand)
                                .subscribe({
                                    this@PixReceiptActivity.output.onNext(it)
                                }, LogUtil::e)
                        }
                    }
                )
            }
        }
    }

    private fun bindComponentOutputs() {
        // The header's action is ignored by mapHeaderCommand, so any header action becomes a back
        // command.
        disposables += findViewById<ReceiptHeaderItemComponent>(R.id.receipt_header)
            .output
            .map(::mapHeaderCommand)
            .subscribe({ output.onNext(it) }, LogUtil::e)

        disposables += findViewById<InfoStateComponent>(R.id.info_state)
            .output
            .map(::mapInfoState)
            .subscribe({ output.onNext(it) }, LogUtil::e)

        // Button clicks go through handleToc rather than straight to output, so that save and
        // share can be held back for permission.
        disposables += findViewById<TocButtonGroupComponent>(R.id.receipt_buttons)
            .output
            .map(::mapTocAction)
            .subscribe(::handleToc, LogUtil::e)
    }

    private fun bindTheme() {
        // The theme stream can emit more than once, and each emission repaints both backgrounds.
        disposables += ThemeProvider.Impl(this)
            .observeTheme()
            .subscribe({ applyTheme(it) }, LogUtil::e)
    }

    private fun applyTheme(theme: Theme) {
        findViewById<View>(R.id.receipt_root)
            .setBackgroundColor(theme.grayscaleSlot1)
        findViewById<View>(R.id.receipt_items)
            .setBackgroundColor(theme.grayscaleSlot1)
    }

    private fun handleToc(toc: PixReceiptCommand.TocClick) {
        // isValid is true when the click can be emitted now. SAVE with permission granted gives
        // !false = true, shows the saved dialog and emits. SAVE without permission gives !true =
        // false: the click is parked and a request with code 1 is made. SHARE uses code 2. Any
        // other type is emitted at once.
        val isValid = when (toc.action.type) {
            TocActionType.SAVE -> !requestStoragePermission(1, toc)
            TocActionType.SHARE -> !requestStoragePermission(2, toc)
            else -> true
        }

        if (isValid) {
            output.onNext(toc)
        }

    }

    // Returns true when the permission had to be requested; code 1 is save, 2 is share.
    private fun requestStoragePermission(code: Int, toc: PixReceiptCommand.TocClick): Boolean {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // The click is parked before the request so that onRequestPermissionsResult can replay
            // it.
            pendingToc = toc
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), code)
            return true
        } else {
            if (code == 1) {
                // Only save shows the confirmation here, and it appears before handleToc emits the
                // command.
                showSavedDialog()
            }
        }
        return false
    }

    private fun showSavedDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.pix_receipt_saved_title)
            .setMessage(R.string.pix_receipt_saved_message)
            .setPositiveButton(R.string.pix_receipt_saved_confirmation) { dialog, button ->
                onDialogClick(dialog, button)
            }.show()

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Copied into a local so the null check and the emit below use the same value.
        val pending = pendingToc

        // The command is emitted if any requested permission was granted, a click is pending and
        // the request came from save or share. On denial nothing is emitted and pendingToc keeps
        // the click.
        if (pending != null && grantResults.contains(PackageManager.PERMISSION_GRANTED)
            && requestCode in arrayOf(2, 1)
        ) {
            // Cleared before emitting so the same click cannot be replayed by a later result.
            pendingToc = null
            output.onNext(pending)
            if (requestCode == 1) {
                showSavedDialog()
            }
        }
    }

    override fun onBackPressed() {
        // The default back handling is replaced: back becomes a command, and whatever receives
        // output decides what to do.
        output.onNext(if (isHome) PixReceiptCommand.BackToHome else PixReceiptCommand.Back)
    }

    private fun onDialogClick(dialog: DialogInterface, which: Int) {
        // Nothing to do here.
    }

    /**
     * The when has only a Click branch, so every download event maps to a Download with the
     * event's value.
     */
    private fun toDownloadCommand(event: ReceiptDownloadEvent): PixReceiptCommand.Download = when (event) {
        is ReceiptDownloadEvent.Click -> PixReceiptCommand.Download(event.value)
    }

    private fun mapHeaderCommand(action: ReceiptHeaderAction): PixReceiptCommand =
        if (isHome) PixReceiptCommand.BackToHome else PixReceiptCommand.Back

    private fun mapInfoState(action: PhoneValidationEvent): PixReceiptCommand =
        if (action == PhoneValidationEvent.BackEvent) {
            if (isHome) PixReceiptCommand.BackToHome else PixReceiptCommand.Back
        } else {
            PixReceiptCommand.Retry
        }

    /**
     * Every button click is wrapped with its tocButton, and handleToc reads that button's action
     * type.
     */
    private fun mapTocAction(action: TocAction2): PixReceiptCommand.TocClick = when (action) {
        is TocAction2.TocActionClick -> PixReceiptCommand.TocClick(action.tocButton)
    }

    companion object
}
