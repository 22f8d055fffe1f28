/*
 * Runs the Pix receipt screen as one loop. The view's commands reach PixReceiptInteractor, which
 * fetches the receipt from WalletQrService and hands each step to PixReceiptPresenter. The
 * presenter's BehaviorSubject carries Loading, Error or Content back for the view to render. Share
 * and save draw the view's receipt container into a PNG file. The interactor's start must run
 * before any command is handled, and stop drops its subscriptions.
 */
package mz.receipt

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.view.ViewGroup
import androidx.core.content.FileProvider
import app.toc.TocActionType
import app.toc.TocButton
import app.toc.TocModel
import com.brasanor.components.infostate.InfoState
import common.infostate.InfoType
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import mz.infostateevents.EventType
import mz.infostateevents.walletInfoState
import mz.logging.LogUtil
import mz.receiptheader.ReceiptHeaderItem
import mz.receiptui.ReceiptFieldModel
import mz.resources.R
import mz.walletqr.ReceiptResponse
import mz.walletqr.WalletQrService

/** The Pix receipt screen (PixReceiptActivity): what it reports and the container its receipt is drawn in. */
interface PixReceiptView {
    /**
     * Commands from the screen; the interactor subscribes to this stream in start and acts on each
     * command.
     */
    val output: Observable<PixReceiptCommand>
    fun receiptContainer(): ViewGroup
}

sealed class PixReceiptCommand {
    object Load : PixReceiptCommand()
    object Retry : PixReceiptCommand()
    object Back : PixReceiptCommand()
    object BackToHome : PixReceiptCommand()
    data class TocClick(val action: TocButton) : PixReceiptCommand()
    data class Download(val value: String) : PixReceiptCommand()
}

sealed class PixReceiptViewModel {
    object Loading : PixReceiptViewModel()
    data class Error(val state: InfoState.ComponentModel) : PixReceiptViewModel()
    data class Content(val header: ReceiptHeaderItem, val buttons: TocModel, val sections: List<ReceiptSection>) :
        PixReceiptViewModel()
}

/** A titled group of the receipt's lines. */
data class ReceiptSection(val title: String, val items: List<ReceiptField>)

/** A line of the receipt, by how it is shown. */
sealed class ReceiptField {
    data class Info(val field: ReceiptFieldModel) : ReceiptField()
    data class Detail(val field: ReceiptFieldModel) : ReceiptField()
    data class Note(val field: ReceiptFieldModel) : ReceiptField()
    data class Download(val field: ReceiptFieldModel) : ReceiptField()
}

class PixReceiptPresenter @Inject constructor(private val activity: Activity) {
    /**
     * A BehaviorSubject keeps the last state, so a view that subscribes late still gets it, and
     * receiptText can read its value.
     */
    val output: BehaviorSubject<PixReceiptViewModel> = BehaviorSubject.create()

    fun start() = Unit

    fun stop() = Unit

    fun showLoading() = output.onNext(PixReceiptViewModel.Loading)

    fun showError() = output.onNext(
        PixReceiptViewModel.Error(
            walletInfoState(
                InfoType.Error,
                activity.getString(R.string.receipt_error_title),
                activity.getString(R.string.receipt_error_description),
                activity.getString(R.string.pix_try_again),
                EventType.RETRY.value
            )
        )
    )

    /**
     * The header comes from the receipt's title and date, the two buttons are in share-then-save
     * order, and every section and field is mapped in the order received.
     */
    fun show(receipt: ReceiptResponse) = output.onNext(
        PixReceiptViewModel.Content(
            header = ReceiptHeaderItem(receipt.title, receipt.date),
            buttons = TocModel(
                listOf(
                    TocButton(activity.getString(R.string.receipt_share), TocActionType.SHARE),
                    TocButton(activity.getString(R.string.receipt_save), TocActionType.SAVE)
                )
            ),
            sections = receipt.sections.map { section ->
                ReceiptSection(section.title, section.items.map { it.toField() })
            }
        )
    )

    /**
     * The type is matched exactly, so only the lowercase strings pick a kind: "note" gives Note,
     * while "Note" or an unknown type falls through to Info.
     */
    private fun ReceiptResponse.Field.toField(): ReceiptField {
        val model = ReceiptFieldModel(label, value)
        return when (type) {
            "detail" -> ReceiptField.Detail(model)
            "note" -> ReceiptField.Note(model)
            "download" -> ReceiptField.Download(model)
            else -> ReceiptField.Info(model)
        }
    }
}

