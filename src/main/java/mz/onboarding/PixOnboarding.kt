/*
 * An onboarding screen with two choices. The view emits commands, the interactor reacts to them
 * while started, and the presenter publishes view models that the view redraws from. Start shows a
 * loading state, opens the Pix home by class name and finishes this activity, so back from the
 * home does not return here.
 */
package mz.onboarding

import android.app.Activity
import android.content.Intent
import com.brasanor.components.infostate.InfoState
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import mz.loading.LoadingModel
import mz.logging.LogUtil

sealed class PixOnboardingCommand {
    object Start : PixOnboardingCommand()
    object Back : PixOnboardingCommand()
}

/**
 * Both null means there is nothing to show.
 */
data class PixOnboardingViewModel(
    val loadingModel: LoadingModel? = null,
    val infoState: InfoState.ComponentModel? = null
)

interface PixOnboardingView {
    val output: Observable<PixOnboardingCommand>
}

class PixOnboardingPresenter @Inject constructor() {
    val output: BehaviorSubject<PixOnboardingViewModel> = BehaviorSubject.create()

    fun start() = Unit

    fun stop() = Unit

    /**
     * Sets only the loading; infoState stays null.
     */
    fun showLoading() = output.onNext(PixOnboardingViewModel(loadingModel = LoadingModel()))
}

/** Start shows the loading and goes on to the Pix home; back closes the onboarding. */
class PixOnboardingInteractor @Inject constructor(
    private val view: PixOnboardingView,
    private val presenter: PixOnboardingPresenter,
    private val activity: Activity
) {
    private val disposables = CompositeDisposable()

    fun start() {
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    fun stop() = disposables.clear()

    private fun handle(command: PixOnboardingCommand) {
        when (command) {
            PixOnboardingCommand.Start -> {
                presenter.showLoading()
                // The class name is resolved inside this app's package.
                activity.startActivity(Intent().setClassName(activity, "com.brasanor.magalupay.homepix.view.HomePixActivity"))
                // Finishing right after the start takes this screen off the back stack.
                activity.finish()
            }
            PixOnboardingCommand.Back -> activity.finish()
        }
    }
}
