/*
 * Binds the home screen's drawer layout, navigation view, toolbar and app bar to the target
 * activity's fields by view ID. The base binder binds its own fields first. unbind later nulls
 * these four fields so the activity stops holding the views. bind has to run before any of these
 * fields are read.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class HomeActivity$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.activities.HomeActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The parent binder runs first, so fields declared on the base activity are set before the
    // ones bound here.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description when the ID is absent from source,
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.navigation_view, "field 'navigationView'");
    target.navigationView = finder.castView(view, R.id.navigation_view, "field 'navigationView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'appBar'");
    target.appBar = finder.castView(view, R.id.app_bar_layout, "field 'appBar'");
  }

  @Override public void unbind(T target) {
    // The base fields are cleared first, then the four views bound in bind.
    super.unbind(target);

    target.drawerLayout = null;
    target.navigationView = null;
    target.toolbar = null;
    target.appBar = null;
  }
}
