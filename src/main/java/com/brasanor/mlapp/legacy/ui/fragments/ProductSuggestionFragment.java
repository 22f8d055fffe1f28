/*
 * Shows the main product followed by its cross-selling suggestions in one list, and lets the user
 * buy only the main product or add every selected row to the cart. Both products arrive through
 * the fragment arguments; onCreateView builds the list, the adapter and the tracking only when
 * both arguments are present. Taps on rows arrive as OnProductSelected events on the default
 * EventBus, which are received only between onStart and onStop, and they open the product detail
 * screen. The two buy buttons do not change the cart here; they post events for other subscribers.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.CustomEvents.ListEvent;
import com.brasanor.mlapp.analytics.CustomEvents.TapEvent;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.features.products.productdetail.ui.activities.ProductDetailSwitchActivity;
import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.bean.ProductDetail;
import com.brasanor.mlapp.legacy.events.OnBuyClicked;
import com.brasanor.mlapp.legacy.events.OnProductSelected;
import com.brasanor.mlapp.legacy.events.OneTouchClicked;
import com.brasanor.mlapp.legacy.ui.adapters.ProductSuggestionListAdapter;
import com.brasanor.mlapp.legacy.util.Utils;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductSuggestionFragment extends ProductDetailBaseFragment {

    private static final String CROSSSELLING_BUNDLE = "crossselling";
    private static final String PRODUCT_BUNDLE = "product";
    /**
     * Appended to the analytics list name, which gives "crossselling+PRODUCT".
     */
    private static final String SLOT = "PRODUCT";
    public static final String PAGE_TITLE = "COMPRE JUNTO";

    @Bind(R.id.list_suggestions)
    ListView listSuggestions;
    @Bind(R.id.buy_buttons)
    LinearLayout buyButtons;
    @Bind(R.id.img_one_click_fixed)
    ImageView basketIcon;

    private GestureDetector detector;
    private List<Product> suggestions;
    private ProductSuggestionListAdapter suggestionsAdapter;
    private ProductDetail mainProduct;

    /**
     * The list is cast to Serializable, so the caller must pass a serializable list implementation
     * such as ArrayList, and the product must be a ProductDetail because onCreateView casts it
     * back to that type.
     */
    public static ProductSuggestionFragment newInstance(Product product, List<Product> crossSellingProducts) {

        Bundle args = new Bundle();
        args.putSerializable(PRODUCT_BUNDLE, product);
        args.putSerializable(CROSSSELLING_BUNDLE, (Serializable) crossSellingProducts);
        ProductSuggestionFragment fragment = new ProductSuggestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_product_suggestion, container, false);
        ButterKnife.bind(this, v);

        Bundle args = getArguments();
        // If either argument is missing, the view is returned with no adapter, and mainProduct,
        // suggestions and suggestionsAdapter stay null; refreshProduct, onBuy, onOneTouch and
        // trackTap rely on them being set.
        if (args != null && args.containsKey(PRODUCT_BUNDLE) && args.containsKey(CROSSSELLING_BUNDLE)) {
            mainProduct = (ProductDetail) args.getSerializable(PRODUCT_BUNDLE);
            suggestions = new ArrayList<>((List<Product>) args.getSerializable(CROSSSELLING_BUNDLE));
            // The list taken from the arguments is copied, so inserting the main product at index 0
            // does not change the arguments when the view is recreated.
            suggestions.add(0, mainProduct);
            suggestionsAdapter = new ProductSuggestionListAdapter(getActivity(), suggestions);
            listSuggestions.setAdapter(suggestionsAdapter);
            // The impression event includes the main product, because it is already at index 0.
            trackEcommImpressions(suggestions);

            ListViewGestureDetectionListener gesture = new ListViewGestureDetectionListener(getActivity(), listSuggestions, false);
            detector = new GestureDetector(getActivity(), gesture);
            listSuggestions.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    detector.onTouchEvent(event);
                    // Returning false lets the ListView handle the same touch as well, so
                    // scrolling and row clicks still work after the detector has seen the event.
                    return false;
                }
            });

            Drawable imgAdd = Utils.changeIconColor(getActivity(), R.drawable.ic_buy_addcart, android.R.color.white);
            basketIcon.setImageDrawable(imgAdd);

            // Both buy buttons are hidden together when the product is sold out or its stock
            // status is 3, and shown otherwise.
            if (mainProduct.isSoldOut() || mainProduct.getDetails().getStockStatus() == 3) {
                buyButtons.setVisibility(View.GONE);
            } else {
                buyButtons.setVisibility(View.VISIBLE);
            }
        }
        return v;
    }

    /**
     * Receives the event only while registered on the bus, which is from onStart to onStop. The
     * product goes to the detail screen under the same "product" key. When the event carries a
     * view, that view is shared in a scene transition named by transition_image_name.
     */
    @SuppressWarnings("unused")
    public void onEvent(OnProductSelected event) {
        Product p = event.getProduct();
        trackTap(p);
        Intent i = new Intent(getActivity(), ProductDetailSwitchActivity.class);
        i.putExtra(PRODUCT_BUNDLE,p);

        if (event.getViewTransition() != null) {
            ActivityOptionsCompat options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                            event.getViewTransition(),
                            getResources().getString(R.string.transition_image_name));
            ActivityCompat.startActivity(getActivity(), i, options.toBundle());
        } else {
            startActivity(i);
        }
    }

    @Override
    public String getTagName() {
        return null;
    }

    @Override
    public String toString() {
        return PAGE_TITLE;
    }

    @Override
    public void refreshProduct() {

        // Only redraws rows from the existing suggestions list, for example to show changed
        // selection state; it loads no new data.
        suggestionsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {

        super.onStart();
        // Registering in onStart and unregistering in onStop keeps row taps from opening screens
        // while the fragment is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {

        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    private void trackTap(Product p){
        TapEvent event = new TapEvent();
        // The title is joined with no separator, so a product titled "TV" gives "Compre JuntoTV".
        event.setScreenView("Compre Junto"+mainProduct.getTitle());
        event.addProduct(p);
        TrackerManager.getInstance().trackCustom(getActivity(),event);
    }

    private void trackEcommImpressions(List<Product> list){
        ListEvent ecommEvent = new ListEvent();
        ecommEvent.setProducts(list);
        ecommEvent.setScreenView("Compre Junto");
        ecommEvent.setListName("crossselling+"+SLOT);
        TrackerManager.getInstance().trackCustom(getActivity(),ecommEvent);
    }

    @OnClick(R.id.button_buy_fixed)
    void onBuy() {

        // Only the main product is sent, whatever rows are selected in the list.
        EventBus.getDefault().post(new OneTouchClicked(mainProduct.getId(), "compre junto", mainProduct.getSellerId()));
    }

    @OnClick(R.id.button_add_fixed)
    void onOneTouch() {
        List<String> productsIdsToBuy = new ArrayList<>();
        List<String> productsSellerIdsToBuy = new ArrayList<>();
        List<Product> productsToBuy = new ArrayList<>();

        // Walks the suggestions in list order, main product first, keeping only the rows the
        // adapter marks as selected. The id list and the seller id list grow together, so index i
        // in each refers to the same product.
        for (Product p : suggestions) {
            if (suggestionsAdapter.verifyProductSelected(p.getId())) {
                productsToBuy.add(p);
                productsSellerIdsToBuy.add(p.getSellerId());

                // For the entry whose id equals the main product's (compared with ==), a variant
                // id with non-blank text replaces the product id. A variant id of "   " falls back
                // to the product id. A non-blank variant id is added untrimmed.
                if (p.getId() == mainProduct.getId() &&
                        mainProduct.getVariantId() != null && mainProduct.getVariantId().trim().length() > 0) {
                    productsIdsToBuy.add(mainProduct.getVariantId());
                } else {
                    productsIdsToBuy.add(p.getId());
                }
            }
        }
        EventBus.getDefault().post(new OnBuyClicked(productsIdsToBuy, productsSellerIdsToBuy, "compre junto_adicionar ao carrinho"));
    }
}
