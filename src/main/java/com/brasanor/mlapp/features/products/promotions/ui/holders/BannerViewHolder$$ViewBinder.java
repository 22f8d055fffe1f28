/*
 * Copies the container and img_banner views from an item layout into a BannerViewHolder's fields,
 * and clears both again on unbind.
 */
package com.brasanor.mlapp.features.products.promotions.ui.holders;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class BannerViewHolder$$ViewBinder<T extends BannerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = view;
    view = finder.findRequiredView(source, R.id.img_banner, "field 'banner'");
    // castView turns the found View into the ImageView type of the banner field, and the quoted
    // text names that field in lookup errors.
    target.banner = finder.castView(view, R.id.img_banner, "field 'banner'");
  }

  @Override public void unbind(T target) {
    target.container = null;
    target.banner = null;
  }
}
