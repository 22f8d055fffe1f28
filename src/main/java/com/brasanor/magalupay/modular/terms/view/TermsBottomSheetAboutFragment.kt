/*
 * Module bottom sheet that only displays its content and ignores every action it receives.
 */
package com.brasanor.magalupay.modular.terms.view

import com.brasanor.component.model.ModuleAction
import mz.modulesheet.ModuleBottomSheet

class TermsBottomSheetAboutFragment : ModuleBottomSheet() {

    override fun onAction(action: ModuleAction) {
        // no-op
    }
}
