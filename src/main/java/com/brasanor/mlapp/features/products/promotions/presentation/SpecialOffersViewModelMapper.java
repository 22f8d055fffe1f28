/*
 * Turns domain special offers into the flat list of view models the home list renders, each row
 * carrying its layout resource. Each offer is routed by its runtime type. Single-product and
 * selection banners each become one banner row with analytics metadata. A product list is expanded
 * into a card: header, optional title, products paired left and right, a filler for an odd count,
 * and a footer. Results accumulate in the models field across calls to map, so a second call
 * returns the earlier rows plus the new ones.
 */
package com.brasanor.mlapp.features.products.promotions.presentation;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.products.promotions.domain.BannerSize;
import com.brasanor.mlapp.features.products.promotions.domain.ProductOffer;
import com.brasanor.mlapp.features.products.promotions.domain.ProductsOfferList;
import com.brasanor.mlapp.features.products.promotions.domain.ProductsSelectionBanner;
import com.brasanor.mlapp.features.products.promotions.domain.SingleProductBanner;
import com.brasanor.mlapp.features.products.promotions.domain.SpecialOffer;
import com.brasanor.mlapp.features.products.promotions.presentation.models.BannerAnalyticsMeta;
import com.brasanor.mlapp.features.products.promotions.presentation.models.ImmutableBannerAnalyticsMeta;
import com.brasanor.mlapp.features.products.promotions.presentation.models.ImmutableCardLowerBound;
import com.brasanor.mlapp.features.products.promotions.presentation.models.ImmutableCardUpperBound;
import com.brasanor.mlapp.features.products.promotions.presentation.models.ImmutableEmptyProduct;
import com.brasanor.mlapp.features.products.promotions.presentation.models.ImmutableHotProduct;
import com.brasanor.mlapp.features.products.promotions.presentation.models.ImmutableHotProductBanner;
import com.brasanor.mlapp.features.products.promotions.presentation.models.ImmutableProductAnalyticsMeta;
import com.brasanor.mlapp.features.products.promotions.presentation.models.ImmutableProductsMixBanner;
import com.brasanor.mlapp.features.products.promotions.presentation.models.ImmutableSelectionTitle;
import com.brasanor.mlapp.features.products.promotions.presentation.models.ProductAnalyticsMeta;
import com.brasanor.mlapp.features.products.promotions.presentation.models.SpecialOfferViewModel;
import com.brasanor.mlapp.legacy.util.Utils;

import java.util.ArrayList;
import java.util.List;

import static com.brasanor.mlapp.utils.Preconditions.notNullOrEmpty;

public class SpecialOffersViewModelMapper {

    /**
     * Shared output of every translate call; it is never cleared, and map returns this same list
     * instance.
     */
    List<SpecialOfferViewModel> models = new ArrayList<>();

    public List<SpecialOfferViewModel> map(List<SpecialOffer> offers) {
        for (SpecialOffer offer : offers) {
            translate(offer);
        }
        return models;
    }

    /**
     * These are independent ifs, not else-ifs, so an offer matching several types adds one result
     * per match. An offer of any other type adds nothing.
     */
    private void translate(SpecialOffer offer) {
        if (offer instanceof SingleProductBanner) {
            models.add(mappedAsHotProductBanner( (SingleProductBanner) offer));
        }
        if (offer instanceof ProductsSelectionBanner) {
            models.add(mappedAsProductMixBanner((ProductsSelectionBanner) offer));
        }
        if (offer instanceof ProductsOfferList) {
            dissassemble((ProductsOfferList) offer);
        }
    }

    /**
     * With three offers and a title this adds seven rows: header, title, left, right, left, empty
     * filler, footer. Without a title it adds six. Null or empty offers add nothing, even when a
     * title is present.
     */
    private void dissassemble(ProductsOfferList selection) {
        List<ProductOffer> offers = selection.productsOffer();
        String title = selection.title();
        if (notNullOrEmpty(offers)) {
            models.add(ImmutableCardUpperBound.of(R.layout.view_card_view_header_home));
            if (notNullOrEmpty(title)) {
                models.add(ImmutableSelectionTitle
                        .builder()
                        .layoutResource(R.layout.list_item_home_special_title_selection)
                        .title(title)
                        .build());
            }
            for (int i=0; i<offers.size(); i++)  {
                // Even indices go in the left column and odd ones in the right, so index 0 is
                // left, 1 is right and 2 is left again.
                boolean isLeft = (i%2 == 0);
                models.add(mappedAsHotProduct(title, offers.get(i), isLeft));
            }
            // Fills the empty right-hand slot when the offer count is odd
            if (offers.size()%2 != 0) {
                models.add(ImmutableEmptyProduct
                        .builder()
                        .layoutResource(R.layout.list_item_home_special_empty_product)
                        .build());
            }
            models.add(ImmutableCardLowerBound.of(R.layout.view_card_view_footer_home));
        }
    }

