/*
 * Plain data for the review form: ReviewModel is the presenter's state, ReviewViewState is what
 * the view draws, and ReviewState holds the one-off outcomes of sending a review.
 */
package mz.vi0

import androidx.annotation.StringRes
import mz.error.ErrorModel

// The review form's models.

/** A characteristic of the product to rate. */
data class ReviewItem(val id: String, val name: String)

/** What the presenter holds: the characteristics, whether it is busy, whether loading them failed. */
data class ReviewModel(val items: List<ReviewItem> = emptyList(), val isLoading: Boolean = false, val loadFailed: Boolean = false)

/** What the form draws. */
data class ReviewViewState(val items: List<ReviewItem>, val isLoading: Boolean, val error: ErrorModel?)

/** One-off outcomes of a submission. */
sealed class ReviewState {
    /** Sent by a delighted customer: the app asks for a store rating too. */
    object Sent : ReviewState()
    object Posted : ReviewState()
    /**
     * Carries a string resource id for the error text; the two error cases differ only in how the
     * message is shown.
     */
    data class SnackbarError(@StringRes val stringId: Int) : ReviewState()
    data class ToastError(@StringRes val stringId: Int) : ReviewState()
}
