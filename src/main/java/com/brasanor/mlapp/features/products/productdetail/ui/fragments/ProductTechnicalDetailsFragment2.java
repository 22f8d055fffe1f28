/*
 * Shows technical fact sheets for a product whose variants are keyed by SKU: a horizontal strip of
 * variant images sits above a vertical fact-sheet list. newInstance stores a map from SKU to
 * BundleWithFactSheetViewModel. onCreateView reads the map, builds the strip entries and a
 * starting SKU, sets up both adapters and fills the fact sheet for that SKU. Picking a variant in
 * the strip updates currentBundleSku, highlights it in the strip and swaps the fact-sheet data.
 * currentBundleSku is the state both lists read.
 */
package com.brasanor.mlapp.features.products.productdetail.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.factsheet.BundleWithFactSheetViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.factsheet.FactSheetViewModel;
import com.brasanor.mlapp.features.products.productdetail.ui.adapters.FactSheetAdapter2;
import com.brasanor.mlapp.legacy.bean.BundleKey;
import com.brasanor.mlapp.legacy.ui.adapters.BundleListAdapter2;
import com.brasanor.mlapp.legacy.ui.fragments.BaseFragment;
import com.brasanor.mlapp.utils.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class ProductTechnicalDetailsFragment2 extends BaseFragment {

    public static final String PAGE_TITLE = "INFORMAÇÕES";

    private static final String FACT_SHEET = "factSheet";
    private FactSheetAdapter2 factSheetAdapter2;

    @Bind(R.id.list_bundle)
    RecyclerView recyclerBundle;
    private BundleListAdapter2 bundleAdapter;
    @Bind(R.id.recycler_technical)
    RecyclerView recyclerTechnical;

    @Bind(R.id.progress_technical)
    ProgressBar progress;
    @Bind(R.id.contianer_recycler_technical)
    RelativeLayout containerRecyclerTechnical;

    private LinearLayoutManager manager;
    /**
     * Filled only from the arguments; getListBundle and loadFactSheetInfo dereference it, so the
     * arguments must carry a non-null map. HashMap iteration order sets the strip order and the
     * starting SKU.
     */
    private HashMap<String, BundleWithFactSheetViewModel> mapProductBundle;
    private List<BundleKey> listBundle;
    /**
     * Null until getListBundle takes the first key it iterates; after that, only strip selections
     * change it.
     */
    private String currentBundleSku;

    private BundleListAdapter2.BundleListListener bundleListener;

    public static ProductTechnicalDetailsFragment2 newInstance(HashMap<String, BundleWithFactSheetViewModel> product) {
        final Bundle args = new Bundle();
        args.putSerializable(FACT_SHEET, product);
        ProductTechnicalDetailsFragment2 fragment = new ProductTechnicalDetailsFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_product_technical_details_2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        if (getArguments() != null && getArguments().getSerializable(FACT_SHEET) != null) {
            mapProductBundle = (HashMap<String, BundleWithFactSheetViewModel>) getArguments().getSerializable(FACT_SHEET);
        }

        // Order matters: getListBundle must fill listBundle and currentBundleSku before the strip
        // adapter takes the list and before loadFactSheetInfo looks up the SKU.
        setMarginBottom();
        // The return value is ignored; the call matters for the listBundle and currentBundleSku
        // fields it sets.
        getListBundle();
        setupRecyclerViewBundle();
        loadFactSheetInfo();

        return v;
    }

    private List<BundleKey> getListBundle() {
        listBundle = new ArrayList<>();

        // Example: keys iterated as "S2", "S1" give listBundle [S2, S1] and currentBundleSku "S2".
        // A later call rebuilds the list but keeps the SKU already set.
        for (String keySku : mapProductBundle.keySet()) {

            // Each key must map to a non-null model, or getImageBundle throws
            // NullPointerException.
            listBundle.add(new BundleKey(keySku, mapProductBundle.get(keySku).getImageBundle()));

            if (Preconditions.isNullOrEmpty(currentBundleSku)) {
                currentBundleSku = keySku;
            }
        }

        return listBundle;
    }

    private void setMarginBottom() {
        int marginButton = (int) getResources().getDimension(R.dimen.divider_margin_buttons);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, marginButton);
        // Replaces the container's layout params with FrameLayout params that have only a bottom
        // margin, truncated to whole pixels.
        containerRecyclerTechnical.setLayoutParams(params);
    }

    private void setupRecyclerViewBundle() {
        bundleListener = createBundleListener();

        manager = new LinearLayoutManager(getContext());
        // Horizontal so the bundle images scroll sideways in one row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerBundle.setLayoutManager(manager);
        bundleAdapter = new BundleListAdapter2(getActivity(), listBundle, bundleListener);

        recyclerBundle.setAdapter(bundleAdapter);

    }

    private void loadFactSheetInfo() {

        // If currentBundleSku has no entry in the map, get returns null and this line throws; on
        // the selection path, the listener catches that exception and logs it.
        List<FactSheetViewModel> listFactSheet = mapProductBundle.get(currentBundleSku).getListFactSheetViewModel();

        // Builds the adapter when the list has none; later selections swap its data and refresh.
        if (factSheetAdapter2 == null || recyclerTechnical.getAdapter() == null) {
            factSheetAdapter2 = new FactSheetAdapter2(getContext(), listFactSheet);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            recyclerTechnical.setLayoutManager(manager);
            recyclerTechnical.setAdapter(factSheetAdapter2);
        } else {
            factSheetAdapter2.setListFactSheet(listFactSheet);
            factSheetAdapter2.notifyDataSetChanged();
        }
    }

    /**
     * Marks the selected SKU in the strip and redraws all of its items; does nothing before
     * setupRecyclerViewBundle has made the adapter.
     */
    private void notifyBundleAdapter() {
        if (bundleAdapter != null) {
            bundleAdapter.setSkuSelected(currentBundleSku);
            bundleAdapter.notifyDataSetChanged();
        }
    }

    private BundleListAdapter2.BundleListListener createBundleListener() {
        return new BundleListAdapter2.BundleListListener() {
            @Override
            public void onBundleSelected(String skuSelected) {
                // The SKU is set before the reload so both adapters read the new value. If loading
                // throws, the field keeps the new SKU while the lists may still show the old one,
                // and the error is only logged through Timber.
                currentBundleSku = skuSelected;

                try {
                    loadBundleSelected();
                } catch (Exception e) {
                    Timber.e(e.getMessage());
                }
            }
        };
    }

    /**
     * Highlights the strip first, then loads the fact sheet; a failure in the second step leaves
     * the new highlight in place.
     */
    private void loadBundleSelected() {
        notifyBundleAdapter();
        loadFactSheetInfo();
    }


    @Override
    public String toString() {
        return PAGE_TITLE;
    }

}
