/*
 * Holds the parcelable view state for the account-creation step: loading stage, texts, two button
 * labels and an optional error that defaults to null.
 */
package com.brasanor.magalupay.onboarding.contract

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import modules.loading.LoadingStage

class OnboardingCreateAccount {

    @Parcelize
    data class State constructor(
        val loadingStage: LoadingStage,
        val title: String,
        val description: String,
        val primaryAction: String,
        val buttonPrimaryLabel: String,
        val buttonSecondaryLabel: String,
        val error: Throwable? = null
    ) : Parcelable
}
