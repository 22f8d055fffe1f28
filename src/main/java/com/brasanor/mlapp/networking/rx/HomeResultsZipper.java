/*
 * Builds the home feed from five payloads, mixing banners in between the content sections. The
 * order is: a banner (plus a promo banner) at the top, then personal suggestions with a banner
 * after every fourth index, then the first near store, then trends, then fallback offers. Both
 * banner lists are shared by all the helpers and consumed from the front, so each banner is used
 * at most once. The order of the fill calls decides where the banners land. A null payload is
 * skipped.
 */
package com.brasanor.mlapp.networking.rx;

import com.brasanor.mlapp.legacy.bean.BannerRecommendation;
import com.brasanor.mlapp.legacy.bean.NearStore;
import com.brasanor.mlapp.legacy.bean.NearStoreRecommendation;
import com.brasanor.mlapp.legacy.bean.OASBanner;
import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.bean.Recommendation;
import com.brasanor.mlapp.legacy.bean.RecommendationStrategy;
import com.brasanor.mlapp.legacy.bean.SimilarRecommendation;
import com.brasanor.mlapp.legacy.bean.TrendRecommendation;
import com.brasanor.mlapp.legacy.events.OnPersonalRecommendationsLoaded;
import com.brasanor.mlapp.legacy.events.OnTrendsRecommendationsLoaded;
import com.brasanor.mlapp.legacy.util.RecommendationsUtils;
import com.brasanor.mlapp.networking.payloads.NearStoresPayload;
import com.brasanor.mlapp.networking.payloads.OASBannersPayload;
import com.brasanor.mlapp.networking.payloads.PersonalRecommendationsPayload;
import com.brasanor.mlapp.networking.payloads.ProductsPayload;
import com.brasanor.mlapp.networking.payloads.TrendsRecommendationPayload;
import com.brasanor.mlapp.utils.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Func5;

public class HomeResultsZipper implements Func5<TrendsRecommendationPayload, PersonalRecommendationsPayload, NearStoresPayload, OASBannersPayload, ProductsPayload, List<Recommendation>> {

    @Override
    public List<Recommendation> call(TrendsRecommendationPayload trendsPayload,
                                     PersonalRecommendationsPayload bobPayload,
                                     NearStoresPayload storesPayload,
                                     OASBannersPayload bannersPayload,
                                     ProductsPayload fallbackPayload) {

        List<Recommendation> homeRecommendations = new ArrayList<>();
        List<OASBanner> banners;
        List<OASBanner> promotionalBanners;
        
        if (bannersPayload != null) {
            banners = bannersPayload.getBanners();
            promotionalBanners = bannersPayload.getPromotionalBanners();
        } else {
            // These empty lists are never modified, because pullAvaliableBannerToRecommendations
            // removes only from non-empty lists.
            banners = Collections.emptyList();
            promotionalBanners = Collections.emptyList();
        }

        // Leading banner slot. Whatever it consumes is no longer available to the later sections.
        pullAvaliableBannerToRecommendations(homeRecommendations, banners, promotionalBanners);

        fillBobSuggestions(bobPayload, homeRecommendations, banners, promotionalBanners);

        fillNearStore(storesPayload, homeRecommendations, banners, promotionalBanners);

        fillTrends(trendsPayload, homeRecommendations, banners, promotionalBanners);

        // Runs last because it inspects the finished list for trend or similar entries.
        fillFallbackIfNeeded(fallbackPayload, homeRecommendations);

        return homeRecommendations;
    }

    private void fillFallbackIfNeeded(ProductsPayload fallbackPayload, List<Recommendation> homeRecommendations) {

        if (fallbackPayload != null) {
            List<Product> products = fallbackPayload.getProducts();
            // Offers are built whenever the payload exists, even if the check below then discards
            // them.
            List<Recommendation> offers = RecommendationsUtils.pairedProductsStream(products);
            if (!hasBobRecommendations(homeRecommendations) && Preconditions.notNullOrEmpty(offers)) {
                homeRecommendations.addAll(offers);
            }
        }
    }

    /**
     * Returns true as soon as any element is a TrendRecommendation or SimilarRecommendation, and
     * false otherwise. The fallback offers are therefore added only when the list holds neither
     * kind.
     */
    private boolean hasBobRecommendations(List<Recommendation> recommendations) {

        boolean result = true;

        for (Recommendation r : recommendations) {
            boolean isNotBobRecommendation = r instanceof TrendRecommendation || r instanceof SimilarRecommendation;

            if (isNotBobRecommendation) {
                return result;
            }
        }

        result = false;

        return result;
    }

