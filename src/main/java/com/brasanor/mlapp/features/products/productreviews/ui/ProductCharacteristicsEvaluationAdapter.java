/*
 * Backs the list where a user rates each product characteristic. Each row shows a name and a
 * rating bar, and moving a bar writes the new score straight into that row's model. Callers append
 * models with add. getEvaluations later returns the same list, which by then carries the user's
 * scores.
 */
package com.brasanor.mlapp.features.products.productreviews.ui;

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
     * Rows follow insertion order, and the position passed to onBindViewHolder indexes this list
     * directly.
     */
    private List<ProductCharacteristicViewModel> characteristics = new ArrayList<>();

    public void add(ProductCharacteristicViewModel model) {
        characteristics.add(model);
    }

    /**
     * Returns the live list rather than a copy, so it reflects every score change made so far.
     */
    public List<ProductCharacteristicViewModel> getEvaluations() {
        return characteristics;
    }

    @Override
    public EvaluationHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_product_characteristc_score, parent, false);

        return new EvaluationHolder(root);
    }

    @Override
    public void onBindViewHolder(EvaluationHolder holder, int position) {
        ProductCharacteristicViewModel model = characteristics.get(position);
        holder.nameLabel.setText(model.name());
        // A fresh listener bound to this position's model replaces any listener that a recycled
        // holder carried for an earlier row.
        holder.scoreRatingBar.setOnRatingBarChangeListener(CharacteristicScoreListener.with(model));
        // Set after the listener, so a recycled row shows this model's score and writes it back to
        // this model only.
        holder.scoreRatingBar.setRating(model.givenScore());
    }

    @Override
    public int getItemCount() {
        return characteristics.size();
    }

    /**
     * Holds one model and forwards every rating change to it, whether the change comes from the
     * user or from setRating, since fromUser is not checked.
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
            // The cast truncates half-star ratings, so 3.5 is stored as 3.
            model.updateScore((int) rating);
        }
    }

    static class EvaluationHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.txt_characteristic_name) TextView nameLabel;
        @Bind(R.id.ratingbar_characteristic_score) RatingBar scoreRatingBar;

        public EvaluationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
