package mz.state

import com.brasanor.mlapp.rules.list.interactor.model.RuleModel

// Written for the k4r part (issue 15): missing in the tree. Where the rule details stand.
sealed class RuleDetailsState {
    object Loading : RuleDetailsState()
    data class Loaded(val rule: RuleModel) : RuleDetailsState()
    data class Failed(val error: Throwable) : RuleDetailsState()
}
