/*
 * Keeps one activity's modular-flow state and moves between its steps. load fetches the step list
 * and the saved answers, send submits a step and navigates to the step the server names next, and
 * back pops or leaves. The id set by load is used by every later submit, so load must succeed
 * first; data is replaced whenever a response carries a new copy.
 */
package mz.modularflow

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.JsonObject
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import mz.logging.LogUtil
import mz.walletops.WalletOpsException
import common.infostate.InfoType
import mz.ev.R
import mz.infostateevents.EventType
import mz.infostateevents.walletInfoState
import mz.walletops.StepAnswer
import mz.walletops.WalletOps

/**
 * The account-opening flow that a ModularActivity runs (its "id" extra names it): the steps the wallet's server asks
 * for, in order, each one a destination of the modular navigation graph. A step's answers go to the server, which
 * names the step after it; the flow ends on the activity's finish when there is none.
 */
class ModularFlow : ViewModel() {

    /**
     * Empty when the activity was started without an "id" extra.
     */
    var id: String = ""
        private set
    /**
     * Step names in the server's order, set by load.
     */
    var steps: List<String> = emptyList()
        private set
    /**
     * Answers so far, keyed by field name; a response that carries data replaces the whole object,
     * and one without data leaves it as it is.
     */
    var data: JsonObject = JsonObject()
        private set

    /**
     * Read on every use rather than held by the view model.
     */
    private val service get() = WalletOps.instance

    /** Asks the server for the flow named by the activity's "id" extra. */
    fun load(activity: Activity): Single<List<String>> {
        id = activity.intent?.getStringExtra("id").orEmpty()
        // The list is also stored in steps; nothing is fetched until the caller subscribes.
        return service.modules(id).map { flow ->
            steps = flow.steps
            flow.data?.let { data = it }
            flow.steps
        }
    }

    /** Hands a step's answers to the server; its answer names the next step. */
    fun submit(step: String, answers: JsonObject): Single<StepAnswer> =
        service.submitStep(id, step, answers).doOnSuccess { answer -> answer.data?.let { data = it } }

    /** The answer already given for [key] in an earlier step (or the customer's data the server had). */
    fun value(key: String): String = data.get(key)?.takeIf { !it.isJsonNull }?.asString.orEmpty()

    /**
     * Sends a step's answers and opens the step the server names; a refusal (422) hands on the server's message for
     * the customer, any other failure [onError].
     */
    fun send(fragment: Fragment, step: String, answers: JsonObject, onRefused: (String) -> Unit, onError: () -> Unit): Disposable =
        submit(step, answers).subscribe({ go(fragment, it.next) }, { error ->
            if (error is WalletOpsException && error.code == 422) onRefused(error.message.orEmpty())
            else {
                // Only failures other than 422 are logged; a refusal is an expected answer that is
                // shown to the customer.
                LogUtil.e(error)
                onError()
            }
        })

    /** Opens [step] (the first step leaves the loading screen off the back stack); none left finishes the flow. */
    fun go(fragment: Fragment, step: String?) {
        // A null step, or a name missing from DESTINATIONS, ends the flow: for example, a next of
        // "done" finishes the activity.
        val destination = step?.let(DESTINATIONS::get)
        if (destination == null) {
            fragment.activity?.finish()
            return
        }
        // Dropping the loading screen from the back stack means that back from the first step
        // finishes the flow instead of returning to the spinner.
        val options = NavOptions.Builder()
            .apply { if (fragment.javaClass.simpleName == "InitLoadingFragment") setPopUpTo(R.id.initLoadingFragment, true) }
            .build()
        // The destination gets no arguments.
        NavHostFragment.findNavController(fragment).navigate(destination, null, options)
    }

    /** Back goes to the step before; from the first step it leaves the flow. */
    fun back(fragment: Fragment) {
        // popBackStack returns false when nothing is left to pop, which happens on the first step.
        if (!NavHostFragment.findNavController(fragment).popBackStack()) fragment.activity?.finish()
    }

    /**
     * DESTINATIONS keys must match the server's step names exactly, or go finishes the flow at
     * that step.
     */
    companion object {
        /** The info state of a step that could not reach the server: its button retries. */
        fun errorState(fragment: Fragment) = walletInfoState(
            InfoType.Error,
            fragment.getString(mz.resources.R.string.pix_error_title),
            fragment.getString(mz.resources.R.string.modular_error),
            fragment.getString(mz.resources.R.string.wallet_try_again),
            EventType.RETRY.value
        )


        /** The server's step names and the graph's destinations. */
        val DESTINATIONS = mapOf(
            "walkthrough" to R.id.walkthroughFragment,
            "cpf" to R.id.cpfValidatorFragment,
            "basic_info" to R.id.basicInfoFragment,
            "email" to R.id.emailInfoFragment,
            "phone" to R.id.phoneInfoFragment,
            "phone_validation" to R.id.phoneValidationFragment,
            "nationality" to R.id.nationalityFragment,
            "income" to R.id.incomeInfoFragment,
            "professional_data" to R.id.professionalDataFragment,
            "address" to R.id.startAddressFragment,
            "due_day" to R.id.dueDayFragment,
            "terms" to R.id.termsFragment,
            "selfie" to R.id.orientationFragment,
            "card_agreement" to R.id.cardAgreementFragment,
            "card_completion" to R.id.cardCompletionFragment,
            "card_completion_success" to R.id.cardCompletionSuccessFragment
        )

        /** The flow of the fragment's activity (one per ModularActivity). */
        fun of(fragment: Fragment): ModularFlow = ViewModelProvider(fragment.requireActivity()).get(ModularFlow::class.java)
    }
}
