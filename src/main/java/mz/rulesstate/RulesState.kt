/*
 * Load progress of the rules list: Loading while the interactor runs, then Loaded with the list or
 * Failed with the error.
 */
package mz.rulesstate

import com.brasanor.mlapp.rules.list.interactor.model.RuleModel

// Where the rules list's loading stands.
sealed class RulesState {
    object Loading : RulesState()
    data class Loaded(val rules: List<RuleModel>) : RulesState()
    data class Failed(val error: Throwable) : RulesState()
}
