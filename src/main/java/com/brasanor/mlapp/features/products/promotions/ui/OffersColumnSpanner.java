/*
 * Tells a GridLayoutManager how many columns each row spans, from layout ids recorded in adapter
 * order through addLayoutReference; product-offer and empty-product rows take one span and every
 * other layout takes two.
 */
package com.brasanor.mlapp.features.products.promotions.ui;

import android.support.v7.widget.GridLayoutManager;

import com.brasanor.mlapp.R;

import java.util.ArrayList;
import java.util.List;

public class OffersColumnSpanner extends GridLayoutManager.SpanSizeLookup {

  private static final int SINGLE_SPAN = 1;
  private static final int DOUBLE_SPAN = 2;

  private List<Integer> indexedLayouts;

  public OffersColumnSpanner() {
    this.indexedLayouts = new ArrayList<>();
  }

  public void addLayoutReference(int layoutId) {
    indexedLayouts.add(layoutId);
  }

  @Override
  public int getSpanSize(int position) {
    // Positions map one-to-one onto recorded ids, so a position with no recorded id throws
    // IndexOutOfBoundsException.
    int layout = indexedLayouts.get(position);
    return layout == R.layout.list_item_home_special_product_offer
        || layout == R.layout.list_item_home_special_empty_product ?
        SINGLE_SPAN :
        DOUBLE_SPAN;
  }
}
