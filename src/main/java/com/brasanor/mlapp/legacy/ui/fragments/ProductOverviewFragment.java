/*
 * Builds the product detail "overview" page: an image and video pager, the title, the rating,
 * voltage, size and colour pickers, a price block, the buy buttons, nearby-store and pickup-store
 * rows, and a strip of similar products. newInstance packs the product, the similar products, the
 * stores and the pickup flag into the arguments. onCreateView unpacks them, hides every optional
 * section, creates the adapters and then calls setDetails, which shows only the sections the
 * product's data supports. Any change of voltage, size or colour goes through loadVariant, which
 * resolves a variant id with ProductDetail.getVariantFromConfiguration and hands it to the base
 * fragment's listener. Button clicks are posted to the default EventBus, and suggestion clicks
 * arrive on it while the fragment is between onStart and onStop.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.CustomEvents.BookmarkedEvent;
import com.brasanor.mlapp.analytics.CustomEvents.DetailEvent;
import com.brasanor.mlapp.analytics.CustomEvents.ListEvent;
import com.brasanor.mlapp.analytics.CustomEvents.ShareEvent;
import com.brasanor.mlapp.analytics.CustomEvents.TapEvent;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.features.products.productdetail.ui.activities.ProductDetailSwitchActivity;
import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.bean.ProductDetail;
import com.brasanor.mlapp.legacy.bean.Store;
import com.brasanor.mlapp.legacy.events.OnFavoriteButtonClicked;
import com.brasanor.mlapp.legacy.events.OnSuggestionItemClicked;
import com.brasanor.mlapp.legacy.events.OneTouchClicked;
import com.brasanor.mlapp.legacy.storage.WishlistManager;
import com.brasanor.mlapp.legacy.ui.activities.AboutPickupStoreActivity;
import com.brasanor.mlapp.legacy.ui.activities.MapActivity;
import com.brasanor.mlapp.legacy.ui.activities.ProductGalleryActivity;
import com.brasanor.mlapp.legacy.ui.activities.ProductVideoActivity;
import com.brasanor.mlapp.legacy.ui.adapters.ColorListAdapter;
import com.brasanor.mlapp.legacy.ui.adapters.CustomSpinnerAdapter;
import com.brasanor.mlapp.legacy.ui.adapters.MLViewPagerAdapter;
import com.brasanor.mlapp.legacy.ui.adapters.SuggestionRecyclerAdapter;
import com.brasanor.mlapp.legacy.ui.widget.MLPageIndicator;
import com.brasanor.mlapp.legacy.util.Intents;
import com.brasanor.mlapp.legacy.util.ProductUtils;
import com.brasanor.mlapp.legacy.util.Utils;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.requesters.RecommendationsRequester;
import com.brasanor.mlapp.networking.requesters.StoresRequester;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Receives colour picks from ColorListAdapter through onColorSelected. Its view-bound fields are
 * valid only after ButterKnife.bind in onCreateView.
 */
