/*
 * Shows top-level categories that expand in place to reveal their subcategories, and opens the
 * product screen for a chosen subcategory. Requests go out through a CategoriesRequester, and
 * results come back as EventBus events handled by the onEvent overloads while the fragment is
 * resumed. The adapter is created from the first category result and kept afterwards. Each parent
 * row carries a load state (NONE, LOADING, LOADED) that decides whether a click fetches
 * subcategories or toggles expansion. Network failures swap the list for an error frame whose
 * retry image refetches.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.bean.ApplicationUser;
import com.brasanor.mlapp.legacy.bean.Category;
import com.brasanor.mlapp.legacy.bean.Subcategory;
import com.brasanor.mlapp.legacy.events.OnCategoriesLoaded;
import com.brasanor.mlapp.legacy.events.OnCategoryItemClicked;
import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.legacy.events.OnRestError;
import com.brasanor.mlapp.legacy.events.OnSubCategoriesError;
import com.brasanor.mlapp.legacy.events.OnSubcategoriesLoaded;
import com.brasanor.mlapp.legacy.events.OnSubcategoryItemClicked;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.legacy.ui.activities.ProductActivity;
import com.brasanor.mlapp.legacy.ui.adapters.CategoriesAdapter;
import com.brasanor.mlapp.legacy.ui.widget.util.CategoryItemWrapper;
import com.brasanor.mlapp.legacy.ui.widget.util.CategoryWrappersUtils;
import com.brasanor.mlapp.legacy.util.CategoriesIconsMapper;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.requesters.CategoriesRequester;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CategoriesListFragment extends BaseFragment {
    @Bind(R.id.recyclerview_categories)
    RecyclerView categoriesRecyclerView;
    @Bind(R.id.loading_categories)
    ProgressBar loadingBar;
    @Bind(R.id.connection_error_view)
    FrameLayout frameConnectionError;

    /**
     * Null until the first OnCategoriesLoaded arrives. Its being null is the only test for whether
     * the top categories still need filling.
     */
    private CategoriesAdapter adapter;
    CategoriesRequester categoriesRequester;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_categories_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The requester is built once per fragment instance, so refetches on later resumes reuse
        // it.
        ApiGee apigee = MLApplication.get().coreComponent().apigee();
        categoriesRequester = new CategoriesRequester(apigee);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Events that arrive while the fragment is paused are not handled, because it is only
        // registered between here and onPause. The refetch on each resume makes up for that.
        EventBus.getDefault().register(this);
        fetchCategories();
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    /**
     * Relies on adapter already existing, which is only true after the categories have loaded. The
     * event's position indexes the adapter's parent list directly.
     */
    public void onEvent(OnCategoryItemClicked event) {
        List<CategoryItemWrapper> wrappers = (List<CategoryItemWrapper>) adapter.getParentItemList();
        int position = event.getPosition();

        if (wrappers != null && !wrappers.isEmpty()) {
            CategoryItemWrapper wrapper = wrappers.get(position);
            Category category = wrapper.getCategory();

            if (category != null && category.getId() != null && category.getName() != null) {
                TrackerManager.getInstance().trackEvent(getActivity(), "Departamentos", category.getName(), "");
                // The two checks are not exclusive. A first click moves NONE to LOADING, so the
                // LOADED check below fails and no toggle happens. A click while LOADING only
                // redraws the row.
                if (wrapper.getState() == CategoryItemWrapper.ItemState.NONE) {
                    wrapper.setState(CategoryItemWrapper.ItemState.LOADING);
                    fetchSubcategory(category, position);
                }
                if (wrapper.getState() == CategoryItemWrapper.ItemState.LOADED) {
                    toogleItemExpansion(position, wrapper);
                }
                adapter.notifyParentItemChanged(position);
            }
        }
    }

    public void onEvent(OnCategoriesLoaded event) {
        categoriesRecyclerView.setVisibility(View.VISIBLE);
        Timber.d("CATEGORIES = " + event.getCategories().toString());
        List<Category> categories = event.getCategories();

        // Later fetches, for example after a resume, only show the list again and hide the loading
        // bar. The existing adapter and its expanded rows are kept.
        if (doesNotHavePreviousData()) {
            fillTopCategories(categories);
        }

        hideLoading();
    }

    public void onEvent(OnSubcategoriesLoaded event) {
        Timber.d("SUBCATEGORIES = " + event.getSubcategories().toString());
        fillSubcategory(event.getSubcategories(), event.getFeatured(), event.getParentPosition());
        hideLoading();
    }

    public void onEvent(OnSubcategoryItemClicked event) {
        Subcategory sub = (Subcategory) event.getSubcategory();
        TrackerManager.getInstance().trackEvent(getActivity(), "Departamentos", sub.getParentName() +"_"+ sub.getName(), "");
        reportError(event.getSubcategory().getName());

        // The subcategory object itself is passed as the category extra. The impressions extra
        // joins parent name and name with a colon, so a parent A with a child B gives A:B.
        Intent i = new Intent(getActivity(), ProductActivity.class);
        i.putExtra("category", event.getSubcategory());
        i.putExtra("subcategories_impressions", sub.getParentName() +":"+ sub.getName());
        startActivity(i);
    }

    public void onEvent(OnRestError event) {
        String error = getString(R.string.error_loading_categories);
        reportError(error);
        hideLoading();
    }

    public void onEvent(OnSubCategoriesError event) {
        Toast.makeText(
            getActivity(), R.string.error_subcategories, Toast.LENGTH_SHORT)
            .show();
        hideLoading();
        List<CategoryItemWrapper> wrappers = (List<CategoryItemWrapper>) adapter.getParentItemList();
        int position = event.getParentPosition();
        if (wrappers == null || wrappers.isEmpty()) {
            return;
        }
        CategoryItemWrapper wrapper = wrappers.get(position);
        // Resetting to NONE lets the next click on that row request its subcategories again,
        // instead of leaving the row stuck in LOADING.
        wrapper.setState(CategoryItemWrapper.ItemState.NONE);
        adapter.notifyParentItemChanged(position);
    }

    private void fetchCategories() {
        // An empty customer id is sent when nobody is signed in or the user has no customer.
        String customerId = "";
        ApplicationUser user = UserManager.instance().getCurrentUser();
        if (user != null && user.getCustomer() != null) {
            customerId = user.getCustomer().getId();
        }
        categoriesRequester.fetchCategories(customerId);
    }

    private void fetchSubcategory(Category category, int parentPosition) {
        categoriesRequester.requestSubcategories(category.getId(), category.getName(), parentPosition);
    }

    private void fillTopCategories(List<Category> categories) {
        List<CategoryItemWrapper> wrappers = CategoryWrappersUtils.wrapAll(categories);
        adapter = new CategoriesAdapter(getActivity(), wrappers, CategoriesIconsMapper.create());
        categoriesRecyclerView.setAdapter(adapter);
    }

    @SuppressWarnings("all")
    private void fillSubcategory(List<Subcategory> subcategories, List<Subcategory> featured, int parentPos) {
        List<CategoryItemWrapper> wrappers = (List<CategoryItemWrapper>) adapter.getParentItemList();

        if (parentPos < wrappers.size()) {
            CategoryItemWrapper wrapper = wrappers.get(parentPos);
            if (subcategories == null && featured == null) {
                reportError(getString(R.string.error_loading_subcategories));
            } else {
                // Featured entries are placed first and regular subcategories are appended after
                // them. The featured list from the event is extended in place.
                if(featured == null) {
                    featured = new ArrayList<>();
                }

                if(subcategories != null) {
                    featured.addAll(subcategories);
                }

                for (int i = 0; i < featured.size(); i++) {
                    wrapper.addSubcategories(featured);
                    adapter.notifyChildItemInserted(parentPos, i);
                }
            }


            // The state becomes LOADED and the row expands even when both lists were null, so
            // later clicks toggle the row instead of fetching again.
            wrapper.setState(CategoryItemWrapper.ItemState.LOADED);
            adapter.notifyParentItemChanged(parentPos);
            wrapper.setExpanded(true);
            adapter.expandParent(parentPos);
        } else {
            reportError(getString(R.string.error_loading_subcategories));
        }
    }

    /**
     * Collapsing works by wrapper and expanding by position, following the adapter's method
     * signatures. The wrapper's own expanded flag is updated alongside so that the next click
     * picks the opposite action.
     */
    private void toogleItemExpansion(int position, CategoryItemWrapper wrapper) {
        if (wrapper.isExpanded()) {
            adapter.collapseParent(wrapper);
            wrapper.setExpanded(false);
        } else {
            adapter.expandParent(position);
            wrapper.setExpanded(true);
        }
    }

    private boolean doesNotHavePreviousData() {
        return adapter == null;
    }

    /**
     * On the first view creation adapter is still null, so the list starts empty. When the view is
     * rebuilt later, the kept adapter is reattached and its rows show without being refilled.
     */
    private void setupRecyclerView() {
        frameConnectionError.setVisibility(View.GONE);
        categoriesRecyclerView.setVisibility(View.VISIBLE);
        categoriesRecyclerView.setVisibility(View.VISIBLE);
        categoriesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        categoriesRecyclerView.setAdapter(adapter);
    }

    private void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        loadingBar.setVisibility(View.GONE);
    }

    @OnClick(R.id.image_try)
    void onTryAgain(View v) {
        // Only the error frame is hidden here. The list becomes visible again when
        // OnCategoriesLoaded arrives.
        frameConnectionError.setVisibility(View.GONE);
        fetchCategories();
    }

    private void reportError(String message) {
    }

    public void onEvent(OnNetworkError event) {
        hideLoading();
        // Shows the error frame holding the retry image in place of the list.
        frameConnectionError.setVisibility(View.VISIBLE);
        categoriesRecyclerView.setVisibility(View.GONE);
    }
}
