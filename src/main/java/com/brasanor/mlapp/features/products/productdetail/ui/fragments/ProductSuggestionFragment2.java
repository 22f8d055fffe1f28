/*
 * Lists cross-selling suggestions for a main product and reports which of them the user selected.
 * newInstance stores the suggestion list and the main product id as arguments. onCreateView reads
 * them, builds the adapter and sets the list's bottom margin. Between onStart and onStop the
 * fragment is registered on the default EventBus, and each OnProductSelected it receives opens
 * ProductDetailActivity2 for that product. getProductsSelected asks the adapter which suggestions
 * are selected and returns their ids and seller ids.
 */
package com.brasanor.mlapp.features.products.productdetail.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.RecommendedProductViewModel;
import com.brasanor.mlapp.features.products.productdetail.ui.activities.ProductDetailActivity2;
import com.brasanor.mlapp.features.products.productdetail.ui.adapters.ProductSuggestionAdapter;
import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.bean.ProductsSuggestionsToBuy;
import com.brasanor.mlapp.legacy.events.OnProductSelected;
import com.brasanor.mlapp.legacy.ui.fragments.BaseFragment;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductSuggestionFragment2 extends BaseFragment {
    private static final String PRODUCT_BUNDLE = "product";
    private static final String CROSSSELLING_BUNDLE = "crossselling";
    public static final String PAGE_TITLE = "COMPRE JUNTO";
    public static final String MAIN_PRODUCT_ID = "mainProductId";

    /**
     * Stays null until read from the arguments and is passed to the adapter without a copy;
     * getProductsSelected iterates over it.
     */
    private List<RecommendedProductViewModel> crossSellingProducts;
    private String mainProductId;

    @Bind(R.id.recycler_suggestions)
    RecyclerView recyclerView;
    @Bind(R.id.container_list_suggestions)
    FrameLayout containerListSuggestions;
    /**
     * Keeps the selection state that getProductsSelected reads, so that method can only run after
     * onCreateView has created it.
     */
    private ProductSuggestionAdapter suggestionsAdapter;
    private GestureDetectorCompat detector;

    public static ProductSuggestionFragment2 newInstance(List<RecommendedProductViewModel> product, String productId) {
        ProductSuggestionFragment2 fragment = new ProductSuggestionFragment2();
        final Bundle args = new Bundle();
        // The cast needs a Serializable list, such as ArrayList; any other list type throws
        // ClassCastException.
        args.putSerializable(CROSSSELLING_BUNDLE, (Serializable) product);
        args.putString(MAIN_PRODUCT_ID, productId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_product_suggestion_2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        if (getArguments() != null) {
            if (getArguments().containsKey(CROSSSELLING_BUNDLE)) {
                crossSellingProducts = (List<RecommendedProductViewModel>) getArguments().getSerializable(CROSSSELLING_BUNDLE);
            }
            if (getArguments().containsKey(MAIN_PRODUCT_ID)) {
                mainProductId = getArguments().getString(MAIN_PRODUCT_ID);
            }
        }

        // This runs inside onCreateView, so recyclerView must already be bound when
        // super.onCreateView returns.
        setupRecyclerView();
        setMarginBottom();

        return v;
    }

    private void setupRecyclerView() {
        suggestionsAdapter = new ProductSuggestionAdapter(getActivity(), crossSellingProducts);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(suggestionsAdapter);
    }

    /**
     * Replaces the list's layout params with new FrameLayout params (full width, wrap height) that
     * have only a bottom margin, so any params from the XML are dropped. The int cast truncates
     * the pixel size, for example 48.7 becomes 48.
     */
    private void setMarginBottom() {
        int marginButton = (int) getResources().getDimension(R.dimen.divider_margin_buttons);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, marginButton);
        recyclerView.setLayoutParams(params);
    }

    /**
     * The default EventBus calls this onEvent method while the fragment is registered. With a
     * transition view, the activity starts with a shared-element animation on that view under the
     * transition_image_name string; without one it starts plainly.
     */
    public void onEvent(OnProductSelected event) {
        Product product = event.getProduct();
        Intent intent = new Intent(getActivity(), ProductDetailActivity2.class);
        intent.putExtra("product", product);
        if (event.getViewTransition() != null) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), event.getViewTransition(), getResources().getString(R.string.transition_image_name));
            ActivityCompat.startActivity(getActivity(), intent, options.toBundle());
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // register and unregister stay paired across start and stop, because EventBus throws when
        // an object that is already registered registers again.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering before super.onStop means no event reaches a stopped fragment.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public String toString() {
        return PAGE_TITLE;
    }

    private void trackTap(RecommendedProductViewModel product) {
    }

    private void trackEcommImpressions(List<RecommendedProductViewModel> products) {
    }

    /**
     * Checks each suggestion in list order. For every selected one the seller id is always added,
     * but the product id only when it differs from mainProductId. Example: main "A" with A and B
     * selected gives ids [B] and seller ids [sellerA, sellerB]. crossSellingProducts and
     * mainProductId must be non-null.
     */
    public ProductsSuggestionsToBuy getProductsSelected() {
        List<String> productsIdsToBuy = new ArrayList<>();
        List<String> productsSellerIdsToBuy = new ArrayList<>();
        List<String> sellersProducts = new ArrayList<>();

        for (RecommendedProductViewModel p : crossSellingProducts) {
            if (suggestionsAdapter.verifyProductSelected(p.id())) {
                productsSellerIdsToBuy.add(p.marketplaceSellerId());
                if (!mainProductId.equals(p.id())) {
                    productsIdsToBuy.add(p.id());
                }
            }
        }

        ProductsSuggestionsToBuy productsSuggestionsToBuy = new ProductsSuggestionsToBuy();
        productsSuggestionsToBuy.setProductsIdsToBuy(productsIdsToBuy);
        productsSuggestionsToBuy.setProductsSellerIdsToBuy(productsSellerIdsToBuy);
        return productsSuggestionsToBuy;
    }
}
