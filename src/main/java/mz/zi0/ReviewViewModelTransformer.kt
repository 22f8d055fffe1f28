/*
 * Maps a ReviewModel to the ReviewViewState the form draws, copying items and loading across; only
 * a failed load builds an ErrorModel from three string resources, otherwise the error is null.
 */
package mz.zi0

import android.content.Context
import mz.error.ErrorModel
import mz.li0.R
import mz.vi0.ReviewModel
import mz.vi0.ReviewViewState

// The review presenter's model as the form draws it.
class ReviewViewModelTransformer(private val context: Context) : (ReviewModel) -> ReviewViewState {
    override fun invoke(model: ReviewModel) = ReviewViewState(
        model.items,
        model.isLoading,
        if (model.loadFailed) ErrorModel(
            context.getString(R.string.review_load_error_title),
            context.getString(R.string.review_load_error_subtitle),
            context.getString(R.string.review_load_error_action)
        ) else null
    )
}
