/*
 * Shows the preconditions text for an exchange or a cancellation, chosen by an int passed in the
 * launching Intent. onCreate binds that extra, sets up the toolbar, injects the presenter and
 * attaches itself as the presenter's view. onStart then asks the presenter for one kind of
 * preconditions, and the presenter answers through the PreconditionsView methods below, which
 * toggle the progress bar and empty label and set the text. onDestroy detaches the presenter
 * before the base teardown.
 */
package com.brasanor.mlapp.features.helpdesk.preconditions.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.helpdesk.common.ExchangeOrCancellationType;
import com.brasanor.mlapp.features.helpdesk.preconditions.presentation.PreconditionsPresenter;
import com.brasanor.mlapp.features.helpdesk.preconditions.presentation.PreconditionsView;
import com.brasanor.mlapp.features.helpdesk.preconditions.presentation.PreconditionsViewModel;
import com.brasanor.mlapp.legacy.ui.activities.BaseActivity;

import javax.inject.Inject;

import pocketknife.BindExtra;
import pocketknife.PocketKnife;

public class PreconditionsCancellationActivity extends BaseActivity implements PreconditionsView {

    public static final String TYPE = "type";

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.progress_preconditions)
    ProgressBar progress;

    @Bind(R.id.label_preconditions)
    TextView labelPreconditions;

    @Bind(R.id.label_empty_preconditions)
    TextView labelEmpty;

    @Inject
    PreconditionsPresenter presenter;

    @BindExtra(TYPE)
    int type;

    /**
     * Always puts the type extra that the intent adapter requires; an Intent built without it
     * makes bindExtras in onCreate throw.
     */
    public static Intent launchWith(Context context, int type) {
        Intent intent = new Intent(context, PreconditionsCancellationActivity.class);
        intent.putExtra(TYPE, type);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_preconditions_cancellation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PocketKnife.bindExtras(this);
        setupToolbar();
        MLApplication.get().coreComponent().inject(this);
        // Injection must come first, because presenter stays null until inject sets it.
        presenter.attach(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Only the EXCHANGE value selects the exchange request, and any other int, including ones
        // not in ExchangeOrCancellationType, falls through to cancellation. onStart runs each time
        // the screen returns to the foreground, so the request repeats each time.
        if (type == ExchangeOrCancellationType.EXCHANGE.getValue()) {
            requestPreconditionsExchange();
        } else {
            requestPreconditionsCancellation();
        }
    }

    private void requestPreconditionsCancellation() {
        presenter.getPreconditionsCancellation();
    }

    private void requestPreconditionsExchange() {
        presenter.getPreconditionsExchange();
    }

    private void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.preconditions);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, and the item is still passed on to the base handler.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the attach in onCreate and runs while the activity has not yet been torn
        // down.
        presenter.detach();
        super.onDestroy();
    }

    @Override
    public void showLoadingContent() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyState() {
        labelEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyState() {
        labelEmpty.setVisibility(View.GONE);
    }

    @Override
    public void showPreconditions(PreconditionsViewModel preconditions) {
        labelPreconditions.setText(preconditions.precondition());
    }
}
