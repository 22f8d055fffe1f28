/*
 * Runs the product review form. Commands arrive through accept. Load fetches the product's
 * characteristics on the io scheduler and replaces the form model. Submit builds a review from the
 * form and the current customer, checks it, and posts it. A new observer gets the latest model at
 * once, because it comes from a BehaviorSubject seeded with an empty ReviewModel. One-off outcomes
 * go out on states, a PublishSubject, so they reach only current subscribers. dispose cancels
 * pending work.
 */
package mz.ui0

import com.brasanor.mlapp.bean.Customer
import com.brasanor.mlapp.features.products.productreviews.domain.ProductReviewAlreadySubmitedException
import com.brasanor.mlapp.features.products.productreviews.domain.WriteProductReviewSource
import com.brasanor.mlapp.features.products.productreviews.domain.entities.ProductReviewValidation
import com.brasanor.mlapp.features.products.productreviews.presentation.mappers.NewProductReviewInformationMapper
import com.brasanor.mlapp.features.products.productreviews.presentation.models.ImmutableWriteProductReviewViewModel
import com.brasanor.mlapp.features.products.productreviews.presentation.models.WriteProductReviewViewModel
import com.brasanor.mlapp.features.products.productreviews.presentation.presenters.ProductReviewSubmissionValidator
import com.brasanor.mlapp.features.products.productreviews.presentation.transformers.EvaluateAskingForGooglePlayReview
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import mz.li0.R
import mz.pi0.ReviewCommand
import mz.vi0.ReviewItem
import mz.vi0.ReviewModel
import mz.vi0.ReviewState

// The review form's presenter: loads the product's
// characteristics, checks a review by the app's review rules (ProductReviewSubmissionValidator) and sends it
// through the app's review source; the form's model is its stream, the outcomes of a submission its states.
class ReviewPresenter(
    private val source: WriteProductReviewSource,
    private val validator: ProductReviewSubmissionValidator,
    private val customer: () -> Customer?
) : ObservableSource<ReviewModel>, Consumer<ReviewCommand>, Disposable {

    /**
     * Seeded with a default model, so the value!! reads below always find one.
     */
    private val model = BehaviorSubject.createDefault(ReviewModel())
    private val disposables = CompositeDisposable()
    /**
     * Set by Load and used by Submit; a Submit before any Load posts against an empty id.
     */
    private var productId = ""

    val states: PublishSubject<ReviewState> = PublishSubject.create()

    override fun subscribe(observer: Observer<in ReviewModel>) = model.subscribe(observer)

    override fun accept(command: ReviewCommand) {
        when (command) {
            is ReviewCommand.Load -> load(command.productId)
            is ReviewCommand.Submit -> submit(review(command))
        }
    }

    private fun load(productId: String) {
        this.productId = productId
        // Clears an earlier failure while the new load runs.
        model.onNext(model.value!!.copy(isLoading = true, loadFailed = false))
        // The source is an RxJava 1 Observable, so it is drained to a list by blocking on the io
        // thread inside an RxJava 2 Single. On success the whole model is replaced by one holding
        // just the items.
        disposables.add(Single.fromCallable {
            source.reviewCharacteristicsForProduct(productId).map { ReviewItem(it.id(), it.name()) }.toList().toBlocking().single()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            { items -> model.onNext(ReviewModel(items = items)) },
            { model.onNext(model.value!!.copy(isLoading = false, loadFailed = true)) }
        ))
    }

    private fun review(command: ReviewCommand.Submit): WriteProductReviewViewModel {
        // With no signed-in customer, the review's customer id and name are null.
        val customer = customer()
        return ImmutableWriteProductReviewViewModel.builder()
            .title(command.title)
            .customerId(customer?.id)
            .userName(customer?.name)
            .comment(command.comment)
            .generalScore(command.rating.toInt())
            .userRegion(command.location)
            .conformantWithTerms(command.agreed)
            .recommendedByUser(command.recommended)
            .evaluations(command.characteristics)
            .build()
    }

    private fun submit(review: WriteProductReviewViewModel) {
        // Validation blocks on the caller's thread. Each failing rule maps to its own message, and
        // any other result gets the generic empty-data message.
        val mistake = when (validator.validate(review).toBlocking().single()) {
            ProductReviewValidation.ALL_VALID -> null
            ProductReviewValidation.TERMS_MUST_BE_ACCEPTED -> R.string.error_write_review_accept_terms
            ProductReviewValidation.INVALID_GENERAL_SCORE -> R.string.error_write_review_invalid_score
            ProductReviewValidation.INVALID_TITLE -> R.string.error_write_review_empty_title
            ProductReviewValidation.INVALID_COMMENT -> R.string.error_write_review_invalid_comment
            else -> R.string.error_write_empty_data
        }
        // A rule failure only shows a snackbar: nothing is sent and the loading flag stays as it
        // was.
        if (mistake != null) return states.onNext(ReviewState.SnackbarError(mistake))
        model.onNext(model.value!!.copy(isLoading = true))
        // lastOrDefault waits on the io thread for the RxJava 1 submission to complete and ignores
        // what it emits.
        disposables.add(Completable.fromCallable {
            source.submitNewProductReview(productId, NewProductReviewInformationMapper.map(review)).toBlocking().lastOrDefault(null)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                model.onNext(model.value!!.copy(isLoading = false))
                // A review the store-rating rule holds back ends as Sent, any other as Posted.
                states.onNext(if (delighted(review)) ReviewState.Sent else ReviewState.Posted)
            },
            { error ->
                model.onNext(model.value!!.copy(isLoading = false))
                // An already-posted review gets its own message, and every other failure gets the
                // general post error; both clear the loading flag first.
                states.onNext(ReviewState.ToastError(
                    if (error is ProductReviewAlreadySubmitedException) R.string.review_error_already_posted else R.string.review_post_error
                ))
            }
        ))
    }

    /** The app's rule for asking a store rating: it holds back a delighted review's item. */
    private fun delighted(review: WriteProductReviewViewModel): Boolean {
        // The placeholder 0 only probes the rule: an empty result gives true, anything emitted
        // gives false.
        val rule = EvaluateAskingForGooglePlayReview<Int>().apply { with(review) }
        return rx.Observable.just(0).compose(rule).toBlocking().firstOrDefault(null) == null
    }

    /**
     * Once disposed, CompositeDisposable cancels any work that later commands add.
     */
    override fun dispose() = disposables.dispose()

    override fun isDisposed() = disposables.isDisposed
}