/**
 * Load (and Retry) fetch the receipt of the transfer the screen was started with ("transaction_id"); share sends
 * a picture of the receipt to the app the user picks; save writes that picture to the pictures folder; a download
 * line opens its address; Back closes, BackToHome returns to the Pix home.
 */
class PixReceiptInteractor @Inject constructor(
    private val view: PixReceiptView,
    private val presenter: PixReceiptPresenter,
    private val service: WalletQrService,
    private val activity: Activity
) {
    /**
     * Holds the view's subscription and one subscription per load; stop clears them all, and the
     * container still accepts new ones afterwards.
     */
    private val disposables = CompositeDisposable()
    /**
     * Read from the starting intent on each use; a missing extra gives "", so the request uses an
     * empty id and files are named comprovante-.png.
     */
    private val transactionId get() = activity.intent.getStringExtra(EXTRA_TRANSACTION_ID).orEmpty()

    fun start() {
        // An error on the view's stream is logged, and under RxJava rules that error ends this
        // subscription.
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    fun stop() = disposables.clear()

    private fun handle(command: PixReceiptCommand) {
        when (command) {
            PixReceiptCommand.Load, PixReceiptCommand.Retry -> load()
            PixReceiptCommand.Back -> activity.finish()
            // Opens the Pix home by class name; with CLEAR_TOP and SINGLE_TOP, an instance already
            // in the task is brought forward and the screens above it are closed. This screen then
            // finishes.
            PixReceiptCommand.BackToHome -> {
                activity.startActivity(
                    Intent().setClassName(activity, "com.brasanor.magalupay.homepix.view.HomePixActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                )
                activity.finish()
            }
            is PixReceiptCommand.TocClick -> when (command.action.type) {
                TocActionType.SHARE -> share()
                TocActionType.SAVE -> save(File(picturesDir(), "comprovante-$transactionId.png"))
            }
            is PixReceiptCommand.Download -> activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(command.value)))
        }
    }

    /**
     * The Loading state is emitted before the request starts; a failure is logged and then shown
     * as the error state.
     */
    private fun load() {
        presenter.showLoading()
        disposables.add(service.receipt(transactionId).subscribe(presenter::show) {
            LogUtil.e(it)
            presenter.showError()
        })
    }

    /**
     * getExternalFilesDir can return null when shared storage is unavailable, so the app's
     * internal folder is used instead; mkdirs creates the folder when it is missing.
     */
    private fun picturesDir(): File =
        (activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: activity.filesDir).apply { mkdirs() }

    /**
     * Writes the picture to the cache folder and exposes it through the FileProvider named by the
     * file_provider_name string. It grants the chosen app read access to that uri and sends the
     * receipt text as well.
     */
    private fun share() {
        val file = save(File(activity.cacheDir, "comprovante-$transactionId.png"))
        val send = Intent(Intent.ACTION_SEND)
            .setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider_name), file))
            .putExtra(Intent.EXTRA_TEXT, receiptText())
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.receipt_share)))
    }

    /** The receipt as it shows, drawn on a white picture. */
    private fun save(file: File): File {
        val receipt = view.receiptContainer()
        // createBitmap rejects a zero size, which a container that is not yet laid out has; a 0×0
        // container therefore yields a 1×1 white picture instead of an exception.
        val width = receipt.width.coerceAtLeast(1)
        val height = receipt.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // A new ARGB_8888 bitmap is transparent, so white is painted before the view draws on it.
        Canvas(bitmap).apply { drawColor(Color.WHITE) }.let(receipt::draw)
        // PNG ignores the quality argument; use closes the stream even when writing throws, and
        // the exception still propagates.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * Built from the presenter's latest state; while loading, after an error or before any state
     * exists, it is an empty string.
     */
    private fun receiptText(): String {
        val content = presenter.output.value as? PixReceiptViewModel.Content ?: return ""
        // The first line is "title — date"; then each section gives its title followed by one
        // "label: value" line per field, all joined with newlines.
        return (listOf("${content.header.header} — ${content.header.content}") + content.sections.flatMap { section ->
            listOf(section.title) + section.items.map { field ->
                val model = when (field) {
                    is ReceiptField.Info -> field.field
                    is ReceiptField.Detail -> field.field
                    is ReceiptField.Note -> field.field
                    is ReceiptField.Download -> field.field
                }
                "${model.label}: ${model.value}"
            }
        }).joinToString("\n")
    }

    companion object {
        const val EXTRA_TRANSACTION_ID = "transaction_id"
    }
}

