/*
 * Wires WriteProductReviewActivity to its layout with Butter Knife. bind first lets the base
 * binder set its own fields, then looks up each required view by id, casts it and stores it in the
 * activity's field. It also routes the submit button and both recommendation radio buttons to
 * activity methods. unbind clears the fields in the same way after the base binder has cleared its
 * own. The activity fields and methods named here must stay reachable from this package and keep
 * their types, or the casts and calls fail.
 */
package com.brasanor.mlapp.features.products.productreviews.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.ui.activities.BaseActivity$$ViewBinder;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

/**
 * Extends the base activity binder, so the base fields are bound and cleared along with these.
 */
public class WriteProductReviewActivity$$ViewBinder<T extends WriteProductReviewActivity> extends BaseActivity$$ViewBinder<T> {
    /**
     * The base binder runs first so that the inherited fields exist before the subclass fields are
     * bound.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        // findRequiredView throws if the id is missing from the layout. The quoted text names the
        // field in that error message.
        View view = (View) finder.findRequiredView(source, R.id.input_review_title, "field 'reviewTitleEditText'");
        target.reviewTitleEditText = (EditText) finder.castView(view, R.id.input_review_title, "field 'reviewTitleEditText'");
        view = (View) finder.findRequiredView(source, R.id.input_review_comment, "field 'reviewCommentEditText'");
        target.reviewCommentEditText = (EditText) finder.castView(view, R.id.input_review_comment, "field 'reviewCommentEditText'");
        // One lookup serves both the field and the click method, as its description string says.
        view = (View) finder.findRequiredView(source, R.id.btn_summit_review, "field 'submitButton' and method 'summitReview'");
        target.submitButton = (Button) finder.castView(view, R.id.btn_summit_review, "field 'submitButton'");
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap sends the review only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.summitReview();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.loading, "field 'progress'");
        target.progress = (SmoothProgressBar) finder.castView(view, R.id.loading, "field 'progress'");
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.toolbar_rainbow, "field 'rainbow'");
        target.rainbow = (ImageView) finder.castView(view, R.id.toolbar_rainbow, "field 'rainbow'");
        view = (View) finder.findRequiredView(source, R.id.input_user_location, "field 'userRegionEditText'");
        target.userRegionEditText = (EditText) finder.castView(view, R.id.input_user_location, "field 'userRegionEditText'");
        view = (View) finder.findRequiredView(source, R.id.ratingbar_general_score, "field 'generalScoreRatingBar'");
        target.generalScoreRatingBar = (RatingBar) finder.castView(view, R.id.ratingbar_general_score, "field 'generalScoreRatingBar'");
        view = (View) finder.findRequiredView(source, R.id.txt_general_score, "field 'generalScoreLabel'");
        target.generalScoreLabel = (TextView) finder.castView(view, R.id.txt_general_score, "field 'generalScoreLabel'");
        view = (View) finder.findRequiredView(source, R.id.checkbox_agreement, "field 'agreementCheckbox'");
        target.agreementCheckbox = (CheckBox) finder.castView(view, R.id.checkbox_agreement, "field 'agreementCheckbox'");
        view = (View) finder.findRequiredView(source, R.id.recyclerview_product_characteristics, "field 'characteristicsRecyclerView'");
        target.characteristicsRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerview_product_characteristics, "field 'characteristicsRecyclerView'");
        // Kept as a plain View, so no cast is needed.
        view = (View) finder.findRequiredView(source, R.id.container, "field 'screenContainer'");
        target.screenContainer = view;
        // Both radio buttons are bound only for their listener and get no field. Each passes
        // itself to onCheckChanged and drops the checked flag, so the activity reads the button's
        // state on its own.
        view = (View) finder.findRequiredView(source, R.id.radiobutton_is_recommended, "method 'onCheckChanged'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckChanged(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.radiobutton_not_recommended, "method 'onCheckChanged'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckChanged(p0);
            }
        });
    }

    /**
     * Only the fields are cleared. The listeners set in bind stay on the views, and the radio
     * buttons have no fields to clear.
     */
    public void unbind(T target) {
        super.unbind(target);
        target.reviewTitleEditText = null;
        target.reviewCommentEditText = null;
        target.submitButton = null;
        target.progress = null;
        target.toolbar = null;
        target.rainbow = null;
        target.userRegionEditText = null;
        target.generalScoreRatingBar = null;
        target.generalScoreLabel = null;
        target.agreementCheckbox = null;
        target.characteristicsRecyclerView = null;
        target.screenContainer = null;
    }
}
