/*
 * Looks up the toolbar, product list and progress bar in the activity's layout and stores them in
 * its fields, after the base class has bound its own views. unbind clears the same fields, also
 * after the base class.
 */
package com.brasanor.mlapp.features.helpdesk.customerservice.ui;

public class ProductsCustomerServiceActivity$$ViewBinder<T extends com.brasanor.mlapp.features.helpdesk.customerservice.ui.ProductsCustomerServiceActivity> extends com.brasanor.mlapp.legacy.ui.activities.BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

            android.view.View view;
            // findRequiredView fails with the quoted field name when the layout lacks the id.
            // castView fails when the found view is not of the field's type. The layout and the
            // field types must therefore stay in step.
            view = (android.view.View) finder.findRequiredView(source, com.brasanor.mlapp.R.id.toolbar, "field 'toolbar'");
                target.toolbar = (android.support.v7.widget.Toolbar) finder.castView(view, com.brasanor.mlapp.R.id.toolbar, "field 'toolbar'");
            view = (android.view.View) finder.findRequiredView(source, com.brasanor.mlapp.R.id.recycler_items, "field 'recyclerView'");
                target.recyclerView = (android.support.v7.widget.RecyclerView) finder.castView(view, com.brasanor.mlapp.R.id.recycler_items, "field 'recyclerView'");
            view = (android.view.View) finder.findRequiredView(source, com.brasanor.mlapp.R.id.progress, "field 'progress'");
                target.progress = (android.widget.ProgressBar) finder.castView(view, com.brasanor.mlapp.R.id.progress, "field 'progress'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

            // Nulling the fields drops the activity's references to its views once unbind is
            // called.
            target.toolbar = null;
            target.recyclerView = null;
            target.progress = null;
    }

}
