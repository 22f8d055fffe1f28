/*
 * Shows a product review form (overall star score, title, comment, location, recommendation,
 * agreement and per-characteristic ratings) and talks to an injected presenter only through
 * ReviewCommand values. Submit taps, retry taps and the initial load all go into one
 * PublishSubject that the Binder connects to the presenter. The presenter's output comes back two
 * ways: through viewModelTransformer into render for list, loading and error, and through its
 * states stream for one-off snackbars, toasts, dialogs, finishing and analytics. onCreate must
 * wire every binding before dispatching Load, because a PublishSubject drops events emitted before
 * it has subscribers.
 */
package com.brasanor.mlapp.product.review.submission.view

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import android.widget.Toast.LENGTH_SHORT
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE
import com.google.android.material.snackbar.Snackbar.LENGTH_LONG
import com.brasanor.component.error.ErrorComponent
import com.brasanor.component.toolbar.MlToolbarView
import com.brasanor.foundation.component.BlockingLoadingComponent
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import io.reactivex.Observable
import mz.viewext.visibleIf
import mz.views.show
import mz.dn0.showWithAction
import mz.toolbar.BackNavigationListener
import mz.toolbar.ToolbarConfig
import io.reactivex.functions.Consumer
import mz.base.BaseActivity
import mz.li0.R
import mz.mi0.ReviewAnalytics
import mz.mi0.ReviewTracker
import mz.pi0.ReviewCommand
import mz.ui0.ReviewPresenter
import mz.vi0.ReviewItem
import mz.vi0.ReviewState
import mz.vi0.ReviewViewState
import dagger.android.AndroidInjection
import mz.xi0.SubmissionDialog
import com.badoo.mvicore.binder.Binder
import com.badoo.mvicore.binder.using
import mz.errorview.ConnectionEvent
import mz.error.ErrorModel
import mz.yi0.ProductCharacteristicsAdapter
import com.jakewharton.rxbinding2.view.RxView
import mz.zi0.ReviewViewModelTransformer

class ProductReviewSubmissionActivity : BaseActivity(R.layout.activity_baazar_write) {

    @Inject
    lateinit var presenter: ReviewPresenter

    @Inject
    lateinit var outputAnalytics: ReviewAnalytics

    @Inject
    lateinit var viewModelTransformer: ReviewViewModelTransformer

    @Inject
    lateinit var tracker: ReviewTracker

