/*
 * Carries out a rules destination on the activity. Back finishes it; Details starts the details
 * screen by class name, with the rule under the "rule" extra.
 */
package mz.rulesrouter

import android.app.Activity
import android.content.Intent
import mz.rulesviewmodel.RulesDestination

// Where the rules list goes.
class RulesRouter(private val activity: Activity) {
    fun navigate(destination: RulesDestination) {
        when (destination) {
            RulesDestination.Back -> activity.finish()
            is RulesDestination.Details -> activity.startActivity(
                Intent().setClassName(activity, DETAILS).putExtra("rule", destination.rule)
            )
        }
    }

    private companion object {
        const val DETAILS = "com.brasanor.mlapp.rules.details.view.RuleDetailsActivity"
    }
}