    private void fillTrends(TrendsRecommendationPayload payload,
                            List<Recommendation> recommendations,
                            List<OASBanner> banners,
                            List<OASBanner> promotionalBanners) {

        if (payload == null) {
            return;
        }

        // The three product lists are added below in the order viewed, added-to-basket, purchased,
        // which differs from the order of these constructor arguments.
        final OnTrendsRecommendationsLoaded trends = new OnTrendsRecommendationsLoaded(payload.getMostViewedProducts(),
                payload.getMostPurchasedProducts(),
                payload.getMostAddedToBasketProducts());

        if (Preconditions.notNullOrEmpty(payload.getMostViewedProducts())) {
            recommendations.add(trends.getMostViewed());
        }

        if (Preconditions.notNullOrEmpty(payload.getMostAddedToBasketProducts())) {
            recommendations.add(trends.getMostAddedToBasket());
        }

        if (Preconditions.notNullOrEmpty(payload.getMostPurchasedProducts())) {
            recommendations.add(trends.getMostPurchased());
        }


        // One banner slot after the trend section, if any banners remain.
        pullAvaliableBannerToRecommendations(recommendations, banners, promotionalBanners);
    }

    private void fillBobSuggestions(PersonalRecommendationsPayload payload,
                                    List<Recommendation> recommendations,
                                    List<OASBanner> banners,
                                    List<OASBanner> promotionalBanners) {


        if (payload == null) {
            return;
        }

        final List<PersonalRecommendationsPayload.BobSuggestion> suggestions = payload.getSuggestions();

        if (!Preconditions.notNullOrEmpty(suggestions)) {
            return;
        }

        OnPersonalRecommendationsLoaded loaded = new OnPersonalRecommendationsLoaded(suggestions);
        List<Recommendation> bobRecommends = loaded.getPersonalizedRecommendations();

        if (!Preconditions.notNullOrEmpty(bobRecommends)) {
            return;
        }

        // A banner slot follows indices 4, 8, 12 and so on. For 10 suggestions, banners come after
        // the 5th and 9th items, and index 0 never triggers one.
        for (int k = 0; k < bobRecommends.size(); k++) {
            recommendations.add(bobRecommends.get(k));

            if (k % 4 == 0 && k > 0) {
                pullAvaliableBannerToRecommendations(recommendations, banners, promotionalBanners);
            }
        }
    }

    private void fillNearStore(NearStoresPayload payload,
                               List<Recommendation> recommendations,
                               List<OASBanner> banners,
                               List<OASBanner> promotionalBanners) {

        if (payload == null) {
            return;
        }

        final List<NearStore> nearStores = payload.getStores();

        if (!Preconditions.notNullOrEmpty(nearStores)) {
            return;
        }

        boolean addedBanner = false;

        // When nothing precedes the store, the banner goes before it, so the store is not the
        // first item. Otherwise the banner follows the store.
        if (Preconditions.isNullOrEmpty(recommendations)) {
            pullAvaliableBannerToRecommendations(recommendations, banners, promotionalBanners);
            addedBanner = true;
        }

        // Only the first store in the payload is shown.
        final NearStore toShow = nearStores.get(0);
        final NearStoreRecommendation recommendation = new NearStoreRecommendation(toShow);
        recommendations.add(recommendation);

        if (!addedBanner) {
            pullAvaliableBannerToRecommendations(recommendations, banners, promotionalBanners);
        }
    }

    /**
     * Adds the next regular banner and, only alongside it, the next promotional banner. With
     * banners [A,B] and promos [P], the first call adds A,P, the second adds B, and the third adds
     * nothing. Promos left over after the regular banners run out are never shown.
     */
    private void pullAvaliableBannerToRecommendations(List<Recommendation> recommendations, List<OASBanner> banners, List<OASBanner> promotionalBanners) {

        if (Preconditions.notNullOrEmpty(banners)) {
            Recommendation banner = new BannerRecommendation(banners.get(0), RecommendationStrategy.BANNER);
            recommendations.add(banner);
            banners.remove(0);

            if (Preconditions.notNullOrEmpty(promotionalBanners)) {
                Recommendation promoBanner = new BannerRecommendation(promotionalBanners.get(0), RecommendationStrategy.PROMOTIONAL_BANNER);
                recommendations.add(promoBanner);
                promotionalBanners.remove(0);
            }
        }
    }
}
