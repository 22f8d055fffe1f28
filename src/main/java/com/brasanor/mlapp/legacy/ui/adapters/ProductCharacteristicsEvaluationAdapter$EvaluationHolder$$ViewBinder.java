/*
 * Binds an EvaluationHolder's characteristic name label and rating bar by resource id, failing
 * with the quoted field name if the row layout lacks either; unbind clears both fields.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ProductCharacteristicsEvaluationAdapter$EvaluationHolder$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.adapters.ProductCharacteristicsEvaluationAdapter.EvaluationHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Invoked by ButterKnife.bind in the EvaluationHolder constructor, so both fields are set
     * before onBindViewHolder uses them.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_characteristic_name, "field 'nameLabel'");
        target.nameLabel = finder.castView(view, R.id.txt_characteristic_name, "field 'nameLabel'");
        view = finder.findRequiredView(source, R.id.ratingbar_characteristic_score, "field 'scoreRatingBar'");
        target.scoreRatingBar = finder.castView(view, R.id.ratingbar_characteristic_score, "field 'scoreRatingBar'");
    }

    @Override public void unbind(T target) {
        target.nameLabel = null;
        target.scoreRatingBar = null;
    }
}