    private SpecialOfferViewModel mappedAsHotProduct(String selectionTitle,
                                                     ProductOffer offer,
                                                     boolean isLeft) {
        int parcels = offer.installmentQuantity();
        String totalPrice = Utils.getCurrencyNumberFormat(offer.price());
        String parcelPrice = Utils.getCurrencyNumberFormat(offer.installmentPrice());
        // Built as the count, the literal "x de " and the formatted installment price, so three
        // installments give "3x de " followed by that price.
        String formatted = parcels + "x de " + parcelPrice;
        String recommendationURL = offer.recommendationURL();
        // Meta stays null for offers without a recommendation URL. The selection title becomes the
        // recommendation name and may be null or empty when the list had none.
        ProductAnalyticsMeta meta = buildMetaOrNull(selectionTitle, recommendationURL);
        return ImmutableHotProduct
                .builder()
                .layoutResource(R.layout.list_item_home_special_product_offer)
                .imageUrl(offer.imageUrl())
                .title(offer.productName())
                .spotPrice(totalPrice)
                .isProductLeft(isLeft)
                .productId(offer.productId())
                .formattedPriceWithParcels(formatted)
                .analyticsMeta(meta)
                .build();
    }

    /**
     * Returns null unless recommendationURL passes notNullOrEmpty; otherwise it pairs the URL with
     * the selection title.
     */
    private ProductAnalyticsMeta buildMetaOrNull(String selectionTitle, String recommendationURL) {
        return  notNullOrEmpty(recommendationURL)
                ? ImmutableProductAnalyticsMeta
                .builder()
                .recommendationURL(recommendationURL)
                .recommendationName(selectionTitle)
                .build()
                : null;
    }

    private SpecialOfferViewModel mappedAsProductMixBanner(ProductsSelectionBanner banner) {
        int layout = layoutForBanner(banner.size());
        String bannerType = mapToAnalytics(banner.size());
        // The provided screen title serves both as the analytics campaign name and as the
        // displayed title.
        String campaingName = banner.providedScreenTitle();
        BannerAnalyticsMeta meta = ImmutableBannerAnalyticsMeta
                .builder()
                .bannerType(bannerType)
                .campaingName(campaingName)
                .build();
        return ImmutableProductsMixBanner
                .builder()
                .layoutResource(layout)
                .bannerURL(banner.imageURL())
                .providedTitle(campaingName)
                .analyticsMeta(meta)
                .selectionId(banner.selectionId())
                .build();
    }

    /**
     * LARGE, MEDIUM and SMALL each get their own label, and any other size falls back to plain
     * "banner". A null size throws NullPointerException at the switch, as it does in
     * layoutForBanner.
     */
    private String mapToAnalytics(BannerSize size) {
        String type;
        switch (size) {
            case LARGE: type = "banner large";
                break;
            case MEDIUM: type = "banner medium";
                break;
            case SMALL: type = "banner small";
                break;
            default: type = "banner";
        }
        return type;
    }

    private SpecialOfferViewModel mappedAsHotProductBanner(SingleProductBanner banner) {
        int layout = layoutForBanner(banner.size());
        String bannerType = mapToAnalytics(banner.size());
        // Unlike the selection banner, this banner reports its product id as the analytics
        // campaign name.
        String campaingName = banner.productId();
        BannerAnalyticsMeta meta = ImmutableBannerAnalyticsMeta
                .builder()
                .bannerType(bannerType)
                .campaingName(campaingName)
                .build();
        return ImmutableHotProductBanner
                .builder()
                .layoutResource(layout)
                .bannerURL(banner.imageURL())
                .productId(banner.productId())
                .analyticsMeta(meta)
                .build();

    }

    /**
     * Only LARGE and MEDIUM have their own layouts; SMALL and every other size share the small
     * layout. mapToAnalytics, by contrast, labels those other sizes just "banner".
     */
    private int layoutForBanner(BannerSize size) {
        int layout;
        switch (size) {
            case LARGE: layout = R.layout.list_item_home_special_large_banner;
                break;
            case MEDIUM: layout = R.layout.list_item_home_special_medium_banner;
                break;
            default: layout = R.layout.list_item_home_special_small_banner;
        }
        return layout;
    }
}
