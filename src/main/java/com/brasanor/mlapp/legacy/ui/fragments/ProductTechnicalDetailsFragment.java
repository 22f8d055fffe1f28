/*
 * Shows a product's fact sheet in a vertical list, with a horizontal list of the product's bundles
 * above it when any exist. currentBundle is the state shared between them: picking a bundle stores
 * its position and reloads the fact sheet, then the bundle list. The adapters and the bundle
 * listener are kept in fields, so a recreated view reuses them and only reattaches them. The two
 * buy buttons post cart events on the default EventBus for other subscribers.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.bean.ProductDetail;
import com.brasanor.mlapp.legacy.events.OnBuyClicked;
import com.brasanor.mlapp.legacy.events.OneTouchClicked;
import com.brasanor.mlapp.legacy.ui.adapters.BundleListAdapter;
import com.brasanor.mlapp.legacy.ui.adapters.FactSheetAdapter;

import de.greenrobot.event.EventBus;

import timber.log.Timber;

public class ProductTechnicalDetailsFragment extends ProductDetailBaseFragment {

    public static final String PAGE_TITLE = "INFORMAÇÕES";
    private static final String PRODUCT_BUNDLE = "product";

    @Bind(R.id.list_bundle)
    RecyclerView listBundle;
    @Bind(R.id.recycler_technical)
    RecyclerView recyclerTechnical;
    @Bind(R.id.progress_technical)
    ProgressBar progress;
    @Bind(R.id.relative_buy_buttons_fixed)
    View buyButtons;

    /**
     * A new horizontal manager is made on each onCreateView and given to listBundle every time
     * loadBundleInfo runs.
     */
    private LinearLayoutManager manager;
    private ProductDetail product;
    private BundleListAdapter.BundleListListener bundleListener;
    /**
     * Position of the selected bundle. It is reset to 0 on each onCreateView, so a recreated view
     * starts on the first bundle even though the kept adapters survive.
     */
    private int currentBundle;
    private FactSheetAdapter adapter;
    private BundleListAdapter bundleAdapter;

    public static ProductTechnicalDetailsFragment newInstance(Product product) {

        Bundle args = new Bundle();
        args.putSerializable(PRODUCT_BUNDLE, product);
        ProductTechnicalDetailsFragment fragment = new ProductTechnicalDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_product_technical_details, container, false);
        ButterKnife.bind(this, v);

        currentBundle = 0;
        // Arguments are read without a null check, so the fragment must come from newInstance and
        // be given a ProductDetail.
        product = (ProductDetail) getArguments().getSerializable(PRODUCT_BUNDLE);
        manager =  new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Any exception while loading is logged and dropped, so the view is still returned and the
        // stock check below still runs.
        try {
            loadBundleSelected();
        } catch (Exception e) {
            Timber.e(e.getMessage());
        }

        if (product.isSoldOut() || product.getDetails().getStockStatus() == 3) {
            buyButtons.setVisibility(View.GONE);
        }

        return v;
    }

    private void loadBundleInfo() {

        if (product.getBundles() != null && product.getBundles().size() > 0) {
            // The listener and adapter are created once and reused across bundle clicks and view
            // recreation; the adapter keeps the product it was created with.
            if (bundleListener == null) {
                bundleListener = createBundleListener();
            }
            if (bundleAdapter == null) {
                bundleAdapter = new BundleListAdapter(getActivity(), product, bundleListener);
            }
            listBundle.setLayoutManager(manager);
            listBundle.setAdapter(bundleAdapter);
            // The position is set before notifyDataSetChanged so that the redraw shows the new
            // selection.
            bundleAdapter.setPositionSelected(currentBundle);
            bundleAdapter.notifyDataSetChanged();
            listBundle.setVisibility(View.VISIBLE);
        } else {
            listBundle.setVisibility(View.GONE);
        }

    }

    private void loadFactSheetInfo() {
        progress.setVisibility(View.VISIBLE);
        //Load factsheet
        if (product.getDetails().getFactSheet() != null && product.getDetails().getFactSheet().size() > 0) {
            // The first load creates the adapter with the current bundle. Later loads switch the
            // selected bundle on the existing adapter and attach it to a recreated view.
            if (adapter == null) {
                adapter = new FactSheetAdapter(getContext(), product, currentBundle);
                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                recyclerTechnical.setLayoutManager(manager);
                recyclerTechnical.setAdapter(adapter);
            } else {
                adapter.setSelectedBundle(currentBundle);
                // A recreated view has a new recyclerTechnical with no adapter, so the kept
                // adapter is attached to it with a fresh layout manager.
                if (recyclerTechnical.getAdapter() != adapter) {
                    recyclerTechnical.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerTechnical.setAdapter(adapter);
                }
            }
        }
        progress.setVisibility(View.GONE);
    }

    /*
    Implementation of the bundle item click listener
     */
    private BundleListAdapter.BundleListListener createBundleListener() {
        return new  BundleListAdapter.BundleListListener() {
            @Override
            public void onBundleSelected(int pos) {
                //Processa o click, trocando os dados da tela se necessario.
                currentBundle = pos;
                try {
                    loadBundleSelected();
                } catch (Exception e) {
                    Timber.e(e.getMessage());
                }
            }
        };
    }

    private void loadBundleSelected() {
        // The fact sheet loads first, so if it throws, the bundle list is not refreshed for that
        // call.
        loadFactSheetInfo();
        loadBundleInfo();
    }

    @Override
    public String getTagName() {
        return PAGE_TITLE;
    }

    @Override
    public String toString() {
        return PAGE_TITLE;
    }

    @Override
    public void refreshProduct() {

    }

    /**
     * Método que dispara o evento de compra "normal".
     */
    @OnClick(R.id.button_add_to_cart)
    void onBuy() {

        // Unlike the suggestion screen, this sends a single product id together with its seller
        // id.
        EventBus.getDefault().post(new OnBuyClicked(product.getId(), 1, "informações", product.getSellerId()));
    }

    /**
     * Método que dispara o evento de compra "1 touch".
     */
    @OnClick(R.id.button_one_click_buy)
    void onOneTouch() {

        // Carries the same source label as onBuy, so both buttons are reported as coming from this
        // screen.
        EventBus.getDefault().post(new OneTouchClicked(product.getId(), "informações", product.getSellerId()));
    }
}
