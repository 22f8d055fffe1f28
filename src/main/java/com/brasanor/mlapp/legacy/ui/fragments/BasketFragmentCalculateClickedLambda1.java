/*
 * Captures a Dialog so that a click passes both that dialog and the clicked view to
 * CalculateClicked.handleFirstClick. The constructor is private, so instances come only from
 * create.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.app.Dialog;
import android.view.View;

// Forwards clicks to the static handler of the calculate dialog.
final class BasketFragmentCalculateClickedLambda1 implements View.OnClickListener {
  private final Dialog dialog;

  private BasketFragmentCalculateClickedLambda1(Dialog dialog) {
    this.dialog = dialog;
  }

  public static View.OnClickListener create(Dialog dialog) {
    return new BasketFragmentCalculateClickedLambda1(dialog);
  }

  @Override
  public void onClick(View view) {
    BasketFragment.CalculateClicked.handleFirstClick(dialog, view);
  }
}
