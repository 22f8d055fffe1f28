/*
 * Makes the base sheet's onAction final, so every action reaches subclasses only through
 * onModuleAction.
 */
package mz.bottomsheet

import com.brasanor.component.model.ModuleAction
import common.bottomsheet.BaseBottomSheet

/** A module's bottom sheet whose button's action is handed on as [onModuleAction]. */
abstract class BottomSheetInfo : BaseBottomSheet() {

    abstract fun onModuleAction(action: ModuleAction?)

    final override fun onAction(action: ModuleAction) = onModuleAction(action)
}
