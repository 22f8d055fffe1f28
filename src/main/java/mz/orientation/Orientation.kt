/*
 * Runs the selfie step of a modular flow. The view emits OrientationCommands, and the interactor
 * reacts between start and stop: it opens the camera or the permission disclaimer through
 * navigation and sends a photo to the flow. The presenter publishes either the carousel pages or
 * an info state on a BehaviorSubject. A refused photo shows a warning whose button resends the
 * same photo, and a failed send shows the flow's error state.
 */
package mz.orientation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.brasanor.component.orientationcarousel.model.OrientationCarousel
import com.brasanor.components.infostate.InfoState
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import common.infostate.InfoType
import mz.infostateevents.EventType
import mz.infostateevents.walletInfoState
import mz.bottomsheet.BaseBottomSheetFragment
import mz.logging.LogUtil
import mz.modularflow.ModularFlow
import mz.selfie.R

/** What the selfie's orientation step reports. */
sealed class OrientationCommand {
    object Refresh : OrientationCommand()
    object Back : OrientationCommand()
    /** The info state's button. */
    object Phone : OrientationCommand()
    /**
     * Reported by the view after the camera permission is settled; the interactor does not check
     * the permission itself.
     */
    object CameraGranted : OrientationCommand()
    object CameraDenied : OrientationCommand()
    /**
     * Sent unchanged as the step's answer.
     */
    data class Photo(val photo: String) : OrientationCommand()
}

/** What the orientation step shows: the pages on how to take the selfie (null: the ones it has), or an info state. */
sealed class OrientationViewModel {
    data class Carousel(val items: List<OrientationCarousel.ComponentModel>?) : OrientationViewModel()
    data class Info(val model: InfoState.ComponentModel) : OrientationViewModel()
}

interface OrientationView {
    val output: Observable<OrientationCommand>
}

/**
 * Each method pushes one view model; the BehaviorSubject keeps the latest for a view that
 * subscribes again.
 */
class OrientationPresenter(private val fragment: Fragment) {
    val output: BehaviorSubject<OrientationViewModel> = BehaviorSubject.create()

    fun start() = Unit

    fun stop() = Unit

    /**
     * Builds the pages only when not yet shown; later refreshes send null. The last page, matched
     * by its title id, is the only one with a button label, so of the three pages only the ready
     * page has one.
     */
    fun carousel(shown: Boolean) = output.onNext(OrientationViewModel.Carousel(if (shown) null else PAGES.map { (title, text) ->
        OrientationCarousel.ComponentModel(R.drawable.selfie_orientation, fragment.getString(title), fragment.getString(text),
            if (title == PAGES.last().first) fragment.getString(R.string.selfie_take) else null)
    }))

    fun info(model: InfoState.ComponentModel) = output.onNext(OrientationViewModel.Info(model))

    private companion object {
        val PAGES = listOf(
            R.string.orientation_light_title to R.string.orientation_light_text,
            R.string.orientation_face_title to R.string.orientation_face_text,
            R.string.orientation_ready_title to R.string.orientation_ready_text
        )
    }
}

/**
 * The "selfie" step of the account opening: after the pages on how to take it, the camera opens when the app may use
 * it; else a disclaimer tells why it is needed first. A photo handed here is the step's answer.
 */
class OrientationInteractor(
    private val view: OrientationView,
    private val presenter: OrientationPresenter,
    private val fragment: Fragment,
    private val flow: ModularFlow
) {
    private val disposables = CompositeDisposable()
    /**
     * Reset on stop, so the first Refresh after each start sends the full pages again.
     */
    private var shown = false
    /**
     * The last photo sent, kept so the info state's button can resend it; it is null before any
     * photo is taken.
     */
    private var photo: String? = null

    fun start() {
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    /**
     * Clearing also cancels a send in progress.
     */
    fun stop() {
        shown = false
        disposables.clear()
    }

    private fun handle(command: OrientationCommand) {
        when (command) {
            // carousel reads shown before it is set, so the first Refresh gets the pages and later
            // ones get null.
            OrientationCommand.Refresh -> presenter.carousel(shown).also { shown = true }
            OrientationCommand.Back -> flow.back(fragment)
            // Both destinations must be in the graph of the nav controller that holds this
            // fragment.
            OrientationCommand.CameraGranted -> NavHostFragment.findNavController(fragment).navigate(R.id.selfieFragment)
            // The disclaimer is opened with the title, text and button from disclaimer().
            OrientationCommand.CameraDenied -> NavHostFragment.findNavController(fragment).navigate(R.id.selfiePermissionDisclaimerFragment, disclaimer())
            is OrientationCommand.Photo -> send(command.photo)
            // With no photo yet, the button does nothing.
            OrientationCommand.Phone -> photo?.let(::send)
        }
    }

    private fun send(photo: String) {
        this.photo = photo
        // The third argument handles a refusal: it shows a warning with the message it receives
        // and a retry button that sends the RETRY event. The fourth handles any other failure with
        // the flow's error state.
        disposables.add(flow.send(fragment, STEP, JsonObject().apply { addProperty("photo", photo) }, { message ->
            presenter.info(walletInfoState(InfoType.Warning, fragment.getString(R.string.selfie_refused), message,
                fragment.getString(R.string.wallet_try_again), EventType.RETRY.value))
        }, { presenter.info(ModularFlow.errorState(fragment)) }))
    }

    /**
     * Fills the keys BaseBottomSheetFragment reads for its title, description and button.
     */
    private fun disclaimer() = Bundle().apply {
        putString(BaseBottomSheetFragment.ARG_TITLE, fragment.getString(R.string.camera_disclaimer_title))
        putString(BaseBottomSheetFragment.ARG_DESCRIPTION, fragment.getString(R.string.camera_disclaimer_text))
        putString(BaseBottomSheetFragment.ARG_BUTTON, fragment.getString(R.string.camera_disclaimer_button))
    }

    companion object {
        /**
         * The step name the photo is sent under.
         */
        const val STEP = "selfie"
    }
}
