/*
 * Maps in both directions between the rules screen and its presenter. Each state becomes a view
 * model that changes just one field from its defaults, and each user event becomes a presenter
 * input.
 */
package mz.rulestransformer

import io.reactivex.functions.Function
import mz.rulesevent.RulesEvent
import mz.rulesinput.RulesInput
import mz.rulesstate.RulesState
import mz.rulesviewmodel.RulesViewModel

// The rules list's two mappings.
/** A state as the rules list draws it. */
class ViewModelTransformer : Function<RulesState, RulesViewModel> {
    override fun apply(state: RulesState): RulesViewModel = when (state) {
        RulesState.Loading -> RulesViewModel(isLoading = true)
        is RulesState.Failed -> RulesViewModel(error = state.error)
        is RulesState.Loaded -> RulesViewModel(rules = state.rules)
    }
}

/** A user's event as the presenter's input. */
class UiEventTransformer : Function<RulesEvent, RulesInput> {
    override fun apply(event: RulesEvent): RulesInput = when (event) {
        // Resume and retry both become Load. The presenter skips Load while the list is loading or
        // loaded, so resuming after a success does not refetch.
        RulesEvent.Resume, RulesEvent.TryAgain -> RulesInput.Load
        RulesEvent.Back -> RulesInput.Close
        is RulesEvent.RuleClick -> RulesInput.Open(event.rule)
    }
}
