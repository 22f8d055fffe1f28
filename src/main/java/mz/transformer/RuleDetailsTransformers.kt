/*
 * Holds two RxJava mapping functions for the rule details screen. User events become commands, and
 * states become view models that set only the field their state fills, leaving the rest at their
 * defaults.
 */
package mz.transformer

import io.reactivex.functions.Function
import mz.interactor.RulesCommand
import mz.state.RuleDetailsState
import mz.uievent.RuleDetailsUiEvent
import mz.viewmodel.RuleDetailsViewModel

// The rule details' two mappings.
/** A user's event as the presenter's command: a handed rule is shown, else it is loaded from its address. */
class RuleDetailsUiEventTransformer : Function<RuleDetailsUiEvent, RulesCommand> {
    /**
     * A Load that carries a rule shows it without fetching. A Load without a rule, and every
     * Retry, fetches from the event's url.
     */
    override fun apply(event: RuleDetailsUiEvent): RulesCommand = when (event) {
        is RuleDetailsUiEvent.Load -> event.rule?.let { RulesCommand.Show(it) } ?: RulesCommand.Fetch(event.url)
        is RuleDetailsUiEvent.Retry -> RulesCommand.Fetch(event.url)
        RuleDetailsUiEvent.Back -> RulesCommand.Close
    }
}

/** A state as the rule details draw it. */
class RuleDetailsViewModelTransformer : Function<RuleDetailsState, RuleDetailsViewModel> {
    override fun apply(state: RuleDetailsState): RuleDetailsViewModel = when (state) {
        RuleDetailsState.Loading -> RuleDetailsViewModel(loading = true)
        is RuleDetailsState.Failed -> RuleDetailsViewModel(error = state.error)
        is RuleDetailsState.Loaded -> RuleDetailsViewModel(rule = state.rule)
    }
}
