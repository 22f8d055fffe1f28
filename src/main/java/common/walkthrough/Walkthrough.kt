/*
 * The account-opening walkthrough step, split into view, presenter and interactor: the view emits
 * Commands, WalkthroughInteractor acts on them, and WalkthroughPresenter publishes
 * WalkthroughViewModel states through a BehaviorSubject. The first Reset shows three fixed pages
 * with the sheet model. At the end the view either asks for the sheet, which opens as a navigation
 * destination, or proceeds directly. Proceeding shows loading and sends the step to ModularFlow.
 * start subscribes to the view; stop clears subscriptions, a pending send included.
 */
package common.walkthrough

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.brasanor.component.imageview.view.ImageView
import com.brasanor.component.model.ModuleAction
import com.brasanor.component.walkthrough.model.Walkthrough
import com.brasanor.components.infostate.InfoState
import com.google.gson.JsonObject
import common.bottomsheet.BaseBottomSheet
import common.bottomsheet.BottomSheetModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.modularflow.ModularFlow
import mz.resources.R

sealed class Command {
    object Reset : Command()
    object Back : Command()
    object Loaded : Command()
    object PhoneConfirmed : Command()
    object NoSheet : Command()
    data class ShowSheet(val model: BottomSheetModel) : Command()
}

/** The walkthrough's state: its pages (and the sheet its end shows), or loading, or an info state; finished once sent. */
data class WalkthroughViewModel(
    val walkthroughs: List<Walkthrough.ComponentModel>? = null,
    val sheetModel: BottomSheetModel? = null,
    val loading: LoadingModel? = null,
    val infoState: InfoState.ComponentModel? = null,
    val isFinished: Boolean = false
) {
    /**
     * False both for null and for an empty list.
     */
    val hasWalkthroughs get() = !walkthroughs.isNullOrEmpty()
}

interface WalkthroughView {
    val output: Observable<Command>
}

class WalkthroughPresenter @Inject constructor(private val fragment: Fragment) {
    val output: BehaviorSubject<WalkthroughViewModel> = BehaviorSubject.create()

    fun start() = Unit

    fun stop() = Unit

    /** The digital account's pages, and the sheet that comes before opening it. */
    fun pages() = output.onNext(
        WalkthroughViewModel(
            PAGES.map { (title, description) ->
                Walkthrough.ComponentModel(
                    ImageView.ComponentModel(ImageView.ImageResource.Embedded(R.drawable.card_agreement)),
                    fragment.getString(title), fragment.getString(description),
                    primaryAction = fragment.getString(R.string.wallet_continue)
                )
            },
            BottomSheetModel(
                fragment.getString(R.string.walkthrough_sheet_title),
                fragment.getString(R.string.walkthrough_sheet_description),
                fragment.getString(R.string.walkthrough_sheet_button),
                ModuleAction.NoneAction
            )
        )
    )

    fun loading() = output.onNext(WalkthroughViewModel(loading = LoadingModel()))

    fun error() = output.onNext(WalkthroughViewModel(infoState = ModularFlow.errorState(fragment)))

    fun finished() = output.onNext(WalkthroughViewModel(isFinished = true))

    companion object {
        // Pairs of string resources (title, description); each becomes one page in this order, all
        // with the same image and continue label.
        val PAGES = listOf(
            R.string.walkthrough_1_title to R.string.walkthrough_1_description,
            R.string.walkthrough_2_title to R.string.walkthrough_2_description,
            R.string.walkthrough_3_title to R.string.walkthrough_3_description
        )
    }
}

/**
 * Shows the account's pages; their end shows the sheet (when there is one) whose button — or the end itself when
 * there is none — answers the step and opens the next.
 */
class WalkthroughInteractor @Inject constructor(
    private val view: WalkthroughView,
    private val presenter: WalkthroughPresenter,
    private val fragment: Fragment,
    private val flow: ModularFlow
) {
    private val disposables = CompositeDisposable()
    /**
     * Guards against repeated Reset: the pages are pushed once per interactor, so a later Reset
     * leaves the current state alone.
     */
    private var shown = false

    fun start() {
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    fun stop() {
        disposables.clear()
        // If stopped while a send is still loading, the disposed request will never answer, so the
        // pages are restored for the next start instead of an endless loading.
        if (presenter.output.value?.loading != null) presenter.pages()
    }

    /** The sheet's button was pressed. */
    fun handleAction(action: ModuleAction) = proceed()

    private fun handle(command: Command) {
        when (command) {
            Command.Reset -> if (!shown) {
                shown = true
                presenter.pages()
            }
            Command.Loaded -> Unit
            Command.Back -> flow.back(fragment)
            is Command.ShowSheet -> NavHostFragment.findNavController(fragment)
                .navigate(mz.ev.R.id.walkthroughBottomSheetInfo, BaseBottomSheet.arguments(command.model))
            // The end without a sheet and a confirmed phone answer the step just as the sheet's
            // button does.
            Command.NoSheet, Command.PhoneConfirmed -> proceed()
        }
    }

    private fun proceed() {
        // Loading first, so the view shows progress while the step is sent.
        presenter.loading()
        // The step is answered with {"seen": true}; a refusal brings the pages back, and an error
        // shows ModularFlow's error state.
        disposables.add(flow.send(fragment, STEP, JsonObject().apply { addProperty("seen", true) },
            onRefused = { presenter.pages() },
            onError = presenter::error))
    }

    companion object {
        const val STEP = "walkthrough"
    }
}
