/*
 * Drives the screen that asks the user to update the app. The interactor turns the view's commands
 * into actions. Start makes the presenter publish a warning info state through its
 * BehaviorSubject, Confirm opens the app's store listing, and Back finishes the activity. start
 * subscribes to the view's commands and stop drops that subscription.
 */
package mz.updateapp

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.brasanor.components.infostate.InfoState
import common.infostate.InfoType
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import mz.logging.LogUtil
import mz.resources.R

/** What the update-app screen asks for. */
sealed class Command {
    object Start : Command()
    object Confirm : Command()
    object Back : Command()
}

data class UpdateAppViewModel(val infoStateModel: InfoState.ComponentModel?)

interface UpdateAppView {
    val output: Observable<Command>
}

/** Turns the screen's state into the info state the activity binds. */
class UpdateAppPresenter @Inject constructor(private val activity: Activity) {
    /**
     * Keeps the last model, so a view that subscribes after Start still gets the warning.
     */
    val output: BehaviorSubject<UpdateAppViewModel> = BehaviorSubject.create()

    fun start() = Unit

    fun stop() = Unit

    /**
     * Texts are read from the activity's resources at call time; the primary button carries the
     * action "update", and the info and secondary button texts are empty.
     */
    fun showUpdate() {
        output.onNext(
            UpdateAppViewModel(
                InfoState.ComponentModel(
                    type = InfoType.Warning,
                    image = InfoState.Image.StaticImage(R.drawable.info_warning),
                    title = activity.getString(R.string.update_app_title),
                    description = activity.getString(R.string.update_app_description),
                    info = "",
                    buttonPrimaryLabel = activity.getString(R.string.update_app_confirm),
                    primaryAction = "update",
                    buttonSecondaryLabel = "",
                    backEnabled = true
                )
            )
        )
    }
}

/** Start shows the "update your app" state; Confirm opens the app's store page; Back closes the screen. */
class UpdateAppInteractor @Inject constructor(
    private val view: UpdateAppView,
    private val presenter: UpdateAppPresenter,
    private val activity: Activity
) {
    private val disposables = CompositeDisposable()

    fun start() {
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    /**
     * clear keeps the composite usable, so start can subscribe again.
     */
    fun stop() = disposables.clear()

    private fun handle(command: Command) {
        when (command) {
            Command.Start -> presenter.showUpdate()
            Command.Confirm -> openStore()
            Command.Back -> activity.finish()
        }
    }

    private fun openStore() {
        // The store app's scheme is tried first; when no app handles it, the
        // ActivityNotFoundException leads to the same package page as a web link.
        val uri = Uri.parse("market://details?id=" + activity.packageName)
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName))
            )
        }
    }
}
