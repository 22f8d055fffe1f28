/*
 * Defines loading types, each tied to a looping animation, and the model a loading component
 * reads. A null field keeps the component's own look. Plain getter functions mirror the properties
 * for callers that call methods.
 */
package mz.loading

import com.brasanor.mlapp.animation.MlLoopAnimationSource

/** The kinds of loading screen, each with its looping animation. */
enum class LoadingType(val source: MlLoopAnimationSource) {
    /**
     * Each constant keeps its animation source in `source`; BALANCE and WAITING use animations
     * whose names differ from their own.
     */
    LOADING(MlLoopAnimationSource.LOADING),
    LOADING_SMALL(MlLoopAnimationSource.LOADING_SMALL),
    BALANCE(MlLoopAnimationSource.LOADING_BALANCE),
    WAITING(MlLoopAnimationSource.CLOCK_TICKING)
}

/**
 * What a loading component shows: the animation of its type, an optional text and logo, and the
 * colours to paint them with (null keeps the component's own).
 */
data class LoadingModel(
    val description: String? = null,
    val loadingType: LoadingType? = LoadingType.LOADING,
    val backgroundColor: Int? = null,
    val logoVisible: Boolean? = null,
    val textAppearance: Int? = null,
    val textColor: Int? = null,
    val isLoading: Boolean = true
) {
    /**
     * Sets only the message and the flag; the type stays LOADING and the colours, logo and text
     * style stay null.
     */
    constructor(message: String?, isLoading: Boolean) : this(description = message, isLoading = isLoading)

    /**
     * These functions return the same values as the properties of the same names.
     */
    fun description() = description
    fun loadingType() = loadingType
    fun backgroundColor() = backgroundColor
    fun logoVisible() = logoVisible
    fun textAppearance() = textAppearance
    fun textColor() = textColor
}
