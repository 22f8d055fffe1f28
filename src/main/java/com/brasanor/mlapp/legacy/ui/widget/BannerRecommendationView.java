/*
 * setRecommendation takes a BannerRecommendation, and any other subclass fails the cast. It loads
 * the banner picture with Picasso and sets one click listener on the whole row. Each rebind
 * replaces that listener, so a recycled row always opens its current banner. A click first records
 * the tap in analytics and then starts the activity that intentFor chooses.
 */
package com.brasanor.mlapp.legacy.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.CustomEvents.BannerClickEvent;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.features.products.productdetail.ui.activities.ProductDetailSwitchActivity;
import com.brasanor.mlapp.legacy.bean.BannerRecommendation;
import com.brasanor.mlapp.legacy.bean.DeepLinkingSelectionInfo;
import com.brasanor.mlapp.legacy.bean.OASBanner;
import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.bean.Recommendation;
import com.brasanor.mlapp.legacy.ui.activities.ProductActivity;
import com.brasanor.mlapp.legacy.ui.activities.WebViewActivity;
import com.squareup.picasso.Picasso;

import java.util.Collections;

/**
 * An ad banner of the feed. A tap opens what the banner points at: a web page (in the app's web
 * screen) when it asks to be opened in the app, a product's detail for a product banner, otherwise
 * the product list of its selection.
 */
public class BannerRecommendationView extends BaseRecommendationView {

    /**
     * Compared with the banner type ignoring case, so "Product" matches too.
     */
    private static final String TYPE_PRODUCT = "product";

    public BannerRecommendationView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_recommendation_banner;
    }

    @Override
    public void setRecommendation(Recommendation recommendation) {
        final OASBanner banner = ((BannerRecommendation) recommendation).getBanner();
        ImageView image = (ImageView) findViewById(R.id.recommendation_banner_image);
        image.setContentDescription(banner.getTitle());
        // The placeholder stays until the download ends; fit with centerCrop fills the image view
        // and cuts off the overflow.
        Picasso.with(getContext()).load(banner.getImage()).placeholder(R.drawable.placeholder_banner).fit().centerCrop().into(image);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                trackClick(banner);
                getContext().startActivity(intentFor(banner));
            }
        });
    }

    private void trackClick(OASBanner banner) {
        // Each tap makes two records: a plain event with the type as action (the text "null" when
        // the type is null) and the title as label, and a custom event holding just this banner.
        TrackerManager.getInstance().trackEvent(getContext(), "Banner", String.valueOf(banner.getType()), banner.getTitle());
        BannerClickEvent event = new BannerClickEvent();
        event.setBanners(Collections.singletonList(banner));
        TrackerManager.getInstance().trackCustom(getContext(), event);
    }

    private Intent intentFor(OASBanner banner) {
        // The web flag is checked first, so it wins even over a product-type banner.
        if (banner.openAsWebview) {
            return WebViewActivity.launchIntent(getContext(), banner.getTargetId(), banner.getTitle(), banner.getHeaderBanner());
        }
        if (TYPE_PRODUCT.equalsIgnoreCase(banner.getType())) {
            // The detail screen gets a product that holds only the banner's target id.
            Product product = new Product();
            product.setId(banner.getTargetId());
            return ProductDetailSwitchActivity.launchIntent(getContext(), product, null);
        }
        DeepLinkingSelectionInfo selection = banner.asDeepLinkSelection();
        // When the banner's own selection cannot be read, the target id alone becomes the
        // selection, so the tap still opens a list.
        if (selection == DeepLinkingSelectionInfo.MALFORMED_SELECTION) {
            selection = new DeepLinkingSelectionInfo(banner.getTargetId());
        }
        return ProductActivity.launchIntent(getContext(), selection, banner.getTitle());
    }
}