public class ProductOverviewFragment extends ProductDetailBaseFragment implements ColorListAdapter
        .ColorListListener {
    public static final String HAS_PICKUP_STORE = "hasPickupStore";
    public static final String PAGE_TITLE = "VISÃO GERAL";
    private static final String SLOT = "PRODUCT";
    private static final String PRODUCT_BUNDLE = "product";
    private static final String SIMILAR_BUNDLE = "similars";
    private static final String STORES_BUNDLE = "stores";
    /**
     * Holds the specification (size) options for the spinner. It starts empty in onCreateView and
     * is filled in setDetails only when there is more than one specification.
     */
    private CustomSpinnerAdapter inchesAdapter;
    /**
     * Copied from the HAS_PICKUP_STORE argument. It decides whether the pickup-store row is shown.
     */
    private boolean hasPickupStore;
    /**
     * The first store of the stores argument, or null when that list is null or empty.
     * OnSearchStoresClicked passes its id on to the map screen.
     */
    private Store nearStore;
    /**
     * Kept so onDestroyView can remove the exact listener that setDetails added to the image
     * pager.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener;
    /**
     * The specification currently chosen. setDetails seeds it from the product's own
     * specification, and OnInchClick overwrites it, so loadVariant, getVariantId and
     * setVariantOnProduct all read the same value.
     */
    private String specificationSelected;

    @Bind(R.id.text_unavailable)
    AppCompatTextView labelUnavailable;
    @Bind(R.id.img_empty_product_image)
    ImageView imgEmptyProductImage;
    @Bind(R.id.text_marketplace)
    AppCompatTextView labelMarketplace;
    @Bind(R.id.text_marketplace_seller)
    AppCompatTextView labelMarketplaceSeller;
    @Bind(R.id.text_prod_description)
    AppCompatTextView textProductDescription;
    @Bind(R.id.store)
    AppCompatTextView labelNearStore;
    @Bind(R.id.image_favorite)
    ImageView imageFavorite;
    @Bind(R.id.image_share)
    ImageView imageShare;
    @Bind(R.id.img_add_fixed)
    ImageView imageAddFixed;
    @Bind(R.id.spinner_inches)
    Spinner inchesSpinner;
    @Bind(R.id.availability_store)
    RelativeLayout relativeNearStore;
    @Bind(R.id.linear_inches)
    LinearLayout linearInches;
    @Bind(R.id.button_add_to_cart)
    Button buttonAdd2;
    @Bind(R.id.progress_availability)
    ProgressBar progressAvailability;
    @Bind(R.id.relative_buy_buttons_fixed)
    LinearLayout linearBuyButtons1;
    @Bind(R.id.relative_buy_buttons_scrollable)
    LinearLayout linearBuyButtons2;
    @Bind(R.id.button_add_fixed)
    RelativeLayout buttonAdd1;
    @Bind(R.id.button_buy_fixed)
    RelativeLayout buttonBuy1;
    @Bind(R.id.button_one_click_buy)
    Button buttonBuy2;
    @Bind(R.id.radiogroup_voltage)
    RadioGroup groupVoltage;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;
    @Bind(R.id.ratings_text)
    TextView textRatings;
    @Bind(R.id.indicator)
    MLPageIndicator indicator;
    @Bind(R.id.product_images_pager)
    ViewPager imagesViewPager;
    @Bind(R.id.listColors)
    RecyclerView colorsList;
    @Bind(R.id.color_name)
    AppCompatTextView colorName;
    @Bind(R.id.linear_colors)
    RelativeLayout relativeColors;
    @Bind(R.id.linear_suggestions)
    View suggestionView;
    @Bind(R.id.list_suggestions)
    RecyclerView suggestionsList;
    @Bind(R.id.progress_suggestions)
    ProgressBar progressSuggestions;
    @Bind(R.id.view_detail_cash_and_parcel)
    View viewDetailCashParcel;
    @Bind(R.id.view_details_from_to_cash)
    View viewDetailFromToCash;
    @Bind(R.id.view_detail_from_to_parcel)
    View viewDetailFromToParcel;
    @Bind(R.id.view_detail_cash_price)
    View viewDetailCashPrice;
    @Bind(R.id.view_detail_parcel_price)
    View viewDetailParcelPrice;

    @Bind(R.id.view_pickup_store)
    RelativeLayout viewPickupStore;

    @Bind(R.id.rating_bar)
    RatingBar ratingBar;

    /**
     * Pager adapter holding one ProductSlidePageFragment per image, plus an optional final video
     * slide. It uses the child fragment manager, so the slides belong to this fragment.
     */
    private MLViewPagerAdapter imageAdapter;
    /**
     * The product being shown, read from the arguments as a ProductDetail. Almost every method
     * dereferences it without a null check, so the PRODUCT_BUNDLE argument is effectively
     * required.
     */
    private ProductDetail product;
    /**
     * The same list is handed to SuggestionRecyclerAdapter, so a position in an
     * OnSuggestionItemClicked event indexes straight into it.
     */
    private List<Product> similarProducts;

    private ColorListAdapter colorAdapter;
    private SuggestionRecyclerAdapter suggestionsAdapter;

    RecommendationsRequester recommendationRequester;


    StoresRequester storesRequester;

    /**
     * Both lists and the product are cast to Serializable before being put in the bundle, so
     * callers must pass serializable implementations. onCreateView later casts the product back to
     * ProductDetail, so a plain Product subtype that is not a ProductDetail fails with a
     * ClassCastException there.
     */
    public static ProductOverviewFragment newInstance(Product product, List<Product> similar,
                                                      List<Store> stores,
                                                      boolean hasPickupStore) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(PRODUCT_BUNDLE, (Serializable) product);
        bundle.putSerializable(SIMILAR_BUNDLE, (Serializable) similar);
        bundle.putSerializable(STORES_BUNDLE, (Serializable) stores);
        bundle.putBoolean(HAS_PICKUP_STORE, hasPickupStore);

        ProductOverviewFragment instance = new ProductOverviewFragment();
        instance.setArguments(bundle);

        return instance;
    }

    /**
     * Runs in a fixed order. Views are bound first, then every optional section is hidden, then
     * the arguments are read, and the adapters are created before setDetails, because setDetails
     * fills imageAdapter, inchesAdapter and colorAdapter and reads the product.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_product_overview, container, false);
        ButterKnife.bind(this, v);

        // Builds the stores requester from the application's core component. The fragment's own
        // code only assigns it.
        ApiGee apigee = MLApplication.get().coreComponent().apigee();
        storesRequester = new StoresRequester(apigee);

        // Everything below starts hidden, and only the scrollable buy row starts visible.
        // setDetails and showStoresOrPickupStoreView then turn individual sections back on, and
        // hidePriceViews can hide the buy rows again for unavailable products.
        Bundle bundle = getArguments();
        suggestionView.setVisibility(View.GONE);
        linearBuyButtons1.setVisibility(View.GONE);
        viewDetailCashParcel.setVisibility(View.GONE);
        viewDetailFromToCash.setVisibility(View.GONE);
        viewDetailFromToParcel.setVisibility(View.GONE);
        viewDetailCashPrice.setVisibility(View.GONE);
        viewDetailParcelPrice.setVisibility(View.GONE);
        progressAvailability.setVisibility(View.GONE);
        relativeNearStore.setVisibility(View.GONE);
        labelUnavailable.setVisibility(View.GONE);
        linearBuyButtons2.setVisibility(View.VISIBLE);
        groupVoltage.setVisibility(View.GONE);
        linearInches.setVisibility(View.GONE);
        relativeColors.setVisibility(View.GONE);
        progressSuggestions.setVisibility(View.GONE);

        // Stays null when there are no arguments or no stores key, and showStoresOrPickupStoreView
        // then hides the near-store row.
        List<Store> stores = null;

        if (bundle != null) {
            if (bundle.containsKey(PRODUCT_BUNDLE)) {
                product = (ProductDetail) bundle.getSerializable(PRODUCT_BUNDLE);
            }

            // A missing key gives an empty list rather than null, so the suggestion adapter and
            // the size check below see zero items.
            if (bundle.containsKey(SIMILAR_BUNDLE)) {
                similarProducts = (List<Product>) bundle.getSerializable(SIMILAR_BUNDLE);
            } else {
                similarProducts = new ArrayList<>();
            }

            if(bundle.containsKey(STORES_BUNDLE)){
                stores = (List<Store>) bundle.getSerializable(STORES_BUNDLE);
            }

            if(bundle.containsKey(HAS_PICKUP_STORE)){
                hasPickupStore = bundle.getBoolean(HAS_PICKUP_STORE, false);
            }

            // Runs only when arguments exist. Without arguments the pickup and near-store rows
            // keep the GONE state set above.
            showStoresOrPickupStoreView(stores);
        }

        // Reports the similar products as a list impression each time the view is created, whether
        // or not the strip ends up visible.
        trackEcommImpressions(similarProducts);

        // The strip is shown only with at least one suggestion. Its progress bar becomes INVISIBLE
        // rather than GONE, so it keeps its space in the layout.
        if (similarProducts != null && similarProducts.size() > 0) {
            suggestionView.setVisibility(View.VISIBLE);
            progressSuggestions.setVisibility(View.INVISIBLE);
        } else {
            suggestionView.setVisibility(View.GONE);
        }

        imageAdapter = new MLViewPagerAdapter(getChildFragmentManager());
        suggestionsAdapter = new SuggestionRecyclerAdapter(getActivity(), similarProducts);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        suggestionsList.setAdapter(suggestionsAdapter);
        suggestionsList.setLayoutManager(layoutManager);

        // The adapter gets the product's current specification text. OnInchClick is how a size
        // choice in the dropdown reaches specificationSelected and loadVariant.
        inchesAdapter = new CustomSpinnerAdapter(getActivity(), new ArrayList(), R.layout
                .inches_item, R.layout.inches_item_dropdown, new OnInchClick(),
                product.getDetails().getSpecificationDescription());
        inchesSpinner.setAdapter(inchesAdapter);

        // Passing this makes the fragment the colour listener, and the product's current colour
        // description is the adapter's starting value.
        colorAdapter = new ColorListAdapter(getActivity(), new ArrayList<String>(), this,
                product.getDetails().getColorDescription());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        colorsList.setLayoutManager(manager);
        colorsList.setAdapter(colorAdapter);

        imageFavorite.setOnClickListener(new OnFavoriteImageClicked());
        imageShare.setOnClickListener(new OnShareImageClicked());

        // The fixed row and the scrollable row each have a buy and an add button. Both rows share
        // the same listener types, so they behave the same.
        buttonBuy1.setOnClickListener(new OnBuyClicked());
        buttonAdd1.setOnClickListener(new OnAddClicked());
        buttonBuy2.setOnClickListener(new OnBuyClicked());
        buttonAdd2.setOnClickListener(new OnAddClicked());
        relativeNearStore.setOnClickListener(new OnSearchStoresClicked());

        viewPickupStore.setOnClickListener(new OnAboutPickupStoreClicked());

        // Must come after the adapters and the product are set, because it fills them and reads
        // from the product.
        setDetails();

        // Keeps two image pages on each side of the current one alive. With a video slide at the
        // end, swiping near it does not rebuild neighbouring slides.
        imagesViewPager.setOffscreenPageLimit(2);

        return v;
    }

    /**
     * Detaches the page listener added in setDetails before the view hierarchy is torn down. Each
     * onCreateView then adds exactly one fresh listener.
     */
    @Override
    public void onDestroyView() {
        imagesViewPager.removeOnPageChangeListener(onPageChangeListener);

        super.onDestroyView();
    }

    private void setDetails() {
        // Builds the header as "title - reference". For example, title "Fan" and reference "123"
        // show "Fan - 123".
        textProductDescription.setText(product.getTitle() + " - " + product
                .getReference());

        // A null or zero score hides the stars and the count with INVISIBLE, so the header layout
        // keeps its height. A positive score shows both, with the review count in parentheses.
        if (product.getReviewScore() != null && product.getReviewScore() > 0) {
            ratingBar.setRating(product.getReviewScore());
            textRatings.setText("(" + String.valueOf(product.getReviews()) + ")");
            ratingBar.setVisibility(View.VISIBLE);
            textRatings.setVisibility(View.VISIBLE);
        } else {
            ratingBar.setVisibility(View.INVISIBLE);
            textRatings.setVisibility(View.INVISIBLE);
        }

        // When there is no seller description, the label keeps its layout text.
        if (product.getMarketplaceSellerDescription() != null) {
            labelMarketplaceSeller.setText(product.getMarketplaceSellerDescription());
        }

        // Slides are built only when the product details hold at least one image. Otherwise the
        // empty-image placeholder is shown and bundle images and the video are ignored, even if
        // present.
        if (product.getDetails() != null && product.getDetails().getImages() != null && product
                .getDetails().getImages().size() > 0) {
            imgEmptyProductImage.setVisibility(View.GONE);
            ImageClickListener clickListener = new ImageClickListener();
            // Clears old slides so a second call does not append duplicates.
            imageAdapter.clear();

            // Every slide shares one ImageClickListener and uses the product's image path as a
            // base. The empty third argument marks a slide as image-only.
            for (String s : product.getDetails().getImages()) {
                imageAdapter.addFragment(ProductSlidePageFragment.newInstance(s, product
                        .getImagePath(), "", clickListener));
            }

            // Bundle images are appended after the product's own images, in bundle order. Bundles
            // with null image lists are skipped.
            if (product.getBundles() != null) {
                for (ProductDetail.Bundle bundle : product.getBundles()) {
                    if (bundle.getImages() != null) {
                        for (String s : bundle.getImages()) {
                            imageAdapter.addFragment(ProductSlidePageFragment.newInstance(s,
                                    product.getImagePath(), "", clickListener));
                        }
                    }
                }
            }

            // The video slide is added last, uses the first product image as its picture, and is
            // built only for a non-blank video value. For example, 3 product images and 1 bundle
            // image give pages 0 to 3, and the video becomes page 4.
            if (product.getVideo() != null && product.getVideo().trim().length() > 0) {
                try {
                    imageAdapter.addFragment(ProductSlidePageFragment.newInstance(product
                                    .getDetails().getImages().get(0), product.getImagePath(),
                            product.getVideo(), clickListener));
                    // The video is always the last page, so its index is count minus one. In the
                    // example above, the count is 5 and setHasVideo receives 4.
                    indicator.setHasVideo(imageAdapter.getCount() - 1);
                } catch (NullPointerException e) {
                    Timber.e(e.getMessage());
                }
            }
        } else {
            imgEmptyProductImage.setVisibility(View.VISIBLE);
        }

        // The voltage picker appears only with two or more voltage options. A single option leaves
        // it hidden, and loadVariant then sends an empty voltage.
        if (product.getAllVariants() != null && product.getAllVariants()
                .getVoltageDescriptions() != null && product.getAllVariants()
                .getVoltageDescriptions().size() > 1) {
            // Removes any radio buttons from an earlier call before rebuilding the group.
            groupVoltage.removeAllViews();
            groupVoltage.setVisibility(View.VISIBLE);

            FrameLayout.LayoutParams radioParams = new FrameLayout.LayoutParams(FrameLayout
                    .LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

            radioParams.setMargins(0, 0, (int) getResources().getDimension(R.dimen
                    .margin_radio_right), 0);

            // The buttons are created without explicit ids. The check below uses whatever id the
            // RadioGroup holds for child i, and child i matches option i because buttons are added
            // in list order.
            for (int i = 0; i < product.getAllVariants().getVoltageDescriptions().size(); i++) {
                String voltage = product.getAllVariants().getVoltageDescriptions().get(i);
                RadioButton radio = new RadioButton(getActivity());
                radio.setTextColor(getResources().getColor(R.color.mine_shaft));
                radio.setLayoutParams(radioParams);
                radio.setText(voltage);

                groupVoltage.addView(radio);

                // Pre-selects the option matching the product's own voltage, ignoring case. If
                // none matches, no button is checked and the voltage lookup yields an empty
                // string.
                if (voltage.equalsIgnoreCase(product.getDetails().getVoltageDescription())) {
                    groupVoltage.check(groupVoltage.getChildAt(i).getId());
                }
            }

            // Registered after the initial check, so pre-selecting the current voltage does not
            // call loadVariant. Only a user's change does.
            groupVoltage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    loadVariant();
                }
            });

        }

        // Same rule as voltage: the size spinner appears only with two or more specification
        // options.
        if (product.getAllVariants() != null && product.getAllVariants()
                .getSpecificationDescriptions() != null && product.getAllVariants()
                .getSpecificationDescriptions().size() > 1) {
            inchesAdapter.clear();
            linearInches.setVisibility(View.VISIBLE);

            for (int i = 0; i < product.getAllVariants().getSpecificationDescriptions().size();
                 i++) {
                String spec = product.getAllVariants().getSpecificationDescriptions().get(i);
                inchesAdapter.add(spec);

                // Selects the spinner row whose text matches the product's specification, ignoring
                // case, and records it so variant lookups start from the current size.
                if (spec.equalsIgnoreCase(product.getDetails().getSpecificationDescription())) {
                    inchesSpinner.setSelection(i);
                    specificationSelected = spec;
                }
            }
        }

        // Recreated on every setDetails call and stored in the field, so onDestroyView can remove
        // this same instance.
        onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Sends an analytics event labelled with the page position for each scroll
                // callback, so one swipe can produce several events.
                TrackerManager.getInstance().trackEvent(getActivity(), "Produto", "Imagem do Produto", String.valueOf(position));
            }

            @Override
            public void onPageSelected(int position) {

                // The share and favourite icons are hidden while the video slide is showing and
                // shown again on any image slide.
                if (imageAdapter.getItem(position) instanceof ProductSlidePageFragment &&
                        ((ProductSlidePageFragment) imageAdapter.getItem(position)).isVideo()) {
                    imageShare.setVisibility(View.GONE);
                    imageFavorite.setVisibility(View.GONE);
                } else {
                    imageShare.setVisibility(View.VISIBLE);
                    imageFavorite.setVisibility(View.VISIBLE);
                }

                // Keeps the page indicator in step with the selected page.
                indicator.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };

        // The listener is attached before the adapter is set, so it is in place from the first
        // page change.
        imagesViewPager.addOnPageChangeListener(onPageChangeListener);

        imagesViewPager.setAdapter(imageAdapter);
        indicator.setViewPager(imagesViewPager);

        // Colours appear only when the product has a colour id and its variants list more than one
        // colour description.
        if (product.getDetails().getColorId() != null && product.getAllVariants() != null &&
                product.getAllVariants().getColorsDescriptions().size() > 1) {
            relativeColors.setVisibility(View.VISIBLE);
            colorName.setText(product.getDetails().getColorDescription());

            for (String s : product.getAllVariants().getColorsDescriptions()) {
                colorAdapter.add(s);
            }
        }

        // Called whether or not colours were added, so the list always reflects the adapter's data
        // after setup.
        colorAdapter.notifyDataSetChanged();

        // Chooses one price layout from the old, current and cash prices and the installment
        // count. For example, old 100, price 100 and cash 90 show the struck-through 100 with 90
        // in cash. Old 120, price 100, cash 95 with 10 installments show all three prices plus
        // installments.
        if (product.getOldPrice() == product.getPrice() && product.getPrice() == product
                .getCashPrice()) { //Produto só é mostrado pelo preço
            if (product.getInstallmentQuantity() == 1) {
                showCashPrice();
            } else {
                showParcelPrice();
            }
        } else if (product.getOldPrice() == product.getPrice() && product.getPrice() > product
                .getCashPrice()) { //Produto possui preço a vista e preço normal
            showOldAndCashPrice();
        } else if (product.getOldPrice() > product.getPrice() && product.getPrice() == product
                .getCashPrice() && product.getInstallmentQuantity() > 1) { //Produto possui preço
            // antigo e preço parcelado
            showOldParcelCashPrice();
        } else if (product.getOldPrice() > product.getPrice() && product.getPrice() > product
                .getCashPrice() && product.getInstallmentQuantity() > 1) { //Produto possui preço
            // a vista, normal e parcelado
            showCashAndParcel();
        } else {
            // Any combination not matched above, such as a price above the old price, uses the
            // old, parcel and cash layout.
            showOldParcelCashPrice();
        }

        // Runs after the price layout is chosen, so a sold-out product, or one with stock status
        // 3, hides whichever price view was just shown and shows the unavailable label instead.
        if (product.isSoldOut() || product.getDetails().getStockStatus() == 3) {
            hidePriceViews();
        }

        // The wishlist is keyed by the first seven characters of the product id
        if (WishlistManager.instance().hasProduct(product.getId().substring(0, 7))) {
            // The product id must have at least seven characters, or substring throws. The
            // favourite flag and the heart icon are set from the wishlist here, on the product
            // object itself.
            product.setFavorite(true);
            Drawable imageFullHeart = Utils.changeIconColor(getActivity(), R.drawable
                    .action_favorite, R.color.cerise_1);
            imageFavorite.setImageDrawable(imageFullHeart);
        } else {
            product.setFavorite(false);
            imageFavorite.setImageDrawable(getResources().getDrawable(R.drawable.favorite));
        }

        setVariantOnProduct();

        // Tracked last, after the product's variant id has been set.
        trackDetail();
    }

    /**
     * Sends one product-detail analytics event carrying the product, its id, title and current
     * price.
     */
    private void trackDetail() {
        DetailEvent event = new DetailEvent();
        event.setScreenView("Produto");
        event.addProduct(product);
        event.setProductId(product.getId());
        event.setDescription(product.getTitle());
        event.setPrice(product.getPrice());

        TrackerManager.getInstance().trackCustom(getActivity(), event);
    }

    /**
     * Hides all five price layouts and both buy rows, shows the unavailable label in its colour,
     * and greys out the marketplace texts.
     */
    private void hidePriceViews() {
        viewDetailCashParcel.setVisibility(View.GONE);
        viewDetailFromToCash.setVisibility(View.GONE);
        viewDetailParcelPrice.setVisibility(View.GONE);
        viewDetailCashPrice.setVisibility(View.GONE);
        viewDetailFromToParcel.setVisibility(View.GONE);
        linearBuyButtons1.setVisibility(View.GONE);
        linearBuyButtons2.setVisibility(View.GONE);
        labelUnavailable.setVisibility(View.VISIBLE);
        labelUnavailable.setTextColor(ContextCompat.getColor(getContext(), R.color.lochmara));
        labelMarketplace.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
        labelMarketplaceSeller.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
    }

    @Override
    public String getTagName() {
        return null;
    }

    /**
     * Re-reads the wishlist and updates the favourite flag and the heart icon, using the same
     * seven-character key as setDetails. This lets the host refresh the icon without rebuilding
     * the page.
     */
    @Override
    public void refreshProduct() {
        if (WishlistManager.instance().hasProduct(product.getId().substring(0, 7))) {
            product.setFavorite(true);
            Drawable imageFullHeart = Utils.changeIconColor(getActivity(), R.drawable
                    .action_favorite, R.color.cerise_1);
            imageFavorite.setImageDrawable(imageFullHeart);
        } else {
            product.setFavorite(false);
            imageFavorite.setImageDrawable(getResources().getDrawable(R.drawable.favorite));
        }
    }

    @Override
    public String toString() {
        return PAGE_TITLE;
    }

    /**
     * Called by ColorListAdapter. The name is shown first and then loadVariant reads the colour
     * back from the adapter's own selection, not from this parameter.
     */
    @Override
    public void onColorSelected(String name) {
        colorName.setText(name);
        loadVariant();
    }


    /**
     * Sends two records for a favourite tap: a plain event labelled with the product id, and a
     * bookmark custom event tagged "product_detail".
     */
    private void trackBookmarked(Product p) {
        String label = p.getId();
        TrackerManager.getInstance().trackEvent(getActivity(), "Produto", "favoritar", label);

        BookmarkedEvent event = new BookmarkedEvent("product_detail");
        event.addProduct(p);

        TrackerManager.getInstance().trackCustom(getContext(), event);
    }

    /**
     * Opens the pickup-store information screen after sending a "Retira Loja" event with no label.
     */
    private class OnAboutPickupStoreClicked implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            TrackerManager.getInstance().trackEvent(getActivity(), "Produto",
                    "Retira Loja", null);
            Intent intent = new Intent(getActivity(), AboutPickupStoreActivity.class);
            startActivity(intent);
        }
    }

    /**
     * One instance is shared by every slide. A click on a view with id videoContainer plays the
     * video, and any other view id opens the gallery for the whole product.
     */
    class ImageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String label = product.getId();

            switch (v.getId()) {
                case R.id.videoContainer:
                    TrackerManager.getInstance().trackEvent(getActivity(), "Produto", "assistir video", label);
                    // The video screen gets a "id_title" description. For example, id "123" and
                    // title "Fan" give "123_Fan".
                    String videoDesc = product.getId() + "_" + product.getTitle();
                    startActivity(ProductVideoActivity.launchIntent(getActivity(), product.getVideo(), videoDesc));
                    break;
                default:
                    TrackerManager.getInstance().trackEvent(getActivity(), "Produto", "ampliar imagem", label);
                    startActivity(ProductGalleryActivity.launchIntent(getActivity(), product));
            }
        }
    }

    /**
     * Reads the chosen size from the clicked row's R.id.title text. The row layout must contain a
     * TextView with that id, or the cast or getText fails.
     */
    class OnInchClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            TextView textTag = (TextView) ButterKnife.findById(v, R.id.title);
            specificationSelected = textTag.getText().toString();
            loadVariant();
        }
    }

    /**
     * Collects the current voltage, size and colour, resolves the variant id for that combination
     * and, if one exists, asks the host through the inherited listener to load that product.
     * Choices that are hidden or unset are sent as empty strings.
     */
    private void loadVariant() {
        String voltage = "";
        String specification = "";
        String color = "";

        // Voltage counts only when the picker is visible and has buttons. With nothing checked the
        // id is -1, the lookup returns null, and the voltage stays empty.
        if (groupVoltage.getVisibility() == View.VISIBLE && groupVoltage.getChildCount() > 0) {
            RadioButton rdButton = (RadioButton) ButterKnife.findById(groupVoltage, groupVoltage
                    .getCheckedRadioButtonId());

            if (rdButton != null) {
                voltage = rdButton.getText().toString();
            }
        }

        if (specificationSelected != null && specificationSelected.length() > 0) {
            specification = specificationSelected;
        }

        // The colour comes from the adapter's own selection, so a colour that the user has not
        // picked leaves it empty.
        if (!TextUtils.isEmpty(colorAdapter.getColorSelected())) {
            color = colorAdapter.getColorSelected();
        }

        String variantId = ProductDetail.getVariantFromConfiguration(product, voltage, color,
                specification);
        // The analytics action is the plain concatenation of the three parts with no separator.
        // For example, "220V", "" and "50" give "220V50".
        String label = "";
        if (voltage != null) {
            label = label + voltage;
        }

        if (color != null) {
            label = label + color;
        }

        if (specification != null) {
            label = label + specification;
        }
        trackVariant(label);

        // A null id means no variant matches this combination. Nothing is loaded then, though the
        // selection was still tracked above.
        if (variantId != null) {
            ImageView ivView = null;
            // Finds the image on the current page so it can be passed along. It stays null when
            // the page index is out of range, or the fragment or its view does not exist yet.
            int imgPos = imagesViewPager.getCurrentItem();
            if (imgPos < imageAdapter.getCount()) {
                Fragment frag = imageAdapter.getItem(imgPos);
                if (frag != null) {
                    View fragmentView = frag.getView();
                    if (fragmentView != null) {
                        ivView = (ImageView) ButterKnife.findById(fragmentView, R.id
                                .productImage);
                    }
                }
            }
            listener.onLoadOtherProduct(variantId, ivView);
        }
    }

    /**
     * Applies the same selection rules as loadVariant but only returns the resolved id, with no
     * tracking and no navigation, so callers can ask which variant is selected.
     */
    public String getVariantId() {
        String voltage = "";
        String specification = "";
        String color = "";

        if (groupVoltage.getVisibility() == View.VISIBLE && groupVoltage.getChildCount() > 0) {
            RadioButton rdButton = (RadioButton) ButterKnife.findById(groupVoltage, groupVoltage
                    .getCheckedRadioButtonId());

            if (rdButton != null) {
                voltage = rdButton.getText().toString();
            }
        }

        if (specificationSelected != null && specificationSelected.length() > 0) {
            specification = specificationSelected;
        }

        if (!TextUtils.isEmpty(colorAdapter.getColorSelected())) {
            color = colorAdapter.getColorSelected();
        }

        return ProductDetail.getVariantFromConfiguration(product, voltage, color, specification);
    }

    /**
     * Shows the pickup-store row only when the flag is set, and records a screen view each time it
     * is shown.
     */
    private void showStoresOrPickupStoreView(List<Store> stores) {
        if(hasPickupStore){
            viewPickupStore.setVisibility(View.VISIBLE);
            TrackerManager.getInstance().trackScreen(getActivity(), "Botão Retira loja");
        } else {
            viewPickupStore.setVisibility(View.GONE);
        }

        // Only the first store is used. For example, street "Rua A", number "10", city "X" and
        // district "Y" show "Rua A, 10 - X/Y".
        if (stores != null && stores.size() > 0) {
            nearStore = stores.get(0);
            relativeNearStore.setVisibility(View.VISIBLE);
            labelNearStore.setText(nearStore.getStreet() + ", " + nearStore.getNumber() + " - " +
                    nearStore.getCity() + "/" + nearStore.getDistrict());
        }else{
            relativeNearStore.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the map for this product after tracking the tap. When a nearby store is known, its id
     * is added as "extra_store".
     */
    class OnSearchStoresClicked implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            String label = product.getId();
            TrackerManager.getInstance().trackEvent(getActivity(), "Produto", "consultar em lojas próximas", label);

            Intent i = MapActivity.launchWithProduct(getActivity(), product);
            if (nearStore != null) {
                i.putExtra("extra_store", nearStore.getId());
            }
            startActivity(i);
        }
    }

    /**
     * Registering here and unregistering in onStop means suggestion clicks are handled only while
     * the fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregisters only when registered, so onStop is harmless if registration did not happen.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        super.onStop();
    }

    /**
     * The event position indexes similarProducts, the list the suggestion adapter was built from.
     * The new detail screen replaces this one, because the hosting activity is finished after it
     * is started.
     */
    public void onEvent(OnSuggestionItemClicked event) {
        Product p = similarProducts.get(event.getPosition());
        trackTap(p);
        Intent intent = new Intent(getActivity(), ProductDetailSwitchActivity.class);
        intent.putExtra("product", p);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Records a tap on a suggested product as a custom event on the product screen.
     */
    private void trackTap(Product p) {
        TapEvent event = new TapEvent();
        event.setScreenView("Produto");
        event.addProduct(p);
        TrackerManager.getInstance().trackCustom(getActivity(), event);
    }

    /**
     * The share label is "id_title", and the shared text is built from the product URL and title.
     */
    class OnShareImageClicked implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String label = product.getId() + "_" + product.getTitle();
            TrackerManager.getInstance().trackEvent(getActivity(), "Produto", "compartilhar", label);
            Intents.shareProductText(getActivity(), product.getUrl(), product.getTitle());

            ShareEvent event = new ShareEvent();
            event.addProduct(product);

            TrackerManager.getInstance().trackCustom(getActivity(), event);
        }
    }

    /**
     * Decides add or remove from the wishlist state at the moment of the tap. It posts that choice
     * as an event and flips the heart icon here, without waiting for the event's subscriber.
     */
    class OnFavoriteImageClicked implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            trackBookmarked(product);
            if (WishlistManager.instance().hasProduct(product.getId().substring(0, 7))) {
                EventBus.getDefault().post(new OnFavoriteButtonClicked(product, false));
                imageFavorite.setImageDrawable(getActivity().getResources().getDrawable(R
                        .drawable.favorite));
            } else {
                EventBus.getDefault().post(new OnFavoriteButtonClicked(product, true));
                Drawable imageFullHeart = Utils.changeIconColor(getActivity(), R.drawable
                        .action_favorite, R.color.cerise_1);
                imageFavorite.setImageDrawable(imageFullHeart);
            }
        }
    }

    /**
     * Posts a one-touch purchase event with the product id, the screen name and the seller id. The
     * host or another subscriber acts on it.
     */
    class OnBuyClicked implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            EventBus.getDefault().post(new OneTouchClicked(product.getId(), "visão geral", product.getSellerId()));
        }
    }

    /**
     * Posts an add-to-cart event for a quantity of 1. The event class is fully qualified because
     * this inner class has the same simple name.
     */
    class OnAddClicked implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            EventBus.getDefault().post(new com.brasanor.mlapp.legacy.events.OnBuyClicked(product.getId(), 1, "visão geral", product.getSellerId()));
        }
    }

    /**
     * Uses the variant text as the event action and the product id as the label.
     */
    private void trackVariant(String variant) {
        TrackerManager.getInstance().trackEvent(getActivity(), "Produto", variant, product.getId());
    }

    /**
     * The list name is "similar+" followed by SLOT, which gives "similar+PRODUCT".
     */
    private void trackEcommImpressions(List<Product> similarProducts) {

        ListEvent ecommEvent = new ListEvent();
        ecommEvent.setProducts(similarProducts);
        ecommEvent.setScreenView("Detalhe-do-Produto-Recomendação-similar");
        ecommEvent.setListName("similar+" + SLOT);

        TrackerManager.getInstance().trackCustom(getActivity(), ecommEvent);
    }

    /**
     * Stores the variant id for the selection shown at setup on the product. It runs at the end of
     * setDetails, after the voltage, size and colour pickers have been filled and pre-selected.
     */
    private void setVariantOnProduct() {
        String voltage = "";
        String specification = "";
        String color = "";
        product.getId();

        if (groupVoltage.getVisibility() == View.VISIBLE && groupVoltage.getChildCount() > 0) {
            RadioButton rdButton = (RadioButton) ButterKnife.findById(groupVoltage, groupVoltage
                    .getCheckedRadioButtonId());

            if (rdButton != null) {
                voltage = rdButton.getText().toString();
            }
        }

        if (specificationSelected != null && specificationSelected.length() > 0) {
            specification = specificationSelected;
        }

        if (!TextUtils.isEmpty(colorAdapter.getColorSelected())) {
            color = colorAdapter.getColorSelected();
        }

        String variantId = ProductDetail.getVariantFromConfiguration(product, voltage, color,
                specification);
        // May store null when no variant matches the initial selection.
        product.setVariantId(variantId);
    }

    /**
     * Shows a single price, formatted and padded with one space on each side.
     */
    private void showCashPrice() {
        viewDetailCashPrice.setVisibility(View.VISIBLE);
        AppCompatTextView textPrice = (AppCompatTextView) ButterKnife.findById(viewDetailCashPrice, R.id.to_price);
        textPrice.setText(" " + Utils.getCurrencyNumberFormat(product.getPrice()) + " ");
    }

    /**
     * Shows the price with its installment text, which ProductUtils.showParcel writes into the
     * description view.
     */
    private void showParcelPrice() {
        viewDetailParcelPrice.setVisibility(View.VISIBLE);
        AppCompatTextView textPrice = (AppCompatTextView) ButterKnife.findById(viewDetailParcelPrice, R.id.to_parcel_price);
        AppCompatTextView textParcelDescription = (AppCompatTextView) ButterKnife.findById(viewDetailParcelPrice, R.id.price_description);
        textPrice.setText(" " + Utils.getCurrencyNumberFormat(product.getPrice()) + " ");
        ProductUtils.showParcel(product, textParcelDescription);
    }

    /**
     * Strikes through the old price and shows the cash price next to it. The regular price is not
     * shown in this layout.
     */
    private void showOldAndCashPrice() {
        viewDetailFromToCash.setVisibility(View.VISIBLE);
        AppCompatTextView textPriceOld = (AppCompatTextView) ButterKnife.findById(viewDetailFromToCash, R.id.text_old_price);
        AppCompatTextView textPrice = (AppCompatTextView) ButterKnife.findById(viewDetailFromToCash, R.id.current_price);
        textPriceOld.setPaintFlags(textPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        textPriceOld.setText(Utils.getCurrencyNumberFormat(product.getOldPrice()));
        textPrice.setText(" " + Utils.getCurrencyNumberFormat(product.getCashPrice()) + " ");
    }

    /**
     * Shows the struck-through old price, the current price and the installment text.
     */
    private void showOldParcelCashPrice() {
        viewDetailFromToParcel.setVisibility(View.VISIBLE);
        AppCompatTextView textPriceOld = (AppCompatTextView) ButterKnife.findById(viewDetailFromToParcel, R.id.price_from);
        AppCompatTextView textPrice = (AppCompatTextView) ButterKnife.findById(viewDetailFromToParcel, R.id.to_price);
        AppCompatTextView textParcelDescription = (AppCompatTextView) ButterKnife.findById(viewDetailFromToParcel, R.id.parcel_description);
        textPriceOld.setPaintFlags(textPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        textPriceOld.setText(Utils.getCurrencyNumberFormat(product.getOldPrice()));
        textPrice.setText(" " + Utils.getCurrencyNumberFormat(product.getPrice()) + " ");
        ProductUtils.showParcel(product, textParcelDescription);
    }

    /**
     * The fullest layout: the struck-through old price, the current price, the separate cash price
     * and the installment text.
     */
    private void showCashAndParcel() {
        viewDetailCashParcel.setVisibility(View.VISIBLE);
        AppCompatTextView textPriceOld = (AppCompatTextView) ButterKnife.findById(viewDetailCashParcel, R.id.price_from);
        AppCompatTextView textPrice = (AppCompatTextView) ButterKnife.findById(viewDetailCashParcel, R.id.to_price);
        AppCompatTextView textParcelDescription = (AppCompatTextView) ButterKnife.findById(viewDetailCashParcel, R.id.parcel);
        AppCompatTextView textCashPrice = (AppCompatTextView) ButterKnife.findById(viewDetailCashParcel, R.id.cash_price);
        textPriceOld.setPaintFlags(textPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        textPriceOld.setText(Utils.getCurrencyNumberFormat(product.getOldPrice()));
        textPrice.setText(" " + Utils.getCurrencyNumberFormat(product.getPrice()) + " ");
        textCashPrice.setText(Utils.getCurrencyNumberFormat(product.getCashPrice()));
        ProductUtils.showParcel(product, textParcelDescription);
    }


    /**
     * A scroll callback that swaps between two views. When the scrollable view overlaps the fixed
     * one, the fixed view is shown in its place, and otherwise the scrollable one stays visible.
     */
    class OnProductOverviewScrollListener implements ViewTreeObserver.OnScrollChangedListener {

        private View fixedView;
        private View scrollableView;

        public OnProductOverviewScrollListener(View fixedView, View scrollableView) {
            this.fixedView = fixedView;
            this.scrollableView = scrollableView;
        }

        /**
         * Reads the product on every scroll change, so sold-out or stock status 3 products keep
         * both views hidden, matching hidePriceViews.
         */
        @Override
        public void onScrollChanged() {
            if (!product.isSoldOut() && product.getDetails().getStockStatus() != 3) {
                // The overlap test is delegated to Utils. Exactly one of the two views is visible
                // afterwards.
                if (Utils.checkViewsOverlappingVertical(scrollableView, fixedView)) {
                    scrollableView.setVisibility(View.GONE);
                    fixedView.setVisibility(View.VISIBLE);
                } else {
                    scrollableView.setVisibility(View.VISIBLE);
                    fixedView.setVisibility(View.GONE);
                }
            } else {
                scrollableView.setVisibility(View.GONE);
                fixedView.setVisibility(View.GONE);
            }
        }
    }
}
