package com.brasanor.mlapp.legacy.ui.activities;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;

public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.label_name, "field 'labelName'");
    target.labelName = (AppCompatTextView) finder.castView(view, R.id.label_name, "field 'labelName'");
    view = (View) finder.findRequiredView(source, R.id.label_order_number, "field 'labelOrderNumber'");
    target.labelOrderNumber = (AppCompatTextView) finder.castView(view, R.id.label_order_number, "field 'labelOrderNumber'");
    view = (View) finder.findRequiredView(source, R.id.label_email, "field 'labelEmail'");
    target.labelEmail = (AppCompatTextView) finder.castView(view, R.id.label_email, "field 'labelEmail'");
    view = (View) finder.findRequiredView(source, R.id.linear_boleto, "field 'linearBoleto'");
    target.linearBoleto = (LinearLayout) finder.castView(view, R.id.linear_boleto, "field 'linearBoleto'");
    view = (View) finder.findRequiredView(source, R.id.linear_paypal, "field 'linearPaypal'");
    target.linearPaypal = (LinearLayout) finder.castView(view, R.id.linear_paypal, "field 'linearPaypal'");
    view = (View) finder.findRequiredView(source, R.id.label_finish_payment, "field 'textFinishPaypal' and method 'onCompletePaypalClicked'");
    target.textFinishPaypal = (AppCompatTextView) finder.castView(view, R.id.label_finish_payment, "field 'textFinishPaypal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompletePaypalClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.label_boleto_numbers, "field 'labelBoletoNumbers'");
    target.labelBoletoNumbers = (AppCompatTextView) finder.castView(view, R.id.label_boleto_numbers, "field 'labelBoletoNumbers'");
    view = (View) finder.findRequiredView(source, R.id.products_list, "field 'productsList'");
    target.productsList = (RecyclerView) finder.castView(view, R.id.products_list, "field 'productsList'");
    view = (View) finder.findRequiredView(source, R.id.connection_error_view, "field 'frameConnectionError'");
    target.frameConnectionError = (FrameLayout) finder.castView(view, R.id.connection_error_view, "field 'frameConnectionError'");
    view = (View) finder.findRequiredView(source, R.id.confirm_view, "field 'confirmView'");
    target.confirmView = (ScrollView) finder.castView(view, R.id.confirm_view, "field 'confirmView'");
    view = (View) finder.findRequiredView(source, R.id.progress_suggestions, "field 'progressSuggestions'");
    target.progressSuggestions = (ProgressBar) finder.castView(view, R.id.progress_suggestions, "field 'progressSuggestions'");
    view = (View) finder.findRequiredView(source, R.id.product_names, "field 'labelProductNames'");
    target.labelProductNames = (AppCompatTextView) finder.castView(view, R.id.product_names, "field 'labelProductNames'");
    view = (View) finder.findRequiredView(source, R.id.list_suggestions, "field 'suggestionsList'");
    target.suggestionsList = (RecyclerView) finder.castView(view, R.id.list_suggestions, "field 'suggestionsList'");
    view = (View) finder.findRequiredView(source, R.id.label_orders, "field 'labelGotoOrders'");
    target.labelGotoOrders = (AppCompatTextView) finder.castView(view, R.id.label_orders, "field 'labelGotoOrders'");
    view = (View) finder.findRequiredView(source, R.id.label_copy_numbers, "method 'onCopyNumbersClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyNumbersClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.try_again, "method 'onTryAgain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryAgain(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mToolbar = null;
    target.labelName = null;
    target.labelOrderNumber = null;
    target.labelEmail = null;
    target.linearBoleto = null;
    target.linearPaypal = null;
    target.textFinishPaypal = null;
    target.labelBoletoNumbers = null;
    target.productsList = null;
    target.frameConnectionError = null;
    target.confirmView = null;
    target.progressSuggestions = null;
    target.labelProductNames = null;
    target.suggestionsList = null;
    target.labelGotoOrders = null;
  }
}
