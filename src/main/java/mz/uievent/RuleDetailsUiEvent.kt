/*
 * The rule-details screen's user actions: loading a rule or a URL, retrying a URL, and going back.
 */
package mz.uievent

import com.brasanor.mlapp.rules.list.interactor.model.RuleModel

// What the rule details' user does.
sealed class RuleDetailsUiEvent {
    data class Load(val rule: RuleModel?, val url: String?) : RuleDetailsUiEvent()
    data class Retry(val url: String?) : RuleDetailsUiEvent()
    object Back : RuleDetailsUiEvent()
}
