/*
 * Shows a scrolling list of rules, each opening a detail screen when tapped. onCreate binds views,
 * injects the presenter and binds it to this screen as its RulesView, builds the list, then asks
 * the presenter to fetch rules. The presenter drives the screen through the Func1 factories below,
 * each turning an Observable into a Subscription whose callbacks change the UI, and loaded rules
 * go into RulesAdapter. Taps in the adapter reach this activity as OnRuleClicked events on the
 * default EventBus, which it listens to only between onStart and onStop.
 */
package com.brasanor.mlapp.features.rules.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.dagger.components.PresentersInjector;
import com.brasanor.mlapp.features.rules.presentation.RuleViewModel;
import com.brasanor.mlapp.features.rules.presentation.RulesPresenter;
import com.brasanor.mlapp.features.rules.presentation.RulesView;
import com.brasanor.mlapp.features.shared.RxUi;
import com.brasanor.mlapp.legacy.events.OnRuleClicked;
import com.brasanor.mlapp.legacy.ui.activities.BaseActivity;
import com.brasanor.mlapp.legacy.ui.widget.util.ProductAddonDecoration;
import com.brasanor.mlapp.utils.Unit;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public class RulesActivity extends BaseActivity implements RulesView {
    @Inject RulesPresenter rulesPresenter;

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.screen_root) View screenRoot;
    @Bind(R.id.recycler_rules) RecyclerView recyclerView;
    @Bind(R.id.progress_rules) ProgressBar progress;

    private RulesAdapter adapter;
    private PresentersInjector injector;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_rules;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before setupToolbar and setupRecyclerView touch toolbar and
        // recyclerView.
        ButterKnife.bind(this);
        setupToolbar();
        TrackerManager.getInstance().trackScreen(this, "Regulamentos");
        // The presenter field is null until injection, so this must precede rulesPresenter.bind.
        injectDependencies();
        rulesPresenter.bind(this);
        setupRecyclerView();
        // The adapter is created before the fetch because onRulesLoaded's callbacks write into it.
        requestRules();
    }

    private void injectDependencies() {
        this.injector = MLApplication.get().coreComponent().presenters();
        this.injector.inject(this);
    }

    private void setupRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        final ProductAddonDecoration divider = new ProductAddonDecoration(this);
        recyclerView.addItemDecoration(divider);
        adapter = new RulesAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * EventBus calls this for every OnRuleClicked posted while this activity is registered; it
     * launches the detail screen for the tapped rule.
     */
    public void onEvent(OnRuleClicked event) {
        startActivity(RuleDetailActivity.launchFrom(this, event.getRule()));
    }

    public static Intent launchFrom(final Context context) {
        return new Intent(context, RulesActivity.class);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while visible, so taps are not delivered here after onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Only the toolbar's up arrow finishes the screen, yet true is returned for any item, so
        // every menu selection is reported as consumed.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unbinding pairs with the bind made in onCreate.
        rulesPresenter.unbind();
        injector = null;
        super.onDestroy();
    }

    @Override
    public Func1<Observable<RuleViewModel>, Subscription> onRulesLoaded() {
        // Each emitted view model is appended to the adapter without notifying it; the list is
        // redrawn only by the second callback's notifyDataSetChanged call.
        return RxUi.uiFunction(ruleViewModel -> adapter.add(ruleViewModel),
                ()-> adapter.notifyDataSetChanged());
    }

    @Override
    public Func1<Observable<Unit>, Subscription> showEmptyState() {
        return RxUi.uiFunction(unit -> {});
    }

    @Override
    public Func1<Observable<Unit>, Subscription> hideEmptyState() {
        return RxUi.uiFunction(unit -> {});
    }

    @Override
    public Func1<Observable<Unit>, Subscription> showLoading() {
        return RxUi.uiFunction(unit -> progress.setVisibility(View.VISIBLE));
    }

    @Override
    public Func1<Observable<Unit>, Subscription> hideLoading() {
        return RxUi.uiFunction(unit -> progress.setVisibility(View.GONE));
    }

    @Override
    public Func1<Observable<Unit>, Subscription> networkError() {
        // Network errors, an unavailable network and a slow network all show the same retry
        // message.
        return RxUi.uiFunction(unit -> reportNetworkError());
    }

    @Override
    public Func1<Observable<Unit>, Subscription> networkUnavailable() {
        return RxUi.uiFunction(unit -> reportNetworkError());
    }

    @Override
    public Func1<Observable<Unit>, Subscription> networkSlow() {
        return RxUi.uiFunction(unit -> reportNetworkError());
    }

    private void requestRules() {
        rulesPresenter.fetchRules();
    }

    private void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.rules_activity_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void reportNetworkError() {
        // LENGTH_INDEFINITE keeps the message shown until it is dismissed, here by the retry
        // action, which then asks the presenter for rules again.
        final Snackbar snackbar = Snackbar.make(screenRoot, R.string.error_networking, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.try_again, (view)-> {
            snackbar.dismiss();
            requestRules();
        });
        snackbar.show();
    }
}
