/*
 * Focus listener that passes each focus change, with the view and whether it gained focus, to
 * handleFocusChange on the CalculateClicked instance given to create.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.view.View;

final class BasketFragmentCalculateClickedLambda3 implements View.OnFocusChangeListener {
  private final BasketFragment.CalculateClicked clicked;

  private BasketFragmentCalculateClickedLambda3(BasketFragment.CalculateClicked clicked) {
    this.clicked = clicked;
  }

  public static View.OnFocusChangeListener create(BasketFragment.CalculateClicked clicked) {
    return new BasketFragmentCalculateClickedLambda3(clicked);
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    clicked.handleFocusChange(view, hasFocus);
  }
}
