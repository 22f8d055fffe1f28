/*
 * Shows the home screen as a tabbed pager and sends search and drawer actions out of it.
 * ButterKnife fills pager, tabs and fab through the generated binder, and onViewCreated tints the
 * button. Each onResume rebuilds the pager's adapter and page listener and records a screen view.
 * Search opens SearchByTermsActivity either from the floating button or from goToSearch, and
 * onSearch tells the two apart by whether it got a view. onClick only posts an event that asks for
 * the drawer to open.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.CustomEvents.FabSearchClickEvent;
import com.brasanor.mlapp.analytics.CustomEvents.ToolbarSearchClickEvent;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.features.search.ui.SearchByTermsActivity;
import com.brasanor.mlapp.legacy.events.OnOpenDrawerFromToolbar;
import com.brasanor.mlapp.legacy.ui.activities.BasketActivity;
import com.brasanor.mlapp.legacy.ui.adapters.HomeScreenAdapter;
import com.brasanor.mlapp.legacy.util.Utils;

import de.greenrobot.event.EventBus;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.home_pager) ViewPager pager;

    @Bind(R.id.tab_layout) TabLayout tabs;

    @Bind(R.id.floating_action_button) FloatingActionButton fab;

    private HomeScreenAdapter adapter;

    private ViewPager.OnPageChangeListener pageChangeListener;

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        // The instance is retained across configuration changes, so fields such as
        // pageChangeListener outlive a recreated view.
        fragment.setRetainInstance(true);

        return fragment;
    }

    @Override protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The tint is read from the theme's accent color at runtime, once for each created view.
        fab.setBackgroundTintList(ColorStateList.valueOf(Utils.getColorAccentFromTheme()));
    }

    @Override public void onClick(View v) {
        EventBus.getDefault().post(new OnOpenDrawerFromToolbar());
    }

    private void goToBasket() {
        TrackerManager.getInstance().trackEvent(getActivity(), "Menu Lateral", "Carrinho", "");

        Intent intent = BasketActivity.launchFrom(getActivity());
        startActivity(intent);
    }

    private void goToSearch() {
        TrackerManager.getInstance().trackEvent(getActivity(), "Header", "Busca", "");
        // Passes null so that onSearch records a toolbar search rather than a floating-button
        // search.
        onSearch(null);
    }

    @OnClick(R.id.floating_action_button)
    void onSearch(View v) {
        TrackerManager.getInstance().trackEvent(getContext(), "Home", "tap", "busca flutuante");

        // A non-null view comes from the bound click listener, and null comes from goToSearch.
        if (v != null) {
            TrackerManager.getInstance().trackCustom(getContext(), new FabSearchClickEvent());
        } else {
            TrackerManager.getInstance().trackCustom(getContext(), new ToolbarSearchClickEvent());
        }

        Intent intent = new Intent(getActivity(), SearchByTermsActivity.class);
        startActivity(intent);
    }


    @Override public void onResume() {
        super.onResume();

        setupPages();

        TrackerManager.getInstance().trackScreen(getActivity(), "Pra Você");
    }

    /**
     * Runs on every onResume, so each resume creates a fresh adapter and replaces the previous
     * page-change listener on the pager, so each page selection is tracked once.
     */
    private void setupPages() {
        adapter = new HomeScreenAdapter(getChildFragmentManager());
        // Removing the old listener first keeps one listener on the pager. Without this, each
        // resume would add another listener and a single page change would be tracked several
        // times.
        if (pageChangeListener != null) {
            pager.removeOnPageChangeListener(pageChangeListener);
        }
        pager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override public void onPageSelected(int position) {
                // Position 0 is reported under the first tab's screen name and every other
                // position as Departamentos. For example, selecting position 2 records
                // Departamentos.
                TrackerManager.getInstance()
                        .trackScreen(getActivity(), position == 0 ? "Pra Você" : "Departamentos");
            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });
        pager.setAdapter(adapter);

        // This runs after setAdapter so that the tabs are built from the new adapter's pages.
        tabs.setupWithViewPager(pager);
    }
}
