/*
 * Checks the home-offer validator and payload mapper with hand-built payloads. offer, selection,
 * banner and object fill the public fields of the payload classes: a selection object carries a
 * list of offers, and a banner object carries a BannerDisplayPayload. The tests show four rules. A
 * selection is valid when at least one offer is complete, banners map to product or selection
 * banners with a size, offer images are asked for at 400x400, and incomplete offers are dropped
 * during mapping.
 */
package com.brasanor.mlapp.features.products.promotions.infrastructure;

import com.brasanor.mlapp.features.products.promotions.domain.BannerSize;
import com.brasanor.mlapp.features.products.promotions.domain.ProductsOfferList;
import com.brasanor.mlapp.features.products.promotions.domain.ProductsSelectionBanner;
import com.brasanor.mlapp.features.products.promotions.domain.SingleProductBanner;
import com.brasanor.mlapp.features.products.promotions.infrastructure.mappers.HomePromotionsPayloadMapper;
import com.brasanor.mlapp.features.products.promotions.infrastructure.models.BannerDisplayPayload;
import com.brasanor.mlapp.features.products.promotions.infrastructure.models.HomeObjectPayload;
import com.brasanor.mlapp.features.products.promotions.infrastructure.models.ProductOfferPayload;
import com.brasanor.mlapp.features.products.promotions.infrastructure.models.ProductsSelectionPayload;
import com.brasanor.mlapp.features.products.promotions.infrastructure.validators.HomePromotionsValidator;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules that decide which home offers the home promotions screen shows, and how. */
public class HomePromotionsRulesTest {

    @Test
    public void aSelectionIsShownWhenAnyOfItsOffersIsComplete() {
        ProductOfferPayload complete = offer("0123456", "TV 32", 999.9f);
        ProductOfferPayload noPrice = offer("0123457", "TV 40", null);

        assertTrue(HomePromotionsValidator.validate(selection(noPrice, complete)));
        // An offer without a price makes the selection invalid when it is the only offer, and an
        // empty selection is invalid too.
        assertFalse(HomePromotionsValidator.validate(selection(noPrice)));
        assertFalse(HomePromotionsValidator.validate(selection()));
    }

    @Test
    public void bannersBecomeProductOrSelectionBannersOfTheGivenSize() {
        // Type and size match whatever their case: "PRODUCT" and "Large" give a product banner of
        // size LARGE.
        SingleProductBanner product = (SingleProductBanner) HomePromotionsPayloadMapper.map(banner("PRODUCT", "0123456", "Large"));
        ProductsSelectionBanner selection = (ProductsSelectionBanner) HomePromotionsPayloadMapper.map(banner("selection", "sel-1", "small"));
        ProductsSelectionBanner unknownSize = (ProductsSelectionBanner) HomePromotionsPayloadMapper.map(banner("selection", "sel-2", "huge"));

        assertEquals("0123456", product.productId());
        assertEquals(BannerSize.LARGE, product.size());
        assertEquals("sel-1", selection.selectionId());
        assertEquals(BannerSize.SMALL, selection.size());
        // A size that is not known, here "huge", falls back to MEDIUM.
        assertEquals(BannerSize.MEDIUM, unknownSize.size());
        // A product banner with an empty value does not pass the validator.
        assertFalse(HomePromotionsValidator.validate(object("banner", banner("product", "", "large").banner)));
    }

    @Test
    public void offerImagesAreAskedAt400x400() {
        ProductOfferPayload template = offer("0123456", "TV 32", 999.9f);
        // The {w} and {h} placeholders are each filled with 400.
        template.completeImageUrl = "https://img.example/{w}x{h}/tv.jpg";
        ProductOfferPayload legacy = offer("0123457", "TV 40", 1999.9f);
        // With no template, the size is put between imagePath and image as a path segment, as the
        // assertion below shows.
        legacy.imagePath = "https://img.example/legacy";
        legacy.image = "tv40.jpg";

        ProductsOfferList list = (ProductsOfferList) HomePromotionsPayloadMapper.map(selection(template, legacy));

        assertEquals("https://img.example/400x400/tv.jpg", list.productsOffer().get(0).imageUrl());
        assertEquals("https://img.example/legacy/400x400/tv40.jpg", list.productsOffer().get(1).imageUrl());
    }

    @Test
    public void anIncompleteOfferIsLeftOutAndTheCompleteOnesAreMapped() {
        ProductOfferPayload noPrice = offer("0123457", "TV 40", null);
        ProductOfferPayload complete = offer("0123456", "TV 32", 999.9f);

        ProductsOfferList list = (ProductsOfferList) HomePromotionsPayloadMapper.map(selection(noPrice, complete));

        // Only the complete offer is mapped; the one without a price is left out.
        assertEquals(1, list.productsOffer().size());
        assertEquals("0123456", list.productsOffer().get(0).productId());
    }

    private static ProductOfferPayload offer(String id, String title, Float price) {
        ProductOfferPayload offer = new ProductOfferPayload();
        offer.id = id;
        offer.title = title;
        offer.price = price;
        offer.installmentQuantity = 10;
        // The installment price is a tenth of the price, so 999.9 gives 99.99; with a null price
        // it stays null, and the offer has neither value.
        offer.installmentPrice = price == null ? null : price / 10;
        return offer;
    }

    private static HomeObjectPayload selection(ProductOfferPayload... offers) {
        ProductsSelectionPayload selection = new ProductsSelectionPayload();
        selection.title = "Ofertas do dia";
        selection.objects = Arrays.asList(offers);
        // Created as a selection object with no banner; its selection is set on the next lines.
        HomeObjectPayload object = object("selection", null);
        object.selection = selection;
        return object;
    }

    private static HomeObjectPayload banner(String type, String value, String size) {
        BannerDisplayPayload banner = new BannerDisplayPayload();
        banner.type = type;
        banner.value = value;
        banner.image = "https://img.example/banner.jpg";
        banner.size = size;
        banner.title = "Semana da TV";
        // The banner is wrapped in a home object of type "banner".
        return object("banner", banner);
    }

    private static HomeObjectPayload object(String type, BannerDisplayPayload banner) {
        HomeObjectPayload object = new HomeObjectPayload();
        object.type = type;
        object.banner = banner;
        return object;
    }
}
