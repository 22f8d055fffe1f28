/*
 * Binds the image pager, paging label and video button of a DetailsHeaderViewHolder and wires the
 * button's click to the holder's onVideoClicked; unbind nulls the three fields but leaves the
 * click listener on the button view.
 */
package com.brasanor.mlapp.legacy.ui.adapters.viewholders;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;

// Generated code from Butter Knife. Do not modify!
public class DetailsHeaderViewHolder$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.adapters.viewholders.DetailsHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_images, "field 'rvImages'");
    target.rvImages = finder.castView(view, R.id.rv_images, "field 'rvImages'");
    view = finder.findRequiredView(source, R.id.label_paging, "field 'labelPaging'");
    target.labelPaging = finder.castView(view, R.id.label_paging, "field 'labelPaging'");
    // One lookup serves both the field and the click method, so its error label names both.
    view = finder.findRequiredView(source, R.id.btn_video, "field 'btnVideo' and method 'onVideoClicked'");
    target.btnVideo = finder.castView(view, R.id.btn_video, "field 'btnVideo'");
    // The debouncing listener ignores a second click that comes before it re-enables itself on the
    // main thread, so a fast double tap calls onVideoClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onVideoClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rvImages = null;
    target.labelPaging = null;
    target.btnVideo = null;
  }
}
