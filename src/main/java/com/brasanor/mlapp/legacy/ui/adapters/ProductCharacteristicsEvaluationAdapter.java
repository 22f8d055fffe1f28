/*
 * Lists product characteristics, each with a rating bar whose changes are written straight into
 * its view model. The adapter keeps the caller's list, so getEvaluations hands back the same
 * objects carrying the scores the user picked. Each bind gives the row's rating bar a new
 * CharacteristicScoreListener tied to that row's model.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.products.productreviews.presentation.models.ProductCharacteristicViewModel;

import java.util.ArrayList;
import java.util.List;

public class ProductCharacteristicsEvaluationAdapter extends RecyclerView.Adapter<ProductCharacteristicsEvaluationAdapter.EvaluationHolder> {

    /**
     * The constructor replaces this empty list with the caller's list, without copying it.
     */
    private List<ProductCharacteristicViewModel> characteristics = new ArrayList<>();

    public ProductCharacteristicsEvaluationAdapter(List<ProductCharacteristicViewModel> characteristics) {
        this.characteristics = characteristics;
    }

    /**
     * Returns the adapter's own list rather than a copy, including any scores changed through the
     * rating bars.
     */
    public List<ProductCharacteristicViewModel> getEvaluations() {
        return characteristics;
    }

    @Override
    public EvaluationHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View root = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.list_item_product_characteristc_score, parent, false);

        return new EvaluationHolder(root);
    }

    @Override
    public void onBindViewHolder(final EvaluationHolder holder, int position) {

        ProductCharacteristicViewModel item = characteristics.get(position);

        holder.nameLabel.setText(item.name());
        // The listener is replaced on each bind so a recycled rating bar updates only the item now
        // bound, and the bar then shows that item's score.
        holder.scoreRatingBar.setOnRatingBarChangeListener(CharacteristicScoreListener.with(item));
        holder.scoreRatingBar.setRating(item.givenScore());
    }

    @Override
    public int getItemCount() {
        return characteristics.size();
    }

    /**
     * Each instance holds a single model and is created fresh on every bind, never shared between
     * rows.
     */
    static class CharacteristicScoreListener implements RatingBar.OnRatingBarChangeListener {

        private ProductCharacteristicViewModel model;

        private CharacteristicScoreListener(ProductCharacteristicViewModel model) {
            this.model = model;
        }

        public static CharacteristicScoreListener with(ProductCharacteristicViewModel model) {
            return new CharacteristicScoreListener(model);
        }

        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            // The float rating is truncated, so 3.5 stars is stored as 3. fromUser is ignored, so
            // a change caused by setRating is stored the same way as a user's change.
            model.updateScore(Float.valueOf(rating).intValue());
        }
    }

    static class EvaluationHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.txt_characteristic_name)
        TextView nameLabel;

        @Bind(R.id.ratingbar_characteristic_score)
        RatingBar scoreRatingBar;

        public EvaluationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
