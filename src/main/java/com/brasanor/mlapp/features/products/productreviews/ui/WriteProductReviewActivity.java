/*
 * Lets a user write and submit a review of one product, identified by the id extra read at
 * creation. onCreate binds the extra, prepares the toolbar and views, injects the presenter, binds
 * itself as the presenter's view and asks it for the characteristics to rate. The presenter drives
 * the screen through the Func1 callbacks this class returns, which fill the characteristics list,
 * toggle loading and the submit button, and show toasts or snackbars. A submit click gathers every
 * input plus the current customer into an immutable view model and hands it, with the product id,
 * to the presenter.
 */
package com.brasanor.mlapp.features.products.productreviews.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.bean.Customer;
import com.brasanor.mlapp.dagger.components.PresentersInjector;
import com.brasanor.mlapp.features.products.productreviews.presentation.models.ImmutableWriteProductReviewViewModel;
import com.brasanor.mlapp.features.products.productreviews.presentation.models.ProductCharacteristicViewModel;
import com.brasanor.mlapp.features.products.productreviews.presentation.models.WriteProductReviewViewModel;
import com.brasanor.mlapp.features.products.productreviews.presentation.presenters.ProductReviewSubmissionPresenter;
import com.brasanor.mlapp.features.products.productreviews.presentation.views.ProductReviewSubmissionView;
import com.brasanor.mlapp.features.shared.RxUi;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.legacy.ui.activities.BaseActivity;
import com.brasanor.mlapp.utils.Unit;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import pocketknife.BindExtra;
import pocketknife.PocketKnife;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public class WriteProductReviewActivity extends BaseActivity implements ProductReviewSubmissionView {

    /**
     * Must equal the key the generated intent adapter reads, or binding throws because the
     * required extra is missing.
     */
    private static final String EXTRA_PRODUCT_ID = "extra.product.id";

    @Bind(R.id.input_review_title)
    EditText reviewTitleEditText;

    @Bind(R.id.input_review_comment)
    EditText reviewCommentEditText;

    @Bind(R.id.btn_summit_review)
    Button submitButton;

    @Bind(R.id.loading)
    SmoothProgressBar progress;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.toolbar_rainbow)
    ImageView rainbow;

    @Bind(R.id.input_user_location)
    EditText userRegionEditText;

    @Bind(R.id.ratingbar_general_score)
    RatingBar generalScoreRatingBar;

    @Bind(R.id.txt_general_score)
    TextView generalScoreLabel;

    @Bind(R.id.checkbox_agreement)
    CheckBox agreementCheckbox;

    @Bind(R.id.recyclerview_product_characteristics)
    RecyclerView characteristicsRecyclerView;

    @BindExtra(EXTRA_PRODUCT_ID)
    String incomingProductId;

    @Bind(R.id.container)
    View screenContainer;

    @Inject
    ProductReviewSubmissionPresenter presenter;
    private PresentersInjector presentersInjector;

    private ProductCharacteristicsEvaluationAdapter adapter;

    /**
     * Holds the id of the last checked recommendation radio button. The initial 0 matches neither
     * resource id, so the recommendation stays null until the user picks one.
     */
    private int checkedRadioId = 0;


    /**
     * Builds an intent carrying the product id under the key that binding requires; launching
     * without it makes bindExtras in onCreate throw.
     */
    public static Intent launchFrom(Context context, String productId) {
        Intent i = new Intent(context, WriteProductReviewActivity.class);
        i.putExtra(EXTRA_PRODUCT_ID, productId);
        return i;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_baazar_write;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first so incomingProductId is set before the fetch at the end of onCreate and
        // before any submission uses it.
        PocketKnife.bindExtras(this);

        setupToolbar();
        showProgress(false);
        // The adapter and layout manager must exist before the presenter is bound, because the
        // characteristics callback adds models to the adapter.
        setupViews();

        presentersInjector = MLApplication.get()
                .coreComponent()
                .presenters();

        // Injection fills the presenter field; calling bind before this would hit a null
        // presenter.
        presentersInjector.inject(this);
        presenter.bind(this);

        // Starts loading the product characteristics the user is asked to rate.
        presenter.fetchCharactheristicsForReview(incomingProductId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen, but the item is still passed to the superclass
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        presentersInjector = null;
        // Unbinding before super.onDestroy detaches this view from the presenter while its views
        // are still in place.
        presenter.unbind();
        super.onDestroy();
    }

    @OnClick(R.id.btn_summit_review)
    void summitReview() {
        collectInfoAndProceed();
    }

    @OnCheckedChanged(value = {R.id.radiobutton_is_recommended, R.id.radiobutton_not_recommended})
    void onCheckChanged(CompoundButton button) {
        // This keeps the id of the button that became checked. Uncheck events are ignored.
        // The value is only correct while the two buttons act as a mutually exclusive group.
        if (button.isChecked()) {
            checkedRadioId = button.getId();
        }
    }

    @Override
    public Func1<Observable<ProductCharacteristicViewModel>, Subscription> onCharacteristicsLoaded() {
        // Each characteristic model is appended to the adapter, and showCharacteristics is passed
        // as the second action; it attaches the filled adapter to the list.
        return RxUi.uiFunction(model -> adapter.add(model), () -> showCharacteristics());
    }

    final void showCharacteristics() {
        characteristicsRecyclerView.setAdapter(adapter);
    }

    @Override
    public Func1<Observable<Unit>, Subscription> onReviewSubmissionSuccess() {
        // A successful post shows a short toast and closes the screen.
        return RxUi.uiFunction(unit -> {
            toastFeedback(R.string.review_post_success);
            finish();
        });
    }

    @Override
    public Func1<Observable<Unit>, Subscription> askForStoreReview() {
        return RxUi.uiFunction(unit -> {
            // Unlike the plain success callback, this keeps the screen open and offers a store
            // review through a snackbar action.
            showSentFeedbackAndAskForGooglePlayReview();
        });
    }

    @Override
    public Func1<Observable<Unit>, Subscription> onReviewSubmissionAlreadyDone() {
        return RxUi.uiFunction(action -> toastFeedback(R.string.review_error_already_posted));
    }

    @Override
    public Func1<Observable<Unit>, Subscription> onReviewSubmissionError() {
        return RxUi.uiFunction(action -> toastFeedback(R.string.review_post_error));
    }

    @Override
    public Func1<Observable<Unit>, Subscription> missingData() {
        // Validation failures use long snackbars anchored on the container, while outcomes of the
        // post itself use short toasts.
        return RxUi.uiFunction(action -> snackBarFeedback(R.string.error_write_empty_data));
    }

    @Override
    public Func1<Observable<Unit>, Subscription> notifyWrongTitle() {
        return RxUi.uiFunction(action -> snackBarFeedback(R.string.error_write_review_empty_title));
    }

    @Override
    public Func1<Observable<Unit>, Subscription> notifyInvalidComment() {
        return RxUi.uiFunction(action -> snackBarFeedback(R.string.error_write_review_invalid_comment));
    }

    @Override
    public Func1<Observable<Unit>, Subscription> notifyInvalidScore() {
        return RxUi.uiFunction(action -> snackBarFeedback(R.string.error_write_review_invalid_score));
    }

    @Override
    public Func1<Observable<Unit>, Subscription> notifyTermsMustBeAccepeted() {
        return RxUi.uiFunction(action -> snackBarFeedback(R.string.error_write_review_accept_terms));
    }

    @Override
    public Func1<Observable<Unit>, Subscription> disableReviewSubmission() {
        return RxUi.uiFunction(action -> submitButton.setEnabled(false));
    }

    @Override
    public Func1<Observable<Unit>, Subscription> enableReviewSubmission() {
        return RxUi.uiFunction(action -> submitButton.setEnabled(true));
    }

    @Override
    public Func1<Observable<Unit>, Subscription> showLoading() {
        // Loading swaps the progress bar in and the toolbar rainbow image out, as done in
        // showProgress.
        return RxUi.uiFunction(action -> showProgress(true));
    }

    @Override
    public Func1<Observable<Unit>, Subscription> hideLoading() {
        return RxUi.uiFunction(action -> showProgress(false));
    }

    private void toastFeedback(int feebackMessageResource) {
        Toast.makeText(this, feebackMessageResource, Toast.LENGTH_SHORT).show();
    }

    private void snackBarFeedback(int feebackMessageResource) {
        Snackbar.make(screenContainer, feebackMessageResource, Snackbar.LENGTH_LONG).show();
    }

    private void setupViews() {
        // The adapter is created here, and it is only attached to the RecyclerView later in
        // showCharacteristics.
        adapter = new ProductCharacteristicsEvaluationAdapter();

        LinearLayoutManager mngr = new LinearLayoutManager(this);
        characteristicsRecyclerView.setLayoutManager(mngr);
        // Score is always shown with a dot as decimal separator
        generalScoreRatingBar.setOnRatingBarChangeListener(
                (ratingBar, rating, fromUser) ->
                        generalScoreLabel.setText(String.format("%.1f", rating).replace(",", "."))
        );
    }

    private void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);
        setSupportActionBar(toolbar);
        // getSupportActionBar is usable only after setSupportActionBar installs the toolbar on the
        // line before.
        getSupportActionBar().setTitle(R.string.baazar_review_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void collectInfoAndProceed() {
        WriteProductReviewViewModel model = collectInfo();
        // No checks happen here; empty or invalid fields go to the presenter exactly as typed.
        presenter.submitReview(incomingProductId, model);
    }

    private WriteProductReviewViewModel collectInfo() {
        // The customer id and name come from the current user held by UserManager, not from the
        // form.
        Customer customer = UserManager.instance().getCurrentUser().getCustomer();
        return ImmutableWriteProductReviewViewModel.builder()
                .title(inputedTitle())
                .customerId(customer.getId())
                .userName(customer.getName())
                .comment(inputedComment())
                .generalScore(choosedAverageScore())
                .userRegion(inputedRegion())
                .conformantWithTerms(fromTermsCheckbox())
                .recommendedByUser(fromRecommendationRadioGroup())
                .evaluations(evalutionsFromUser())
                .build();
    }

    private List<ProductCharacteristicViewModel> evalutionsFromUser() {
        // Falls back to an empty list when the adapter was never created, instead of reading from
        // a missing adapter.
        return adapter == null ? Collections.emptyList() : adapter.getEvaluations();
    }

    // null when the user picked neither option
    private Boolean fromRecommendationRadioGroup() {
        // The initial 0 of checkedRadioId, or any other id, falls through to the final branch.
        return (checkedRadioId == R.id.radiobutton_is_recommended) ? Boolean.TRUE :
                (checkedRadioId == R.id.radiobutton_not_recommended) ? Boolean.FALSE : null;
    }

    private boolean fromTermsCheckbox() {
        return agreementCheckbox.isChecked();
    }

    private String inputedRegion() {
        return userRegionEditText.getText().toString();
    }

    private int choosedAverageScore() {
        // Truncates toward zero: a rating of 3.5 becomes 3, so half stars are dropped from the
        // score sent.
        return Float.valueOf(generalScoreRatingBar.getRating()).intValue();
    }

    private String inputedComment() {
        return reviewCommentEditText.getText().toString();
    }

    private String inputedTitle() {
        return reviewTitleEditText.getText().toString();
    }

    private void enableSubmitButton(boolean enabled) {
        submitButton.setEnabled(enabled);
        submitButton.setClickable(enabled);
    }

    private void showProgress(boolean show) {
        // Exactly one of the two views is visible: showing progress hides the rainbow image, and
        // hiding it shows the image again.
        progress.setVisibility(show ? View.VISIBLE : View.GONE);
        rainbow.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void showSentFeedbackAndAskForGooglePlayReview() {
        // First a long success snackbar is shown, then an indefinite one whose action opens the
        // store review dialog.
        snackBarFeedback(R.string.review_post_success);
        Snackbar.make(screenContainer, R.string.snackbar_review_sent, Snackbar.LENGTH_INDEFINITE)
                .setAction(
                        R.string.snacbark_action_review_sent,
                        v -> showGooglePlayDialog()
                ).show();
    }

    private void showGooglePlayDialog() {
        // Shown through the support fragment manager under the dialog's own TAG.
        new AskForGooglePlayReviewDialogFragment().show(getSupportFragmentManager(), AskForGooglePlayReviewDialogFragment.TAG);
    }
}
