/*
 * Connects the card-entry form's views to the fields of a CardAddFragment and routes focus changes
 * of its four text inputs to the fragment. bind looks up each view by id in the source, casts it
 * to the field's type and stores it. A missing view or a wrong type makes the Finder throw, and
 * the quoted description names the field in the message. unbind clears the same ten fields so the
 * fragment holds no views once its layout is gone, while the focus listeners set in bind stay on
 * the views themselves.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class CardAddFragment$$ViewBinder<T extends CardAddFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_scan, "field 'linearScan'");
    target.linearScan = finder.castView(view, R.id.linear_scan, "field 'linearScan'");
    view = finder.findRequiredView(source, R.id.button_continue, "field 'buttonContinue'");
    target.buttonContinue = finder.castView(view, R.id.button_continue, "field 'buttonContinue'");
    // The card number view is both stored and given a focus listener, so it is looked up once and
    // used for both. The description string covers the two uses.
    view = finder.findRequiredView(source, R.id.text_card_number, "field 'editCardNumber' and method 'onFocusChange'");
    target.editCardNumber = finder.castView(view, R.id.text_card_number, "field 'editCardNumber'");
    ((View) view).setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(
          android.view.View p0,
          boolean p1
        ) {
          // The hasFocus flag p1 is dropped, and target.onFocusChange gets only the view cast to
          // EditText. It therefore runs on both gaining and losing focus, and has to check the
          // focus state itself if that matters.
          target.onFocusChange(
            finder.<android.widget.EditText>castParam(p0, "onFocusChange", 0, "onFocusChange", 0)
          );
        }
      });
    // Name, month and year repeat the number field's pattern. All four share one target method,
    // which can tell them apart only by the EditText it receives.
    view = finder.findRequiredView(source, R.id.text_card_name, "field 'editCardName' and method 'onFocusChange'");
    target.editCardName = finder.castView(view, R.id.text_card_name, "field 'editCardName'");
    ((View) view).setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(
          android.view.View p0,
          boolean p1
        ) {
          target.onFocusChange(
            finder.<android.widget.EditText>castParam(p0, "onFocusChange", 0, "onFocusChange", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.text_card_month, "field 'editCardMonth' and method 'onFocusChange'");
    target.editCardMonth = finder.castView(view, R.id.text_card_month, "field 'editCardMonth'");
    ((View) view).setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(
          android.view.View p0,
          boolean p1
        ) {
          target.onFocusChange(
            finder.<android.widget.EditText>castParam(p0, "onFocusChange", 0, "onFocusChange", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.text_card_year, "field 'editCardYear' and method 'onFocusChange'");
    target.editCardYear = finder.castView(view, R.id.text_card_year, "field 'editCardYear'");
    ((View) view).setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(
          android.view.View p0,
          boolean p1
        ) {
          target.onFocusChange(
            finder.<android.widget.EditText>castParam(p0, "onFocusChange", 0, "onFocusChange", 0)
          );
        }
      });
    // The remaining views are plain field bindings with no listeners.
    view = finder.findRequiredView(source, R.id.switch_save_card, "field 'switchSaveCard'");
    target.switchSaveCard = finder.castView(view, R.id.switch_save_card, "field 'switchSaveCard'");
    view = finder.findRequiredView(source, R.id.switch_default, "field 'switchDefault'");
    target.switchDefault = finder.castView(view, R.id.switch_default, "field 'switchDefault'");
    view = finder.findRequiredView(source, R.id.card_image_issuer, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.card_image_issuer, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.txt_warning, "field 'textWarning'");
    target.textWarning = finder.castView(view, R.id.txt_warning, "field 'textWarning'");
  }

  /**
   * After this call all ten fields are null, so fragment code that touches them later must check
   * for null first or run only while bound.
   */
  @Override public void unbind(T target) {
    target.linearScan = null;
    target.buttonContinue = null;
    target.editCardNumber = null;
    target.editCardName = null;
    target.editCardMonth = null;
    target.editCardYear = null;
    target.switchSaveCard = null;
    target.switchDefault = null;
    target.imageView = null;
    target.textWarning = null;
  }
}
