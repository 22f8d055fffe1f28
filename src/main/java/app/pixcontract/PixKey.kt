/*
 * Runs the Pix key manager screen as a loop. The view emits PixKeyCommand values, PixKeyInteractor
 * handles them by calling WalletService or the activity, and PixKeyPresenter turns each outcome
 * into a PixKeyViewModel on a BehaviorSubject. The interactor keeps the last loaded keys and the
 * editing flag and passes both into every presenter call, so each model stands complete on its
 * own. start must run before the view's commands arrive, and stop disposes the pending requests.
 */
package app.pixcontract

import android.app.Activity
import android.content.Intent
import app.pix.CardKey
import app.pix.KeyStatus
import app.pixtype.PixKeyType
import com.brasanor.components.infostate.InfoState
import common.infostate.InfoType
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mz.infostateevents.EventType
import mz.infostateevents.walletInfoState
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.resources.R
import mz.walletapi.PixKey
import mz.walletapi.WalletService

/**
 * The interactor receives KeysLoaded, Copied, RemoveRequested and Dismiss too, but does nothing
 * with them.
 */
sealed class PixKeyCommand {
    object Back : PixKeyCommand()
    object Edit : PixKeyCommand()
    object Help : PixKeyCommand()
    object Refresh : PixKeyCommand()
    object RemoveRequested : PixKeyCommand()
    object Dismiss : PixKeyCommand()
    data class KeysLoaded(val keys: List<CardKey>) : PixKeyCommand()
    data class Copied(val type: PixKeyType) : PixKeyCommand()
    data class Status(val type: PixKeyType, val status: KeyStatus) : PixKeyCommand()
    data class Blocked(val type: PixKeyType) : PixKeyCommand()
    data class Remove(val type: PixKeyType) : PixKeyCommand()
}

/**
 * Each presenter call fills only the fields it needs and leaves the others at their defaults.
 */
data class PixKeyViewModel(
    val keys: List<CardKey>? = null,
    val editing: Boolean = false,
    val error: InfoState.ComponentModel? = null,
    val loading: LoadingModel? = null,
    val loadingDialog: Boolean = false
)

interface PixKeyView {
    val output: Subject<PixKeyCommand>
}

class PixKeyPresenter @Inject constructor(private val activity: Activity) {
    val output: BehaviorSubject<PixKeyViewModel> = BehaviorSubject.create()

    /**
     * A loading model keeps the editing flag but carries no keys.
     */
    fun showLoading(editing: Boolean) = output.onNext(PixKeyViewModel(editing = editing, loading = LoadingModel()))

    /**
     * Maps each server key to a card and gives every card the same editing flag. With
     * loadingDialog, the list stays in the model while a removal runs.
     */
    fun showKeys(keys: List<PixKey>, editing: Boolean, loadingDialog: Boolean = false) =
        output.onNext(PixKeyViewModel(keys = keys.map { it.toCard(editing) }, editing = editing, loadingDialog = loadingDialog))

    fun showError(editing: Boolean) = output.onNext(
        PixKeyViewModel(
            editing = editing,
            error = walletInfoState(
                InfoType.Error,
                activity.getString(R.string.pix_error_title),
                activity.getString(R.string.pix_keys_error_description),
                activity.getString(R.string.wallet_try_again),
                EventType.RETRY.value
            )
        )
    )

    /**
     * Explains a held key with a warning whose description names the key's kind through typeTitle.
     */
    fun showBlocked(type: PixKeyType, editing: Boolean) = output.onNext(
        PixKeyViewModel(
            editing = editing,
            error = walletInfoState(
                InfoType.Warning,
                activity.getString(R.string.pix_key_blocked_title),
                activity.getString(R.string.pix_key_blocked_description, typeTitle(type)),
                activity.getString(R.string.pix_key_understood),
                EventType.CONTINUE.value
            )
        )
    )

    private fun PixKey.toCard(editing: Boolean) = CardKey(type, typeTitle(type), value, status, editing)

