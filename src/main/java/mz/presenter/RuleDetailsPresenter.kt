/*
 * Turns rule commands into detail states and a single route effect. States sit in a
 * BehaviorSubject, so a late subscriber sees the current one, and Fetch reads that value to skip
 * loading once a rule is loaded. Routes are published, not replayed.
 */
package mz.presenter

import com.brasanor.mlapp.rules.list.interactor.RulesInteractor
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import mz.interactor.RulesCommand
import mz.mvi.MviPresenter
import mz.router.RuleDetailsRoute
import mz.state.RuleDetailsState
import mz.viewmodel.RuleDetailsRouteViewModel

// Shows the rule handed to the screen, or loads it from
// its address; back goes to the list.
class RuleDetailsPresenter(private val interactor: RulesInteractor) :
    MviPresenter<RulesCommand, RuleDetailsState, RuleDetailsRouteViewModel> {

    private val states = BehaviorSubject.create<RuleDetailsState>()
    private val routes = PublishSubject.create<RuleDetailsRouteViewModel>()
    private val disposables = CompositeDisposable()

    override fun states(): Observable<RuleDetailsState> = states

    override fun effects(): Observable<RuleDetailsRouteViewModel> = routes

    override fun process(action: RulesCommand) {
        // A Show before a Fetch makes the Fetch a no-op. A Fetch after Loading or Failed starts a
        // new request.
        when (action) {
            is RulesCommand.Show -> states.onNext(RuleDetailsState.Loaded(action.rule))
            is RulesCommand.Fetch -> if (states.value !is RuleDetailsState.Loaded) fetch(action.url)
            RulesCommand.Close -> routes.onNext(RuleDetailsRouteViewModel(RuleDetailsRoute.Back))
        }
    }

    private fun fetch(url: String?) {
        // A null address fails at once, with no Loading state and no request.
        if (url == null) return states.onNext(RuleDetailsState.Failed(IllegalArgumentException("no rule and no address")))
        states.onNext(RuleDetailsState.Loading)
        // No scheduler is set here, so results arrive on whatever thread rule() uses.
        disposables.add(interactor.rule(url).subscribe(
            { states.onNext(RuleDetailsState.Loaded(it)) },
            { states.onNext(RuleDetailsState.Failed(it)) }
        ))
    }

    /**
     * This dispose is final: any fetch after it is disposed as soon as it is added.
     */
    override fun dispose() = disposables.dispose()

    fun isDisposed() = disposables.isDisposed
}
