/*
 * Shows special offers in a two-column grid, with loading, empty, pull-to-refresh and
 * network-error states. When its view is created it gets its presenter injected, binds itself to
 * it, sets up pull-to-refresh and starts a fetch. The presenter then drives the screen through the
 * view methods. Each returns a function that subscribes an observable to UI work via RxUi. Offers
 * arrive one at a time and go into the span lookup and the adapter, and a final no-argument
 * callback attaches the grid. Pull-to-refresh and the error snackbar's retry both re-run the same
 * fetch path.
 */
package com.brasanor.mlapp.features.products.promotions.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.dagger.components.PresentersInjector;
import com.brasanor.mlapp.features.products.promotions.presentation.SpecialOffersPresenter;
import com.brasanor.mlapp.features.products.promotions.presentation.SpecialOffersView;
import com.brasanor.mlapp.features.products.promotions.presentation.models.SpecialOfferViewModel;
import com.brasanor.mlapp.features.shared.RxUi;
import com.brasanor.mlapp.legacy.ui.fragments.BaseFragment;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.requesters.UserInteractionsRequester;
import com.brasanor.mlapp.utils.Unit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public class SpecialOffersFragment extends BaseFragment implements SpecialOffersView {

    /**
     * The grid width in columns; the span lookup decides how many of these each item occupies.
     */
    public static final int SPAN_COUNT = 2;

    @Bind(R.id.recyclerview_offers)
    RecyclerView recyclerView;
    @Bind(R.id.loading)
    ProgressBar loading;
    @Bind(R.id.empty_state)
    View emptyState;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    SpecialOffersAdapter adapter;
    private GridLayoutManager manager;
    PresentersInjector injector;
    OffersColumnSpanner spanner;
    @Inject
    SpecialOffersPresenter presenter;
    UserInteractionsRequester interactionsRequester;

    public static SpecialOffersFragment create() {
       return new SpecialOffersFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_special_offers;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must run before presenter.bind, because the presenter field stays null until
        // inject fills it.
        injector = MLApplication.get().coreComponent().presenters();
        injector.inject(this);
        presenter.bind(this);
        final ApiGee apiGee = MLApplication.get().coreComponent().apigee();
        interactionsRequester = new UserInteractionsRequester(apiGee);
        setupPullToRefresh();
        prepareAndFetchOffers();
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view torn down before injection ran. Unbinding stops the
        // presenter from calling back into views that are being destroyed.
        if (presenter != null) presenter.unbind();
        injector = null;
        super.onDestroyView();
    }

    @Override
    public Func1<Observable<SpecialOfferViewModel>, Subscription> onOffersLoaded() {
        // The per-item callback and the final no-argument callback run in turn. The RecyclerView
        // gets its manager and adapter only in the final one, so the grid appears once, not per
        // item.
        return RxUi.uiFunction(
                offers -> {
                    // Each offer's layout is registered with the span lookup in the same order the
                    // offer is added to the adapter, so each item's span can be found from its
                    // position.
                    spanner.addLayoutReference(offers.layoutResource());
                    adapter.add(offers);
                },
                () -> { displayResults(); }
                );
    }

    @Override
    public Func1<Observable<Unit>, Subscription> showLoading() {
        return RxUi.uiFunction(
                u -> loading.setVisibility(View.VISIBLE)
        );
    }

    @Override
    public Func1<Observable<Unit>, Subscription> hideLoading() {
        return RxUi.uiFunction(
                u -> loading.setVisibility(View.GONE)
        );
    }

    @Override
    public Func1<Observable<Unit>, Subscription> showEmptyState() {
        return RxUi.uiFunction(
                u -> emptyState.setVisibility(View.VISIBLE)
        );
    }

    @Override
    public Func1<Observable<Unit>, Subscription> hideEmptyState() {
        return RxUi.uiFunction(
                u -> emptyState.setVisibility(View.GONE)
        );
    }

    /**
     * A network error, an unavailable network and a slow network all show the same snackbar, so
     * the three cases look the same to the user.
     */
    @Override
    public Func1<Observable<Unit>, Subscription> networkError() {
        return RxUi.uiFunction(
                u -> showNetworkError()
        );
    }

    @Override
    public Func1<Observable<Unit>, Subscription> networkUnavailable() {
        return RxUi.uiFunction(
                u -> showNetworkError()
        );
    }

    @Override
    public Func1<Observable<Unit>, Subscription> networkSlow() {
        return RxUi.uiFunction(
                u -> showNetworkError()
        );
    }

    @Override
    public Func1<Observable<Unit>, Subscription> showRefreshing() {
        // The layout is enabled before the spinner is shown, because a disabled SwipeRefreshLayout
        // would not take the refresh state.
        return RxUi.uiFunction(u -> {
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(true);
        });
    }

    @Override
    public Func1<Observable<Unit>, Subscription> hideRefreshing() {
        return RxUi.uiFunction(u -> {
            // Turning the layout off here also disables pull-to-refresh until enableRefresh is
            // called.
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setRefreshing(false);
        });
    }

    @Override
    public Func1<Observable<Unit>, Subscription> enableRefresh() {
        return RxUi.uiFunction(u -> swipeRefreshLayout.setEnabled(true));
    }

    @Override
    public Func1<Observable<Unit>, Subscription> disableRefresh() {
        return RxUi.uiFunction(u -> swipeRefreshLayout.setEnabled(false));
    }

    /**
     * Does nothing while the presenter is null. The fetch is started before setupRecyclerView
     * builds the spanner and adapter that onOffersLoaded uses, so offers must reach that callback
     * only after this method returns.
     */
    final void prepareAndFetchOffers() {
        if (presenter != null) {
            presenter.fetchOffers();
            setupRecyclerView();
        }
    }

    private void setupRecyclerView() {
        // A fresh spanner, adapter and manager are built on every fetch. A refresh or retry
        // therefore starts from an empty list instead of appending to the old one.
        spanner = new OffersColumnSpanner();
        adapter = new SpecialOffersAdapter(getActivity(), interactionsRequester);
        manager = new GridLayoutManager(getActivity(), SPAN_COUNT);
        manager.setSpanSizeLookup(spanner);
    }

    final void displayResults() {
        // recyclerView is null once the view binder has unbound. Results that arrive after the
        // view is gone are then ignored.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
        }
    }

    private void showNetworkError() {
        // LENGTH_INDEFINITE keeps the message up until it is dismissed, for example by the
        // try-again action.
        Snackbar snackbar = Snackbar
                .make(swipeRefreshLayout, R.string.error_networking, Snackbar.LENGTH_INDEFINITE);

        snackbar.setAction(R.string.try_again, view -> {
            snackbar.dismiss();
            prepareAndFetchOffers();
        });

        snackbar.show();
    }

    private void setupPullToRefresh() {
        swipeRefreshLayout.setOnRefreshListener(() -> prepareAndFetchOffers());

        // Swipe Refresh Color Scheme
        swipeRefreshLayout.setColorSchemeResources(R.color.lochmara);
    }
}
