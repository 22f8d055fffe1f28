/*
 * Three exclusive states of the rule details: loading, a loaded rule, or a failure.
 */
package mz.state

import com.brasanor.mlapp.rules.list.interactor.model.RuleModel

// Where the rule details stand.
sealed class RuleDetailsState {
    object Loading : RuleDetailsState()
    data class Loaded(val rule: RuleModel) : RuleDetailsState()
    data class Failed(val error: Throwable) : RuleDetailsState()
}
