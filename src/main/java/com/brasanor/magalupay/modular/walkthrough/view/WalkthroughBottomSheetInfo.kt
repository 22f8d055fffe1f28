package com.brasanor.magalupay.modular.walkthrough.view

import androidx.navigation.fragment.findNavController
import com.brasanor.component.model.ModuleAction
import common.bottomsheet.BaseBottomSheet

class WalkthroughBottomSheetInfo : BaseBottomSheet() {

    override fun onAction(action: ModuleAction) {
        // Hand the action to the previous screen, then clear it so it is not delivered again
        findNavController().previousBackStackEntry?.savedStateHandle?.set("action", action)
        // Clearing the key right away keeps a later observer from getting the same action again;
        // only the non-null value reaches the handler.
        findNavController().previousBackStackEntry?.savedStateHandle?.set("action", null)
    }

}
