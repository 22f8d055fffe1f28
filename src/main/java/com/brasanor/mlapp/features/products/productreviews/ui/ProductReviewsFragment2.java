/*
 * Shows a product's reviews in a list and lets the user re-sort them or start writing a review.
 * The product id travels in the fragment arguments. Once the view is created, the fragment
 * attaches itself to the injected presenter and asks it for reviews; the ProductReviewsView
 * methods fill the adapter, toggle the empty-state text and drive the refresh spinner. Picking a
 * sort option replaces the adapter and fetches again. Writing a review needs a registered user;
 * otherwise a login screen is opened for a result, and on success the write-review screen follows.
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
import com.brasanor.mlapp.legacy.ui.adapters.ProductReviewsAdapter2;
import com.brasanor.mlapp.legacy.ui.fragments.BaseFragment;
import com.brasanor.mlapp.legacy.ui.fragments.ReviewsSortingOptionsDialogFragment;

import java.util.List;

import javax.inject.Inject;

public class ProductReviewsFragment2 extends BaseFragment implements ProductReviewsView, View.OnClickListener, DialogInterface.OnClickListener {


  private static final String ARGUMENT_PRODUCT_ID = "argument.product.id";
  /**
   * Marker that productIdFromArgs returns when no id was supplied; fetchReviews makes no request
   * when it sees this value.
   */
  private static final String INVALID_PRODUCT_ID = "invalid.product.id";

  /**
   * The id is stored under ARGUMENT_PRODUCT_ID, so productIdFromArgs can read it back on every
   * fetch.
   */
  public static ProductReviewsFragment2 newInstance(String id) {
    Bundle args = new Bundle();
    args.putString(ARGUMENT_PRODUCT_ID, id);

    ProductReviewsFragment2 f = new ProductReviewsFragment2();
    f.setArguments(args);
    return f;
  }

  @Inject ProductReviewsPresenter presenter;
  @Bind(R.id.recyclerview_reviews) RecyclerView reviewsRecyclerView;
  @Bind(R.id.progress_reviews) ProgressBar progressReviews;
  @Bind(R.id.loading) SwipeRefreshLayout loading;
  @Bind(R.id.txt_empty_state_reviews) TextView emptyState;

  private ProductReviewsAdapter2 adapter;
  /**
   * Index into ReviewsSortingOptionViewModel.ALL, set from the dialog's chosen position; 0 selects
   * the first entry.
   */
  private int currentSortingOption = 0;
  private String productId;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fills presenter through the core component; this has to happen before onViewCreated calls
    // presenter.attach.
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
    view.findViewById(R.id.btn_write_review).setOnClickListener(v -> onWriteReviewClicked());
    // Paired with dettach in onDestroyView, and done before the first fetch is requested.
    presenter.attach(this);
    fetchReviews();
  }

  @Override
  public void onDestroyView() {
    // Runs before super.onDestroyView, while the bound views are still set.
    presenter.dettach();
    super.onDestroyView();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The adapter is given this fragment, which implements View.OnClickListener; any view click
    // delivered to onClick(View) opens the sorting dialog.
    adapter = new ProductReviewsAdapter2(getResources(), this);
    setupRecyclerView();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {

    // 741 is the request code that redirectToLogin uses. Only RESULT_OK from that login continues
    // to the write-review screen; a cancelled login does nothing.
    if(requestCode == 741) {
      if(resultCode == Activity.RESULT_OK) {
        proceedToWriteReview();
      }
    }

    super.onActivityResult(requestCode, resultCode, data);
  }


  @Override
  public void showReviews(List<ProductReviewViewModel> results) {
    // Results are appended, not swapped in, which is why a sort change builds a fresh adapter
    // before fetching again.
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
    loading.setEnabled(true);
    loading.setRefreshing(true);
  }

  @Override
  public void hideLoading() {
    // Besides stopping the spinner, disabling the layout turns off the pull-to-refresh gesture
    // between loads.
    loading.setEnabled(false);
    loading.setRefreshing(false);
  }

  @Override
  public void onClick(View v) {
    showSortingOptions();
  }

  @Override
  public void onClick(DialogInterface dialog, int option) {
    // option is the position chosen in the sorting dialog and indexes
    // ReviewsSortingOptionViewModel.ALL; for example, option 2 makes the next fetch use ALL[2].
    currentSortingOption = option;
    // A new empty adapter drops the reviews shown in the previous order, since showReviews only
    // appends.
    adapter = new ProductReviewsAdapter2(getResources(), this);
    reviewsRecyclerView.setAdapter(adapter);
    fetchReviews();
  }

  @Override
  public String toString() {
    // Returns a fixed label instead of an object description.
    return "Avaliações";
  }

  public void onWriteReviewClicked() {
    // Only users whose status is REGISTRED go straight to writing; anyone else goes through login
    // first.
    if (!loggedUser()) {
      redirectToLogin();
    } else {
      proceedToWriteReview();
    }
  }

  private void setupRecyclerView() {
    LinearLayoutManager mngr = new LinearLayoutManager(getActivity());
    reviewsRecyclerView.setLayoutManager(mngr);
    reviewsRecyclerView.setAdapter(adapter);
  }

  private void fetchReviews() {
    // The id is re-read on every fetch and kept in productId, which proceedToWriteReview later
    // passes on.
    productId = productIdFromArgs();

    // Without a usable id no request is made, and the list stays as it is.
    if(productId.contentEquals(INVALID_PRODUCT_ID)) return;

    int checkedOption = ReviewsSortingOptionViewModel.ALL[currentSortingOption];
    presenter.fetchReviews(productId,
        new ReviewsSortingOptionViewModel(checkedOption));
  }

  private void setupLoading() {
    loading.setColorSchemeResources(R.color.lochmara);
  }





  private String productIdFromArgs() {
    return getArguments() != null && getArguments().containsKey(ARGUMENT_PRODUCT_ID) ? getArguments().getString(ARGUMENT_PRODUCT_ID) : INVALID_PRODUCT_ID;
  }

  private void showSortingOptions() {
    // The dialog is given the current option and this fragment as its listener, so the choice
    // comes back through onClick(DialogInterface, int).
    ReviewsSortingOptionsDialogFragment.newInstance(currentSortingOption, this).show(getFragmentManager(), "sort");
  }

  private void proceedToWriteReview() {
    startActivity(WriteProductReviewActivity.launchFrom(getActivity(), productId));
  }

  private void redirectToLogin() {
    Intent login = LoginActivity.launchWithRedirectInfo(getActivity(), new LoginSource(LoginOrigin.PRODUCT_WRITE_NEW_REVIEW));
    startActivityForResult(login, 741);
  }

  private boolean loggedUser() {
    return UserManager.instance().getCurrentUser().getStatus() == ApplicationUser.Status.REGISTRED;
  }
}
