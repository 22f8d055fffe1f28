package mz.rulesinput

import com.brasanor.mlapp.rules.list.interactor.model.RuleModel

// Written for the k4r part (issue 15): missing in the tree. What the rules presenter is asked to do.
sealed class RulesInput {
    /** Loads the rules unless they are on screen already. */
    object Load : RulesInput()
    object Close : RulesInput()
    data class Open(val rule: RuleModel) : RulesInput()
}
