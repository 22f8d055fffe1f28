/*
 * Binds a MyCreditcardsFragment to its layout. bind finds the card list, the add button and the
 * connection-error frame by id and casts them into the target's fields. It also attaches a
 * debounced click on the retry image that calls onTryAgain. unbind nulls only those three fields,
 * since the retry image is never stored on the target.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;

public class MyCreditcardsFragment$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.fragments.MyCreditcardsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_cards_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.my_cards_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.floating_action_button, "field 'buttonAdd'");
    target.buttonAdd = finder.castView(view, R.id.floating_action_button, "field 'buttonAdd'");
    view = finder.findRequiredView(source, R.id.connection_error_view, "field 'frameConnectionError'");
    target.frameConnectionError = finder.castView(view, R.id.connection_error_view, "field 'frameConnectionError'");
    // The retry image is looked up only for its click handler, so its description names a method
    // and no field, but it must still exist in the layout or binding fails.
    view = finder.findRequiredView(source, R.id.image_try, "method 'onTryAgain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onTryAgain(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.buttonAdd = null;
    target.frameConnectionError = null;
  }
}
