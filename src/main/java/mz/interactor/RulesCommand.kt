/*
 * Show carries a rule that is already at hand, Fetch an address to load one from, and Close
 * carries nothing.
 */
package mz.interactor

import com.brasanor.mlapp.rules.list.interactor.model.RuleModel

// What the rule details' presenter is asked to do.
sealed class RulesCommand {
    /** Shows the rule the screen was handed. */
    data class Show(val rule: RuleModel) : RulesCommand()
    /** Loads the rule from its address (none: nothing to show). */
    data class Fetch(val url: String?) : RulesCommand()
    object Close : RulesCommand()
}