    private val toolbar: MlToolbarView by lazy { findViewById<MlToolbarView>(R.id.toolbar) }
    private val screenContainer by lazy { findViewById<View>(R.id.container) }
    private val recycler: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerview_product_characteristics) }
    private val generalScoreInput: RatingBar by lazy { findViewById<RatingBar>(R.id.ratingbar_general_score) }
    private val generalScoreOutput: TextView by lazy { findViewById<TextView>(R.id.txt_general_score) }
    private val reviewTitle: EditText by lazy { findViewById<EditText>(R.id.input_review_title) }
    private val reviewComment: EditText by lazy { findViewById<EditText>(R.id.input_review_comment) }
    private val userLocation: EditText by lazy { findViewById<EditText>(R.id.input_user_location) }
    private val userRecommendation: RadioGroup by lazy { findViewById<RadioGroup>(R.id.radiogroup_recommendation) }
    private val agreementCheckbox: CheckBox by lazy { findViewById<CheckBox>(R.id.checkbox_agreement) }
    private val submissionButton: Button by lazy { findViewById<Button>(R.id.btn_summit_review) }
    private val loading by lazy { findViewById<BlockingLoadingComponent>(R.id.loading) }
    private val errorView by lazy { findViewById<ErrorComponent>(R.id.error_view) }

    private val adapter by lazy { ProductCharacteristicsAdapter() }
    /**
     * A missing intent extra becomes an empty string, so Load and trackScreen always receive a
     * non-null id.
     */
    private val productId by lazy { intent.getStringExtra(PRODUCT_ID_KEY) ?: "" }
    /**
     * This is the single entry point for commands into the presenter. It is bound in bindStreams,
     * and every dispatch call feeds it.
     */
    private val commands = io.reactivex.subjects.PublishSubject.create<ReviewCommand>()

    /**
     * The fields are read at click time, so Submit carries whatever is on screen at that moment.
     * throttleFirst keeps the first tap and drops any others within 500 ms, so a double tap sends
     * one Submit. Because the property is lazy, the button is looked up only when bindStreams
     * first reads it.
     */
    private val submitReviewIntent: Observable<ReviewCommand> by lazy {
        RxView.clicks(submissionButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .map {
                    ReviewCommand.Submit(
                            reviewTitle.text.toString(),
                            reviewComment.text.toString(),
                            generalScoreInput.rating,
                            userLocation.text.toString(),
                            recommendationValue(userRecommendation),
                            agreementCheckbox.isChecked,
                            adapter.characteristicRatings()
                    )
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the @Inject fields are set before any setup
        // step uses them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setupToolbar()
        setupRecycler()
        bindErrorOutput()
        disableAutofill()
        // Bindings must exist before the Load dispatch below, otherwise the subject would emit
        // that command to no subscriber.
        bindStreams()
        dispatch(ReviewCommand.Load(productId))
    }

    override fun onDestroy() {
        // The presenter is disposed only if it is still live, and then every Binder connection is
        // cleared.
        if (!presenter.isDisposed) presenter.dispose()
        disposables.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to the screen records the screen again.
        tracker.trackScreen(productId)
    }

    /**
     * Holds every subscription made in bindStreams and bindErrorOutput. It is cleared in
     * onDestroy.
     */
    private val disposables = Binder()
    private fun bindStreams() {
        disposables.bind(submitReviewIntent to Consumer { dispatch(it) })
        // The presenter's output is mapped by the transformer into a ReviewViewState and passed to
        // render.
        disposables.bind(presenter to viewStateConsumer() using viewModelTransformer)
        disposables.bind(commands to presenter)
        // The same states stream drives both the one-off UI effects and analytics.
        disposables.bind(presenter.states to stateConsumer())
        disposables.bind(presenter.states to outputAnalytics)
    }

    /**
     * Yields true or false for the two known buttons. It yields null when no button is checked or
     * the group is null, so Submit can carry "no answer".
     */
    private fun recommendationValue(recommendation: RadioGroup?) =
            when (recommendation?.checkedRadioButtonId) {
                R.id.radiobutton_is_recommended -> true
                R.id.radiobutton_not_recommended -> false
                else -> null
            }

    private fun showError(errorModel: ErrorModel?) {
        // The model is bound only when present. A null error simply hides the view.
        errorModel?.run { errorView.bindModel(this) }
        errorView.visibleIf { errorModel != null }
    }

    private fun render(viewState: ReviewViewState) {
        showItems(viewState.items)
        showLoading(viewState.isLoading)
        showError(viewState.error)
    }

    private fun bindErrorOutput() {
        // The retry action re-sends Load with the same productId, so a failed load can be repeated
        // from the error view.
        errorView?.let { component ->
            disposables.bind(component.output
                    .filter { it is ConnectionEvent.TryAgain }
                    .map { it as ConnectionEvent.TryAgain } to Consumer {
                dispatch(ReviewCommand.Load(productId))
            })
        }
    }

    private fun setupToolbar() {
        toolbar.configure(ToolbarConfig(title = getString(R.string.baazar_review_title)))
        toolbar.setOnBackNavigationClickListener(object : BackNavigationListener {
            override fun onBackNavigationClick() {
                onBackPressed()
            }
        })
    }

    private fun setupRecycler() {
        generalScoreInput.setOnRatingBarChangeListener { _, rating, _ -> onRatingChanged(rating) }
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
    }

    private fun onRatingChanged(rating: Float) {
        // Formats to one decimal place in the default locale, then normalises the separator. For
        // example, 3.5 in a comma locale becomes "3,5" and is turned into "3.5".
        generalScoreOutput.text = String.format("%.1f", rating).replace(",", ".")
    }

    private fun showSuccessDialog() {
        SubmissionDialog().show(supportFragmentManager, SubmissionDialog.TAG)
    }

    private fun onReviewPosted() {
        Toast.makeText(this, R.string.review_post_success, LENGTH_SHORT).show()
        finish()
    }

    private fun showReviewSentSnackbar() {
        // The snackbar stays until dismissed, and its action opens the success dialog.
        screenContainer.showWithAction(R.string.snackbar_review_sent, R.string.snacbark_action_review_sent, LENGTH_INDEFINITE) {
            showSuccessDialog()
        }
    }

    /**
     * Each state maps to exactly one transient UI effect. Posted also closes the screen through
     * onReviewPosted.
     */
    private fun handleState(state: ReviewState) {
        when (state) {
            is ReviewState.Sent -> showReviewSentSnackbar()
            is ReviewState.Posted -> onReviewPosted()
            is ReviewState.SnackbarError -> showErrorSnackbar(state.stringId)
            is ReviewState.ToastError -> showToast(state.stringId)
        }
    }

    private fun dispatch(command: ReviewCommand) = commands.onNext(command)

    private fun showItems(items: List<ReviewItem>) {
        // An empty list leaves the adapter untouched, so a state without items does not wipe
        // characteristic ratings already on screen.
        if (items.isNotEmpty()) adapter.submitList(items)
    }

    private fun showLoading(isLoading: Boolean) = loading.visibleIf { isLoading }

    private fun viewStateConsumer(): Consumer<ReviewViewState> = Consumer { render(it) }

    private fun disableAutofill() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and above, the container and all its children are excluded from autofill.
            // On older versions nothing changes.
            screenContainer.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }
    }

    private fun showToast(stringId: Int) {
        Toast.makeText(this, stringId, LENGTH_SHORT).show()
    }

    private fun stateConsumer(): Consumer<ReviewState> = Consumer { handleState(it) }

    private fun showErrorSnackbar(stringId: Int) {
        screenContainer.show(stringId, LENGTH_LONG)
    }

    companion object {
        /**
         * Intent extra key that productId reads.
         */
        private const val PRODUCT_ID_KEY = "extra.product.id"
    }
}
