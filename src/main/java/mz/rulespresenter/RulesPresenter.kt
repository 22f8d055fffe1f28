/*
 * Turns RulesInput commands into rule states and navigation. Load runs the interactor's request
 * and reports its progress as states, while Close and Open only emit navigation. dispose ends any
 * running request.
 */
package mz.rulespresenter

import com.brasanor.mlapp.rules.list.interactor.RulesInteractor
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import mz.mvp.MvpPresenter
import mz.rulesinput.RulesInput
import mz.rulesstate.RulesState
import mz.rulesviewmodel.RulesDestination
import mz.rulesviewmodel.RulesNavigation

// Loads the promotion rules and says where a click goes.
class RulesPresenter(private val interactor: RulesInteractor) : MvpPresenter<RulesInput, RulesState, RulesNavigation> {

    /**
     * A BehaviorSubject keeps the latest state, so a view that subscribes again gets it at once.
     * process also reads its value to decide whether to load.
     */
    private val states = BehaviorSubject.create<RulesState>()
    /**
     * A PublishSubject only reaches current subscribers, so a navigation emitted while nothing is
     * subscribed is lost.
     */
    private val navigation = PublishSubject.create<RulesNavigation>()
    private val disposables = CompositeDisposable()

    override fun states(): Observable<RulesState> = states

    override fun navigation(): Observable<RulesNavigation> = navigation

    override fun process(input: RulesInput) {
        when (input) {
            // Load is skipped while loading or after success. It runs before any state exists
            // (value is null) or after Failed, so TryAgain after an error refetches.
            RulesInput.Load -> if (states.value !is RulesState.Loaded && states.value != RulesState.Loading) load()
            RulesInput.Close -> navigation.onNext(RulesNavigation(RulesDestination.Back))
            is RulesInput.Open -> navigation.onNext(RulesNavigation(RulesDestination.Details(input.rule)))
        }
    }

    private fun load() {
        states.onNext(RulesState.Loading)
        // The subscription stays in disposables until dispose. A request started after dispose is
        // disposed as soon as it is added.
        disposables.add(interactor.rules().subscribe(
            { states.onNext(RulesState.Loaded(it)) },
            { states.onNext(RulesState.Failed(it)) }
        ))
    }

    override fun dispose() = disposables.dispose()

    override fun isDisposed() = disposables.isDisposed
}
