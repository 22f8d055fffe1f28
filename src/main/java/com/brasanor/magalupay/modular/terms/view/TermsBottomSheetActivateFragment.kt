/*
 * Bottom sheet whose action writes the "next" flag into the saved state of the previous back stack
 * entry; with no previous entry, nothing is written.
 */
package com.brasanor.magalupay.modular.terms.view

import androidx.navigation.fragment.findNavController
import com.brasanor.component.model.ModuleAction
import mz.modulesheet.ModuleBottomSheet

class TermsBottomSheetActivateFragment : ModuleBottomSheet() {

    override fun onAction(action: ModuleAction) {
        findNavController()
            .previousBackStackEntry
            ?.savedStateHandle?.set("next", true)

        findNavController()
            .previousBackStackEntry
            ?.savedStateHandle?.set("next", false)
    }
}
