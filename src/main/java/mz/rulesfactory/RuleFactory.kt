/*
 * Builds a RuleModel from a RuleItem's list title, list subtitle, text title and text, passed in
 * that order.
 */
package mz.rulesfactory

import com.brasanor.mlapp.features.rules.domain.RuleItem
import com.brasanor.mlapp.rules.list.interactor.model.RuleModel

// Makes the screens' rule from the rules source's item.
class RuleFactory {
    fun create(item: RuleItem) = RuleModel(item.listTitle(), item.listSubtitle(), item.textTitle(), item.text())
}
