/*
 * Commands to RulesPresenter: load the list, close the screen, or open one rule's details.
 */
package mz.rulesinput

import com.brasanor.mlapp.rules.list.interactor.model.RuleModel

// What the rules presenter is asked to do.
sealed class RulesInput {
    /** Loads the rules unless they are on screen already. */
    object Load : RulesInput()
    object Close : RulesInput()
    data class Open(val rule: RuleModel) : RulesInput()
}
