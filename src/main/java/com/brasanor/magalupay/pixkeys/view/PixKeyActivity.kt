/*
 * Shows the user's Pix keys, rendering presenter view models and sending user actions as
 * PixKeyCommand values through output. onCreate starts the interactor, pipes info-state events and
 * presenter output, and binds the three header buttons, while onResume asks for a Refresh on every
 * return. Each render rebuilds the card list and toggles the edit icon, the info state, the inline
 * loading and a modal loading dialog. Card actions lead to copy, status or remove-confirmation
 * flows that each end in a command. All subscriptions, including theme ones made by the remove
 * dialog, live in subs until onDestroy.
 */
package com.brasanor.magalupay.pixkeys.view

import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import mz.base.BaseActivity
import app.disposables.DisposableExtensions
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import mz.loading.LoadingModel
import mz.logging.LogUtil
import app.pix.CardKey
import app.pix.CardKeyView
import app.pix.KeyStatus
import app.pixcontract.PixKeyCommand
import app.pixcontract.PixKeyInteractor
import app.pixcontract.PixKeyPresenter
import app.pixcontract.PixKeyView
import app.pixcontract.PixKeyViewModel
import app.pixkeys.R
import app.pixtype.PixKeyType
import mz.wrapper.RatingPreferences
import app.snackbar.SnackbarBuilder
import mz.theme.ThemeAware
import mz.dimens.Dimens
import app.utils.copy
import mz.view.ViewUtils
import com.brasanor.components.infostate.InfoState
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_pix_keys.*

