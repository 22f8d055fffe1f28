/*
 * Butter Knife binder that looks up CheckoutActivity's views by resource id, assigns them to its
 * fields and clears them again on unbind. Both methods call the BaseActivity binder first, so
 * inherited fields are bound and released together with these.
 */
package com.brasanor.mlapp.features.checkout.common;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.ui.activities.BaseActivity$$ViewBinder;

public class CheckoutActivity$$ViewBinder<T extends com.brasanor.mlapp.features.checkout.common.CheckoutActivity> extends BaseActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is absent from the layout, naming the field in its
    // message; castView then casts the view to the field's declared type and throws on a mismatch.
    view = finder.findRequiredView(source, R.id.container, "field 'viewContainer'");
    // viewContainer takes the plain View, so no cast is needed.
    target.viewContainer = view;
    view = finder.findRequiredView(source, R.id.image_steps, "field 'imageSteps'");
    target.imageSteps = finder.castView(view, R.id.image_steps, "field 'imageSteps'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.checkout_view, "field 'checkoutView'");
    target.checkoutView = finder.castView(view, R.id.checkout_view, "field 'checkoutView'");
    view = finder.findRequiredView(source, R.id.loading, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.loading, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.circularLoading, "field 'circularLoading'");
    target.circularLoading = finder.castView(view, R.id.circularLoading, "field 'circularLoading'");
    view = finder.findRequiredView(source, R.id.rainbow, "field 'imageRainbow'");
    target.imageRainbow = finder.castView(view, R.id.rainbow, "field 'imageRainbow'");
  }

  @Override
  public void unbind(final T target) {
    super.unbind(target);
    // Nulling each field drops this activity's references to its views.
    target.viewContainer = null;
    target.imageSteps = null;
    target.mToolbar = null;
    target.checkoutView = null;
    target.progressBar = null;
    target.circularLoading = null;
    target.imageRainbow = null;
  }
}
