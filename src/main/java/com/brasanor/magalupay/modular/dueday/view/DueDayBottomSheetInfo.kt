/*
 * Bottom sheet for the due-day module that ignores every module action it receives.
 */
package com.brasanor.magalupay.modular.dueday.view

import com.brasanor.component.model.ModuleAction
import mz.bottomsheet.BottomSheetInfo

class DueDayBottomSheetInfo : BottomSheetInfo() {
    override fun onModuleAction(action: ModuleAction?) {
        //do nothing
    }
}
