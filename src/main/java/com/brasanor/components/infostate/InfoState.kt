/*
 * Describes what an info-state screen shows: a parcelable model holding texts, button labels, an
 * action string and display flags, plus an image that is either a drawable resource or an
 * animation source.
 */
package com.brasanor.components.infostate

import android.os.Parcelable
import com.brasanor.mlapp.animation.MlAnimationSource
import common.infostate.InfoType
import kotlinx.parcelize.Parcelize

class InfoState {
    @Parcelize
    data class ComponentModel(
        val type: InfoType?,
        val image: Image,
        val title: String,
        val description: String,
        val info: String,
        val buttonPrimaryLabel: String,
        val primaryAction: String,
        val buttonSecondaryLabel: String,
        val backEnabled: Boolean,
        val showToolbar: Boolean = true,
        val enableInfoButton: Boolean = false
    ) : Parcelable

    /**
     * Sealed, so a when over Image covers both subtypes without an else branch.
     */
    sealed class Image : Parcelable {
        @Parcelize
        data class StaticImage(val raw: Int) : Image()

        @Parcelize
        data class AnimationImage(val raw: MlAnimationSource) : Image()
    }
}
