/*
 * Fills a HelpDeskMessagingActivity's view fields from its layout and wires its two buttons. bind
 * first lets the BaseActivity binder handle the inherited views. It then looks up each required
 * view by resource id, casts it to the field's widget type and stores it on the target. unbind
 * clears the same fields, so the activity must not touch them before bind or after unbind.
 */
package com.brasanor.mlapp.features.helpdesk.messages.ui;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.ui.activities.BaseActivity$$ViewBinder;

public class HelpDeskMessagingActivity$$ViewBinder<T extends HelpDeskMessagingActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        // emptyStateContainer and complaintButton are declared as plain View, so they are stored
        // without castView. findRequiredView fails with a message built from the quoted
        // description if the id is missing from the layout.
        View view = (View) finder.findRequiredView(source, R.id.empty_state_container_sac_messages, "field 'emptyStateContainer'");
        target.emptyStateContainer = view;
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.recyclerview_events, "field 'messagesRecyclerView'");
        target.messagesRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerview_events, "field 'messagesRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.loading, "field 'loading'");
        target.loading = (ProgressBar) finder.castView(view, R.id.loading, "field 'loading'");
        view = (View) finder.findRequiredView(source, R.id.refreshing, "field 'refreshLayout'");
        target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refreshing, "field 'refreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.input_message, "field 'messageInput'");
        target.messageInput = (EditText) finder.castView(view, R.id.input_message, "field 'messageInput'");
        view = (View) finder.findRequiredView(source, R.id.appbar, "field 'appBar'");
        target.appBar = (AppBarLayout) finder.castView(view, R.id.appbar, "field 'appBar'");
        // One lookup serves two purposes here: the view is stored as complaintButton and also
        // receives the click handler, which is why the description names both the field and the
        // method.
        view = (View) finder.findRequiredView(source, R.id.btn_exchange_or_cancellation, "field 'complaintButton' and method 'requestExchangeOrCancellation'");
        target.complaintButton = view;
        // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so a double
        // tap calls requestExchangeOrCancellation once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.requestExchangeOrCancellation(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.txt_product_name, "field 'productNameLabel'");
        target.productNameLabel = (TextView) finder.castView(view, R.id.txt_product_name, "field 'productNameLabel'");
        ((View) finder.findRequiredView(source, R.id.btn_send_message, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The send button is never stored in a field, only given a listener. That listener
                // calls onClick with no argument, unlike the complaint button, whose handler
                // receives the tapped view.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The superclass is unbound first, mirroring bind. The send button has no field, so it
        // needs no clearing, and listeners already attached to the views are left in place.
        super.unbind(target);
        target.emptyStateContainer = null;
        target.toolbar = null;
        target.messagesRecyclerView = null;
        target.loading = null;
        target.refreshLayout = null;
        target.messageInput = null;
        target.appBar = null;
        target.complaintButton = null;
        target.productNameLabel = null;
    }
}
