/*
 * Shows the reviews of one product whose id comes from the arguments set by newInstance. The
 * presenter is injected in onCreate, then attached in onViewCreated, where a fetch starts. It
 * reports back through showReviews and the empty-state and loading toggles, and onDestroyView
 * detaches it. Picking a sort option resets the list and fetches again. The write-review button
 * sends users who are not registered through login first and resumes only on a successful result.
 */
package com.brasanor.mlapp.features.products.productreviews.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.bean.ApplicationUser;
import com.brasanor.mlapp.features.products.productreviews.presentation.models.ProductReviewViewModel;
import com.brasanor.mlapp.features.products.productreviews.presentation.models.ReviewsSortingOptionViewModel;
import com.brasanor.mlapp.features.products.productreviews.presentation.presenters.ProductReviewsPresenter;
import com.brasanor.mlapp.features.products.productreviews.presentation.views.ProductReviewsView;
import com.brasanor.mlapp.legacy.bean.LoginSource;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.legacy.ui.LoginOrigin;
import com.brasanor.mlapp.legacy.ui.activities.LoginActivity;
import com.brasanor.mlapp.legacy.ui.adapters.ProductReviewsAdapter;
import com.brasanor.mlapp.legacy.ui.fragments.BaseFragment;
import com.brasanor.mlapp.legacy.ui.fragments.ReviewsSortingOptionsDialogFragment;

import java.util.List;

import javax.inject.Inject;

public class ProductReviewsFragment extends BaseFragment
        implements ProductReviewsView, View.OnClickListener, DialogInterface.OnClickListener {

    private static final String ARGUMENT_PRODUCT_ID = "argument.product.id";
    /**
     * Returned by productIdFromArgs when no id was passed; fetchReviews stops when it sees this
     * value.
     */
    private static final String INVALID_PRODUCT_ID = "invalid.product.id";
    private static final int REQUEST_CODE_LOGIN = 741;

    @Inject ProductReviewsPresenter presenter;
    @Bind(R.id.recyclerview_reviews) RecyclerView reviewsRecyclerView;
    @Bind(R.id.progress_reviews) ProgressBar progressReviews;
    @Bind(R.id.loading) SwipeRefreshLayout loading;
    @Bind(R.id.txt_empty_state_reviews) TextView emptyState;
    private ProductReviewsAdapter adapter;
    /**
     * Index into ReviewsSortingOptionViewModel.ALL. The value 0 selects its first entry, and the
     * sorting dialog reports a new index through onClick(DialogInterface, int).
     */
    private int currentSortingOption = 0;
    /**
     * Set by fetchReviews and later read by proceedToWriteReview, so it stays null until the first
     * fetch has run.
     */
    private String productId;

    public static ProductReviewsFragment newInstance(String productId) {

        Bundle args = new Bundle();
        args.putString(ARGUMENT_PRODUCT_ID, productId);

        ProductReviewsFragment fragment = new ProductReviewsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onViewCreated calls presenter.attach; otherwise
        // presenter would still be null at that point.
        MLApplication.get().coreComponent().inject(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_product_reviews;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupLoading();
        presenter.attach(this);
        fetchReviews();
    }

    @Override
    public void onDestroyView() {
        // Detaching while the bound views still exist mirrors the attach in onViewCreated.
        presenter.dettach();
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter receives this fragment as its click listener, so its clicks reach
        // onClick(View) and open the sorting dialog.
        adapter = new ProductReviewsAdapter(getResources(), this);
        setupRecyclerView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the login screen started by redirectToLogin continues to
        // the review form; a cancelled login leaves the user on this screen.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK) {
            proceedToWriteReview();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.btn_write_review) void writeNewReview() {

        if (!loggedUser()) {
            redirectToLogin();
        } else {
            proceedToWriteReview();
        }


    }

    @Override
    public void showReviews(List<ProductReviewViewModel> results) {
        adapter.add(results);
    }

    @Override
    public void showEmptyState() {
        emptyState.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyState() {
        emptyState.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingContent() {
        // The swipe-refresh view is enabled only while loading, so the pull gesture is off the
        // rest of the time.
        loading.setEnabled(true);
        loading.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        loading.setEnabled(false);
        loading.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        showSortingOptions();
    }

    @Override
    public void onClick(DialogInterface dialog, int option) {
        currentSortingOption = option;
        // The new adapter drops the reviews shown under the previous order before the refetch adds
        // results for the new one.
        adapter = new ProductReviewsAdapter(getResources(), this);
        reviewsRecyclerView.setAdapter(adapter);
        fetchReviews();
    }

    @Override
    public String toString() {
        return "Avaliações";
    }

    private void setupRecyclerView() {
        LinearLayoutManager mngr = new LinearLayoutManager(getActivity());
        reviewsRecyclerView.setLayoutManager(mngr);
        reviewsRecyclerView.setAdapter(adapter);
    }

    private void fetchReviews() {

        productId = productIdFromArgs();

        // With no id in the arguments, no request is made and the list stays as it is.
        if (productId.contentEquals(INVALID_PRODUCT_ID)) return;

        // For example, if option 2 was picked, ALL[2] is the value handed to the presenter; an
        // index outside ALL throws ArrayIndexOutOfBoundsException.
        int checkedOption = ReviewsSortingOptionViewModel.ALL[currentSortingOption];
        presenter.fetchReviews(productId, new ReviewsSortingOptionViewModel(checkedOption));
    }

    private void setupLoading() {
        loading.setColorSchemeResources(R.color.lochmara);
    }

    private String productIdFromArgs() {
        // A missing bundle and a bundle without the key both yield INVALID_PRODUCT_ID.
        return (getArguments() != null && getArguments().containsKey(ARGUMENT_PRODUCT_ID))
                ? getArguments().getString(ARGUMENT_PRODUCT_ID) : INVALID_PRODUCT_ID;
    }

    private void showSortingOptions() {
        ReviewsSortingOptionsDialogFragment.newInstance(currentSortingOption, this).show(getFragmentManager(), "sort");
    }

    private void proceedToWriteReview() {
        // Uses the id stored by the most recent fetchReviews call.
        startActivity(WriteProductReviewActivity.launchFrom(getActivity(), productId));
    }

    private void redirectToLogin() {
        Intent login = LoginActivity.launchWithRedirectInfo(getActivity(), new LoginSource(LoginOrigin.PRODUCT_WRITE_NEW_REVIEW));
        startActivityForResult(login, REQUEST_CODE_LOGIN);
    }

    private boolean loggedUser() {
        // Only the REGISTRED status counts as logged in; any other status goes through login.
        return UserManager.instance().getCurrentUser().getStatus() == ApplicationUser.Status.REGISTRED;
    }
}
