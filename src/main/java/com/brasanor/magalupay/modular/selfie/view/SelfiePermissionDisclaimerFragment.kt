/*
 * Bottom sheet shown before the selfie screen. Confirming records the confirm event in analytics
 * and then navigates to the selfie destination. Closing hands off to the activity's back handling,
 * which does nothing once the fragment has no activity.
 */
package com.brasanor.magalupay.modular.selfie.view

import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import mz.bottomsheet.BaseBottomSheetFragment
import mz.selfieanalytics.SelfieAnalytics
import mz.selfienavigation.SelfiePermissionDisclaimerFragmentDirections

class SelfiePermissionDisclaimerFragment : BaseBottomSheetFragment() {

    @Inject
    lateinit var analyticsSelfie: SelfieAnalytics

    override fun onPrimaryAction() {
        analyticsSelfie.trackConfirm()
        val action = SelfiePermissionDisclaimerFragmentDirections.actionToSelfie()
        findNavController().navigate(action)
    }

    override fun onCloseAction() {
        activity?.onBackPressed()
    }
}
