/*
 * Binds an AutoCompleteViewHolder's title text and arrow image from a suggestion row, failing with
 * the quoted field name if either view is missing; unbind nulls both fields.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ProductAutoCompleteAdapter$AutoCompleteViewHolder$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.adapters.ProductAutoCompleteAdapter.AutoCompleteViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Reached through ButterKnife.bind in the holder's constructor, once per inflated row, because
     * getView keeps that holder in the row's tag.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'itemTitle'");
        target.itemTitle = finder.castView(view, R.id.title, "field 'itemTitle'");
        view = finder.findRequiredView(source, R.id.image_arrow, "field 'itemImageArrow'");
        target.itemImageArrow = finder.castView(view, R.id.image_arrow, "field 'itemImageArrow'");
    }

    @Override public void unbind(T target) {
        target.itemTitle = null;
        target.itemImageArrow = null;
    }
}
