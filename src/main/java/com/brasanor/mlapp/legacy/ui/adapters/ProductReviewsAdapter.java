/*
 * Shows a product's reviews as one flat RecyclerView list that mixes four row kinds: an
 * average-rating summary, per-characteristic scores, individual user reviews and a sorting option
 * row. Each ProductReviewViewModel reports a viewType. That number drives both the layout and
 * holder that onCreateViewHolder builds and the bind method that onBindViewHolder calls. add
 * replaces the whole list and redraws it. The bind methods cast the model to a concrete subclass
 * chosen by its viewType, so a model's viewType and its class must agree.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.products.productreviews.presentation.models.ProductCharacteristicRatingViewModel;
import com.brasanor.mlapp.features.products.productreviews.presentation.models.ProductGeneralRatingViewModel;
import com.brasanor.mlapp.features.products.productreviews.presentation.models.ProductReviewViewModel;
import com.brasanor.mlapp.features.products.productreviews.presentation.models.ProductUserReviewViewModel;
import com.brasanor.mlapp.features.products.productreviews.presentation.models.ReviewsSortingOptionViewModel;

import java.util.ArrayList;
import java.util.List;

public class ProductReviewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private Resources resources;
  /**
   * Click handler installed on the sorting option row; the adapter only forwards it.
   */
  private View.OnClickListener sortingOptionCallback;

  private List<ProductReviewViewModel> models = new ArrayList<>();

  public ProductReviewsAdapter(Resources resources, View.OnClickListener callback) {
    this.resources = resources;
    this.sortingOptionCallback = callback;
  }

  /**
   * Replaces rather than appends: the old models are cleared before the new ones are copied in,
   * and an empty list leaves the adapter empty.
   */
  public void add(List<ProductReviewViewModel> reviews) {
    models.clear();
    models.addAll(reviews);

    notifyDataSetChanged();
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    // View types are 0 for summary, 1 for characteristic score, 2 for user review and 3 for
    // sorting option; any other value throws.
    switch (viewType) {
      case 0: {
        View summaryView = inflater.inflate(R.layout.list_item_review_average_rating, parent, false);
        return new SummaryViewHolder(summaryView);
      }
      case 1: {
        View characteristicView = inflater.inflate(R.layout.list_item_product_review_attribute_score, parent,
            false);
        return new ProductCharacteristicViewHolder(characteristicView);
      }
      case 2: {
        View reviewView = inflater.inflate(R.layout.list_item_product_review_user_feedback, parent, false);
        return new ProductReviewViewHolder(reviewView);
      }
      case 3: {
        View sortingView = inflater.inflate(R.layout.list_item_review_sorting_option, parent, false);
        return new SortingOptionViewHolder(sortingView);
      }
      default:
        throw new RuntimeException("Unnaccepted View Type");
    }
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The type is read from the model again rather than from the holder; it matches the holder's
    // kind because getItemViewType returns the same value for this position.
    ProductReviewViewModel model = models.get(position);
    int viewType = model.viewType();

    switch (viewType) {
      case 0:
        bindAsSummary(holder, model);
        return;
      case 1:
        bindAsCharacterisctRating(holder, model);
        return;
      case 2:
        bindAsUserReview(holder, model);
        return;
      case 3:
        bindAsSortingOption(holder, model);
        return;
    }
  }

  /**
   * Feeds the model-provided number into onCreateViewHolder, so each recycled holder is of the
   * kind its position needs.
   */
  @Override public int getItemViewType(int position) {
    return models.get(position).viewType();
  }

  @Override public int getItemCount() {
    return models.size();
  }

  private void bindAsSummary(RecyclerView.ViewHolder holder, ProductReviewViewModel model) {
    SummaryViewHolder vh = (SummaryViewHolder) holder;
    ProductGeneralRatingViewModel viewModel = (ProductGeneralRatingViewModel) model;

    // Formats with one decimal in the default locale, so 4.56 becomes "4.6", or "4,6" where a
    // comma is the decimal separator. The stars get the unrounded value.
    vh.scoreLabel.setText(String.format("%.1f", viewModel.getAverageScore()));
    // With 12 total reviews the label reads "12 avaliações".
    vh.reviewsCount.setText(String.valueOf(viewModel.getTotalReviews() + " avaliações"));
    vh.scoreRatingBar.setRating(viewModel.getAverageScore());
  }

  private void bindAsCharacterisctRating(RecyclerView.ViewHolder holder, ProductReviewViewModel model) {
    ProductCharacteristicViewHolder vh = (ProductCharacteristicViewHolder) holder;
    ProductCharacteristicRatingViewModel viewModel = (ProductCharacteristicRatingViewModel) model;

    vh.charactiristcNameLabel.setText(viewModel.getAttributeName());
    vh.charactiristcRatingLabel.setText(String.format("%.1f", viewModel.getScore()));
    // The progress bar takes an int, so the score is truncated: 4.9 sets progress 4.
    vh.charactiristcRatingBar.setProgress((int) viewModel.getScore());
  }

  private void bindAsUserReview(RecyclerView.ViewHolder holder, ProductReviewViewModel model) {
    ProductReviewViewHolder vh = (ProductReviewViewHolder) holder;
    ProductUserReviewViewModel viewModel = (ProductUserReviewViewModel) model;

    vh.usernameLabel.setText(viewModel.getReviewerName());
    vh.reviewDateLabel.setText(viewModel.getFormattedDate());
    vh.titleLabel.setText(viewModel.getTitle());
    vh.bodyLabel.setText(viewModel.getText());
    vh.scoreRatingBar.setRating(viewModel.getScore());

    // Recommendation codes: 2 hides the label, 1 shows a negative text in the mercury color, and 0
    // shows a positive text in forest green. Any other value leaves the label as it was.
    switch (viewModel.getRecommendationType()) {
      case 2:
        vh.recommendedByUserLabel.setVisibility(View.GONE);
        return;
      case 1:
        vh.recommendedByUserLabel.setVisibility(View.VISIBLE);
        vh.recommendedByUserLabel.setText("Não recomendo");
        vh.recommendedByUserLabel.setTextColor(resources.getColor(R.color.mercury));
        return;
      case 0:
        vh.recommendedByUserLabel.setVisibility(View.VISIBLE);
        vh.recommendedByUserLabel.setText("Recomendo esse produto");
        vh.recommendedByUserLabel.setTextColor(resources.getColor(R.color.forest_green));
        return;
    }

  }

  private void bindAsSortingOption(RecyclerView.ViewHolder holder, ProductReviewViewModel model) {
    SortingOptionViewHolder vh = (SortingOptionViewHolder) holder;
    ReviewsSortingOptionViewModel viewModel = (ReviewsSortingOptionViewModel) model;

    // Prefixes the text for the current criterion, and makes the whole row call the callback given
    // to the constructor.
    vh.sortingLabel.setText("Ordenar por : " +crieriaString(viewModel.getSortingCriteria()));
    vh.itemView.setOnClickListener(sortingOptionCallback);
  }

  /**
   * Maps criteria 0 to 4 onto the same index of the string array, so that array needs at least
   * five entries. Any other value, such as 7 or -1, falls back to entry 0.
   */
  private String crieriaString(int sortingCriteria) {
    CharSequence[] options = resources.getStringArray(R.array.array_reviews_sorting_options);

    switch (sortingCriteria) {
      case 0:
        return options[0].toString();
      case 1:
        return options[1].toString();
      case 2:
        return options[2].toString();
      case 3:
        return options[3].toString();
      case 4:
        return options[4].toString();
      default:
        return options[0].toString();
    }
  }

  /**
   * Each holder is a plain view container: its constructor binds the annotated fields to children
   * of the inflated row, and the bind methods above fill them.
   */
  static class SummaryViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.txt_score) TextView scoreLabel;
    @Bind(R.id.txt_reviews_count) TextView reviewsCount;
    @Bind(R.id.rating_bar) RatingBar scoreRatingBar;

    public SummaryViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  static class ProductCharacteristicViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.txt_caracterisctic_name) TextView charactiristcNameLabel;
    @Bind(R.id.txt_caracterisctic_rating) TextView charactiristcRatingLabel;
    @Bind(R.id.progressbar_caracterisctic_rating) ProgressBar charactiristcRatingBar;

    public ProductCharacteristicViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  static class ProductReviewViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.txt_reviewer_name) TextView usernameLabel;
    @Bind(R.id.txt_recommended_by_user) TextView recommendedByUserLabel;
    @Bind(R.id.txt_review_date) TextView reviewDateLabel;
    @Bind(R.id.txt_review_title) TextView titleLabel;
    @Bind(R.id.txt_review_description) TextView bodyLabel;
    @Bind(R.id.progressbar_user_rating) RatingBar scoreRatingBar;

    public ProductReviewViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  static class SortingOptionViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.txt_sorting_options) TextView sortingLabel;

    public SortingOptionViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
