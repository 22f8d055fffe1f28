/*
 * Holds the parcelable state for the help screen: title, subtitle, positive and negative action
 * strings and info text, all required.
 */
package com.brasanor.magalupay.onboarding.contract

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

class OnboardingHelp {

    @Parcelize
    data class State(
        val title: String,
        val subtitle: String,
        val positiveAction: String,
        val negativeAction: String,
        val infoText: String
    ) : Parcelable
}
