/*
 * User actions on the rules list, which UiEventTransformer turns into presenter inputs.
 */
package mz.rulesevent

import com.brasanor.mlapp.rules.list.interactor.model.RuleModel

// What the rules list's user does.
sealed class RulesEvent {
    object Resume : RulesEvent()
    object TryAgain : RulesEvent()
    object Back : RulesEvent()
    data class RuleClick(val rule: RuleModel) : RulesEvent()
}
