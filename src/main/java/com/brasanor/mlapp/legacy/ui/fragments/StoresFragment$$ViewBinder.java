/*
 * Connects the store list fragment's five view fields to its layout. bind finds the history list,
 * the expandable store list, the map and clear images and the search field by id in the source,
 * then casts each into the target. unbind sets all five back to null.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class StoresFragment$$ViewBinder<T extends StoresFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without any one of these ids makes bind fail.
    view = finder.findRequiredView(source, R.id.list_history, "field 'mListViewHistory'");
    target.mListViewHistory = finder.castView(view, R.id.list_history, "field 'mListViewHistory'");
    view = finder.findRequiredView(source, R.id.list_stores, "field 'mListViewStores'");
    target.mListViewStores = finder.castView(view, R.id.list_stores, "field 'mListViewStores'");
    view = finder.findRequiredView(source, R.id.image_map, "field 'imgMap'");
    target.imgMap = finder.castView(view, R.id.image_map, "field 'imgMap'");
    view = finder.findRequiredView(source, R.id.image_clear, "field 'imgClear'");
    target.imgClear = finder.castView(view, R.id.image_clear, "field 'imgClear'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'mEditSearch'");
    target.mEditSearch = finder.castView(view, R.id.edit_search, "field 'mEditSearch'");
  }

  @Override public void unbind(T target) {
    target.mListViewHistory = null;
    target.mListViewStores = null;
    target.imgMap = null;
    target.imgClear = null;
    target.mEditSearch = null;
  }
}