    /**
     * The when must stay exhaustive, so a new PixKeyType constant must be given a title here.
     */
    private fun typeTitle(type: PixKeyType) = activity.getString(
        when (type) {
            PixKeyType.CPF -> R.string.pix_key_cpf
            PixKeyType.PHONE -> R.string.pix_key_phone
            PixKeyType.EMAIL -> R.string.pix_key_email
            PixKeyType.EVP -> R.string.pix_key_evp
        }
    )
}

/**
 * The key manager: Refresh loads the account's keys from the wallet's server; Edit turns removal on and off; a key
 * to register opens its registering screen (the random key's offer for EVP); Remove removes the key at the server
 * and shows the keys it answers; a key held by a claim says so; Help opens the Pix FAQ; Back closes. Started by a
 * claim's link ("key_type"), the key of that kind is acted on, once the keys load, as a tap on its card would.
 */
class PixKeyInteractor @Inject constructor(
    private val view: PixKeyView,
    private val presenter: PixKeyPresenter,
    private val service: WalletService,
    private val activity: Activity
) {
    private val disposables = CompositeDisposable()
    private var editing = false
    private var keys: List<PixKey> = emptyList()
    /**
     * Read once from the launching intent. An absent or unknown key_type name gives null.
     */
    private var claimed = activity.intent.getStringExtra("key_type")?.let { type -> PixKeyType.values().find { it.name == type } }

    fun start() {
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    fun stop() = disposables.clear()

    private fun handle(command: PixKeyCommand) {
        when (command) {
            PixKeyCommand.Refresh -> load()
            PixKeyCommand.Edit -> {
                // Toggles removal mode and redraws from the cached keys, with no call to the
                // server.
                editing = !editing
                presenter.showKeys(keys, editing)
            }
            PixKeyCommand.Help -> activity.startActivity(wallet("faq.PixInitialFaqActivity"))
            PixKeyCommand.Back -> activity.finish()
            is PixKeyCommand.Status -> if (command.status == KeyStatus.REGISTER || command.status == KeyStatus.DELETED) {
                activity.startActivity(
                    if (command.type == PixKeyType.EVP) wallet("pixkeys.view.PixEvpActivity")
                    else wallet("register.view.PixRegisterActivity").putExtra("key_type", command.type.name)
                )
            }
            is PixKeyCommand.Blocked -> presenter.showBlocked(command.type, editing)
            is PixKeyCommand.Remove -> remove(command.type)
            is PixKeyCommand.KeysLoaded, is PixKeyCommand.Copied, PixKeyCommand.RemoveRequested, PixKeyCommand.Dismiss -> Unit
        }
    }

    private fun load() {
        presenter.showLoading(editing)
        // On failure the cached keys are kept as they were, and only the retry error is shown.
        disposables.add(service.pixKeys().subscribe({
            keys = it.keys
            presenter.showKeys(keys, editing)
            // claimed is cleared before handle runs, so the claimed key is acted on once, even
            // when Refresh loads the keys again. For example, key_type PHONE with the PHONE key
            // under a claim shows the blocked warning.
            keys.find { key -> key.type == claimed }?.let { key ->
                claimed = null
                val held = key.status == KeyStatus.PORTABILITY || key.status == KeyStatus.OWNERSHIP
                handle(if (held) PixKeyCommand.Blocked(key.type) else PixKeyCommand.Status(key.type, key.status))
            }
        }, { LogUtil.e(it); presenter.showError(editing) }))
    }

    private fun remove(type: PixKeyType) {
        // The current list stays in the model under a loading dialog until the server answers.
        presenter.showKeys(keys, editing, loadingDialog = true)
        disposables.add(service.removePixKey(type).subscribe({
            keys = it.keys
            // A successful removal leaves removal mode, so the list the server answers comes back
            // as plain cards.
            editing = false
            presenter.showKeys(keys, editing)
        }, { LogUtil.e(it); presenter.showError(editing) }))
    }

    /**
     * Builds an explicit intent by class name, appending the given suffix to a fixed package
     * prefix.
     */
    private fun wallet(name: String) = Intent().setClassName(activity, "com.brasanor.magalupay.$name")
}
