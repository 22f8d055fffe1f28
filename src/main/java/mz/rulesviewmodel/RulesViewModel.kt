/*
 * Render data and navigation for the rules list. An unset field keeps its default, so a loading
 * model has no error and no rules. A destination is either Back or one rule's details.
 */
package mz.rulesviewmodel

import com.brasanor.mlapp.rules.list.interactor.model.RuleModel

// What the rules list draws, and where it goes.
data class RulesViewModel(
    val isLoading: Boolean = false,
    val error: Throwable? = null,
    val rules: List<RuleModel>? = null
)

data class RulesNavigation(val destination: RulesDestination)

sealed class RulesDestination {
    object Back : RulesDestination()
    data class Details(val rule: RuleModel) : RulesDestination()
}
