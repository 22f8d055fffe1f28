/*
 * Click listener that keeps a CalculateClicked instance and a Dialog, passing the dialog and
 * clicked view to that instance's handleSecondClick. The handler is an instance method, so the
 * target must be stored alongside the dialog.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.app.Dialog;
import android.view.View;

final class BasketFragmentCalculateClickedLambda2 implements View.OnClickListener {
  private final BasketFragment.CalculateClicked clicked;
  private final Dialog dialog;

  private BasketFragmentCalculateClickedLambda2(BasketFragment.CalculateClicked clicked, Dialog dialog) {
    this.clicked = clicked;
    this.dialog = dialog;
  }

  public static View.OnClickListener create(BasketFragment.CalculateClicked clicked, Dialog dialog) {
    return new BasketFragmentCalculateClickedLambda2(clicked, dialog);
  }

  @Override
  public void onClick(View view) {
    clicked.handleSecondClick(dialog, view);
  }
}