class PixKeyActivity :
    BaseActivity(R.layout.activity_pix_keys),
    dagger.android.HasAndroidInjector,
    PixKeyView {

    @field:Inject
    lateinit var presenter: PixKeyPresenter

    @field:Inject
    lateinit var interactor: PixKeyInteractor

    @field:Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @field:Inject
    lateinit var subs: io.reactivex.disposables.CompositeDisposable

    @field:Inject
    lateinit var themeProvider: RatingPreferences

    // A PublishSubject does not replay, so commands emitted while nothing is subscribed are
    // dropped.
    override val output: io.reactivex.subjects.Subject<PixKeyCommand> = io.reactivex.subjects.PublishSubject.create()

    private var alertDialog: AlertDialog? = null

    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        dagger.android.AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        interactor.start()
        DisposableExtensions.add(
            subs,
            info_state.output
                .map(::mapCommand)
                .subscribe(output::onNext, LogUtil::e)
        )
        DisposableExtensions.add(
            subs,
            presenter.output
                .subscribe(::render, LogUtil::e)
        )
        bindButtons()
    }

    // Phone and close events reload the keys, anything else leaves the screen
    private fun mapCommand(command: PhoneValidationEvent): PixKeyCommand {
        return when (command) {
            is PhoneValidationEvent.PhoneEvent,
            is PhoneValidationEvent.CloseEvent -> PixKeyCommand.Refresh
            else -> PixKeyCommand.Back
        }
    }

    private fun bindButtons() {
        btn_back.setOnClickListener { _ -> output.onNext(PixKeyCommand.Back) }
        btn_edit.setOnClickListener { _ -> output.onNext(PixKeyCommand.Edit) }
        btn_help.setOnClickListener { _ -> output.onNext(PixKeyCommand.Help) }
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate on the first launch and again each time the screen comes back, so
        // the keys are reloaded on every return.
        output.onNext(PixKeyCommand.Refresh)
    }

    override fun onDestroy() {
        subs.clear()
        super.onDestroy()
    }

    private fun render(model: PixKeyViewModel) {
        // The list is cleared before renderKeys, so a model with null keys leaves it empty instead
        // of keeping the old cards.
        items.removeAllViews()
        renderKeys(model.keys)
        updateEditButton(model.editing)
        renderInfoState(model.error)
        renderLoading(model.loading)
        showLoadingDialog(loading = model.loadingDialog)
    }

    private fun updateEditButton(editing: Boolean) {
        btn_edit.setImageResource(
            if (editing) {
                R.drawable.ic_pix_done
            } else {
                R.drawable.ic_pix_edit
            }
        )
    }

    private fun renderInfoState(error: InfoState.ComponentModel?) {
        if (error != null) {
            info_state.bind(error)
            ViewUtils.show(info_state)
        } else {
            // With no error, the info state is hidden rather than rebound.
            ViewUtils.hideIfNotNull(info_state)
        }
    }

    private fun renderLoading(loading: LoadingModel?) {
        loading_component.run {
            if (loading != null) {
                bindComponentModel(loading)
                ViewUtils.show(this)
            } else {
                ViewUtils.hideIfNotNull(this)
            }
        }
    }

    private fun showLoadingDialog(loading: Boolean) {
        if (loading) {
            // A true value creates a dialog only when none is showing, so a later false dismisses
            // the one on screen.
            if (alertDialog?.isShowing != true) {
                alertDialog = AlertDialog
                    .Builder(this)
                    .setView(R.layout.loading_dialog)
                    .create()
                alertDialog?.show()
            }
        } else {
            alertDialog?.dismiss()
        }
    }

    private fun renderKeys(keys: List<CardKey>?) {
        // Null keys stop here, so no KeysLoaded is sent for that render.
        keys ?: return
        // Every render that carries keys reports them back through output as KeysLoaded.
        output.onNext(PixKeyCommand.KeysLoaded(keys))
        keys.map { model ->
            CardKeyView(this@PixKeyActivity).apply {
                bind(model, ::handleCardAction)
            }
        }.forEach {
            // Each card is added to items before its params are read, so layoutParams is the
            // LinearLayout kind assigned by that parent; they are then reassigned so the 8dp
            // bottom margin takes effect.
            items.addView(it)

            (it.layoutParams as LinearLayout.LayoutParams).run {
                bottomMargin = Dimens.dp(8)
                it.layoutParams = this
            }
        }
    }

    private fun handleCardAction(action: CardKey.Action) {
        when (action) {
            is CardKey.Action.Copy ->
                copyKeyAndNotify(value = action.value, key = action.key)
            is CardKey.Action.Status ->
                sendStatusCommand(status = action.status, type = action.type)
            is CardKey.Action.Remove ->
                showRemoveDialog(type = action.type)
        }
    }

    private fun copyKeyAndNotify(value: String, key: PixKeyType) {
        // The value goes to the clipboard first, then a snackbar confirms it, and only then is
        // Copied(key) emitted.
        copy(value = value, context = this)
        SnackbarBuilder
            .create(this, themeProvider)
            .text(getString(R.string.pix_key_copy_feedback))
            .length()
            .show()
        output.onNext(PixKeyCommand.Copied(key))
    }

    private fun sendStatusCommand(status: KeyStatus, type: PixKeyType) {
        when (status) {
            // AVAILABLE, DELETED and REGISTER forward the status with its type, while PORTABILITY
            // and OWNERSHIP send Blocked with only the type.
            KeyStatus.AVAILABLE,
            KeyStatus.DELETED,
            KeyStatus.REGISTER -> output.onNext(PixKeyCommand.Status(type, status))
            KeyStatus.PORTABILITY,
            KeyStatus.OWNERSHIP -> output.onNext(PixKeyCommand.Blocked(type))
        }
    }

    private fun showRemoveDialog(type: PixKeyType) {
        // RemoveRequested goes out before the dialog appears, and the choice later yields either
        // Dismiss or Remove(type).
        output.onNext(PixKeyCommand.RemoveRequested)
        AlertDialog.Builder(this)
            .setTitle(R.string.remove_pix_dialog_title)
            .setMessage(getString(R.string.remove_pix_dialog_description))
            .setNeutralButton(R.string.remove_pix_dialog_dismiss) { dialog, _ ->
                dialog.dismiss()
                output.onNext(PixKeyCommand.Dismiss)
            }
            .setPositiveButton(R.string.remove_pix_dialog_action) { dialog, _ ->
                dialog.dismiss()
                output.onNext(PixKeyCommand.Remove(type))
            }
            .create().apply {
                setOnShowListener {
                    // The positive button is fetched in the show listener because an AlertDialog's
                    // buttons are only available once it is shown.
                    val button = getButton(AlertDialog.BUTTON_POSITIVE)
                    // Each time the button's colour is set from supportSlot2 on a theme emission,
                    // this subscription is held in subs, so it lasts until onDestroy rather than
                    // until the dialog closes.
                    DisposableExtensions.add(
                        subs,
                        ThemeAware.Impl(this@PixKeyActivity).themeObservable().subscribe {
                            button.apply {
                                setTextColor(it.supportSlot2)
                                invalidate()
                            }
                        }
                    )
                }
            }.show()
    }
}
