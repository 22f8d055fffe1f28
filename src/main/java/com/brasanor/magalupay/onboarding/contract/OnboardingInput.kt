/*
 * Describes one onboarding input screen as a single parcelable value: its type and title, the text
 * field's content, error, validity and behaviour, the button, and legal-terms acceptance.
 */
package com.brasanor.magalupay.onboarding.contract

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import modules.screen.ScreenType
import shared.input.InputTextType
import shared.presenter.InputTextPresenter.InputTextBehaviour

class OnboardingInput {

    /**
     * Every field has a default, so State() is an UNKNOWN screen with an invalid input, a disabled
     * button and the terms not accepted.
     */
    @Parcelize
    data class State(
        val screenType: ScreenType = ScreenType.UNKNOWN,
        val screenTitle: String = "",

        val inputTextTitle: String = "",
        val inputTextValue: String = "",
        val inputTextError: String? = null,
        val inputTextAction: String? = null,
        val inputTextType: InputTextType = InputTextType.UNKNOWN,
        val inputTextBehaviour: InputTextBehaviour = InputTextBehaviour.NONE,
        val inputTextValid: Boolean = false,

        val buttonAction: String = "",
        val buttonLabel: String = "",
        val buttonEnabled: Boolean = false,

        val legalTermsAccepted: Boolean = false,
        val legalTermsUrl: String = ""
    ) : Parcelable
}
