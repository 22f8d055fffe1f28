/*
 * Shows a product's reviews as one RecyclerView list that mixes four row kinds: an average-score
 * summary, per-characteristic scores, user reviews and a sorting row. The caller supplies the
 * whole list through add, which replaces the contents. Each model's viewType picks the layout in
 * onCreateViewHolder and the bind helper in onBindViewHolder, which casts both holder and model to
 * the matching classes. Resources supplies colors and sorting labels, and the listener given at
 * construction goes on the sorting row.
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

public class ProductReviewsAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows in display order: position i shows model i, and that model's viewType decides the row
     * kind.
     */
    private List<ProductReviewViewModel> models = new ArrayList<>();
    private Resources resources;

    /**
     * Attached to the sorting row's item view on every bind, so taps on that row reach the caller.
     */
    private View.OnClickListener sortingOptionCallback;

    public ProductReviewsAdapter2(Resources resources, View.OnClickListener callback) {
        this.resources = resources;
        this.sortingOptionCallback = callback;
    }

    /**
     * Replaces rather than appends, since the old models are cleared first, so an empty list
     * empties the adapter. The whole data set is then redrawn.
     */
    public void add(List<ProductReviewViewModel> reviews) {
        this.models.clear();
        this.models.addAll(reviews);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // 0: summary, 1: characteristic rating, 2: user review, 3: sorting option
        switch (viewType) {
            case 0:
                View itemViewRatingHeader = inflater.inflate(R.layout.list_item_review_average_rating, parent, false);
                holder = new SummaryViewHolder(itemViewRatingHeader);
                break;

            case 1:
                View itemViewProductCaracterisctic = inflater.inflate(R.layout.list_item_product_review_attribute_score, parent, false);
                holder = new ProductCharacteristicViewHolder(itemViewProductCaracterisctic);
                break;

            case 2:
                View itemViewReview = inflater.inflate(R.layout.list_item_product_review_user_feedback, parent, false);
                holder = new ProductReviewViewHolder(itemViewReview);
                break;

            case 3:
                View itemViewSortingOption = inflater.inflate(R.layout.list_item_review_sorting_option, parent, false);
                holder = new SortingOptionViewHolder(itemViewSortingOption);
                break;

            // A viewType outside 0 to 3 coming from getItemViewType ends here with an exception.
            default:
                throw new RuntimeException("Unnaccepted View Type");
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemViewType reports this same model's viewType, so the holder passed in was built
        // for it and the casts in each bind helper line up.
        ProductReviewViewModel model = models.get(position);
        int viewType = model.viewType();
        switch (viewType) {
            case 0:
                bindAsSummary(holder, model);
                break;

            case 1:
                bindAsCharacterisctRating(holder, model);
                break;

            case 2:
                bindAsUserReview(holder, model);
                break;
            case 3:
                bindAsSortingOption(holder, model);
                break;
        }
    }


    @Override
    public int getItemViewType(int position) {
        return models.get(position).viewType();
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    private void bindAsSummary(RecyclerView.ViewHolder holder, ProductReviewViewModel model) {
        SummaryViewHolder vh = (SummaryViewHolder) holder;
        ProductGeneralRatingViewModel viewModel = (ProductGeneralRatingViewModel) model;
        // One decimal, so an average of 4.25 shows as 4.3 using the default locale's decimal mark.
        // The rating bar gets the unrounded value.
        vh.scoreLabel.setText(String.format("%.1f", viewModel.getAverageScore()));
        // The count is followed by a fixed Portuguese word, so 12 shows as "12 avaliações".
        vh.reviewsCount.setText(viewModel.getTotalReviews() + " avaliações");
        vh.scoreRatingBar.setRating(viewModel.getAverageScore());
    }

    private void bindAsCharacterisctRating(RecyclerView.ViewHolder holder, ProductReviewViewModel model) {
        ProductCharacteristicViewHolder vh = (ProductCharacteristicViewHolder) holder;
        ProductCharacteristicRatingViewModel viewModel = (ProductCharacteristicRatingViewModel) model;
        vh.charactiristcNameLabel.setText(viewModel.getAttributeName());
        // The label keeps one decimal while the progress bar gets the score cast to int, so 3.8
        // shows as text 3.8 and progress 3.
        vh.charactiristcRatingLabel.setText(String.format("%.1f", viewModel.getScore()));
        vh.charactiristcRatingBar.setProgress((int)viewModel.getScore());
    }

    private void bindAsUserReview(RecyclerView.ViewHolder holder, ProductReviewViewModel model) {
        ProductReviewViewHolder vh = (ProductReviewViewHolder) holder;
        ProductUserReviewViewModel viewModel = (ProductUserReviewViewModel) model;
        vh.usernameLabel.setText(viewModel.getReviewerName());
        vh.reviewDateLabel.setText(viewModel.getFormattedDate());
        vh.titleLabel.setText(viewModel.getTitle());
        vh.bodyLabel.setText(viewModel.getText());
        vh.scoreRatingBar.setRating(viewModel.getScore());
        // 0: recommends, 1: does not recommend, 2: not informed
         switch (viewModel.getRecommendationType()){
             case 0:
                 vh.recommendedByUserLabel.setVisibility(View.VISIBLE);
                 vh.recommendedByUserLabel.setText("Recomendo esse produto");
                 vh.recommendedByUserLabel.setTextColor(resources.getColor(R.color.forest_green));
                 break;
             case 1:
                 vh.recommendedByUserLabel.setVisibility(View.VISIBLE);
                 vh.recommendedByUserLabel.setText("Não recomendo");
                 vh.recommendedByUserLabel.setTextColor(resources.getColor(R.color.mercury));
                 break;
             case 2:
                 vh.recommendedByUserLabel.setVisibility(View.GONE);
                 break;
         }
    }

    private void bindAsSortingOption(RecyclerView.ViewHolder holder, ProductReviewViewModel model) {
        SortingOptionViewHolder vh = (SortingOptionViewHolder) holder;
        ReviewsSortingOptionViewModel viewModel = (ReviewsSortingOptionViewModel) model;
        // A fixed prefix followed by the criteria text. For example, criteria 1 gives the prefix
        // plus the second entry of the sorting options array.
        vh.sortingLabel.setText("Ordenar por : " +crieriaString(viewModel.getSortingCriteria()));
        // Set on the whole row rather than the label, so a tap anywhere on the row reaches the
        // callback.
        vh.itemView.setOnClickListener(sortingOptionCallback);
    }

    /**
     * Maps a sorting code to its label from the string array resource. Codes 0 to 4 pick the entry
     * at that index, and any other code, such as 7 or -1, falls back to entry 0. The array
     * therefore needs at least five entries.
     */
    private String crieriaString(int sortingCriteria){
        String sortByString;
        // Read from resources on each call, that is, every time a sorting row is bound.
        final CharSequence[] options = resources.getStringArray(R.array.array_reviews_sorting_options);
        switch (sortingCriteria){
            case 0:
                sortByString = options[0].toString();
                break;
            case 1:
                sortByString = options[1].toString();
                break;
            case 2:
                sortByString = options[2].toString();
                break;
            case 3:
                sortByString = options[3].toString();
                break;
            case 4:
                sortByString = options[4].toString();
                break;
            default:
                sortByString = options[0].toString();
        }
       return sortByString;
    }

        /**
         * Holder for the summary row. ButterKnife.bind in the constructor fills the three
         * annotated fields from itemView, so they are set before bindAsSummary uses them.
         */
        static class SummaryViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.txt_score)
            TextView scoreLabel;
            @Bind(R.id.txt_reviews_count)
            TextView reviewsCount;
            @Bind(R.id.rating_bar)
            RatingBar scoreRatingBar;

            public SummaryViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Holder for a characteristic row. Its score view is a ProgressBar, which is why
         * bindAsCharacterisctRating sets integer progress rather than a rating.
         */
        static class ProductCharacteristicViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.txt_caracterisctic_name)
            TextView charactiristcNameLabel;
            @Bind(R.id.txt_caracterisctic_rating)
            TextView charactiristcRatingLabel;
            @Bind(R.id.progressbar_caracterisctic_rating)
            ProgressBar charactiristcRatingBar;

            public ProductCharacteristicViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    /**
     * Holder for the sorting row, with a single label; clicks are handled on its itemView.
     */
    static class SortingOptionViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.txt_sorting_options)
        TextView sortingLabel;

        public SortingOptionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

        /**
         * Holder for a user-review row. bindAsUserReview shows or hides the recommendation label
         * for each review.
         */
        static class ProductReviewViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.txt_recommended_by_user)
            TextView recommendedByUserLabel;
            @Bind(R.id.txt_reviewer_name)
            TextView usernameLabel;
            @Bind(R.id.txt_review_date)
            TextView reviewDateLabel;
            @Bind(R.id.txt_review_title)
            TextView titleLabel;
            @Bind(R.id.txt_review_description)
            TextView bodyLabel;
            @Bind(R.id.progressbar_user_rating)
            RatingBar scoreRatingBar;

            public ProductReviewViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
