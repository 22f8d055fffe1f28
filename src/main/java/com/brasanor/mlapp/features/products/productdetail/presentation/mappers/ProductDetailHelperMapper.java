/*
 * Turns one product detail, its optional store and any added similar products into the ordered
 * list of view models for a product screen, and answers lookups by variation. add must run first:
 * it fills per-variation maps of sellers, bundles and fact sheets, keyed by variation id, plus a
 * list that pairs each variation's attribute map with its id. getViewModels then reads those maps
 * for one variation and rebuilds the screen list from top to bottom. getFactSheet, getAllSellers,
 * getCurrentAttributes and getVariantWithAttributes read the same stored state without rebuilding
 * it.
 */
package com.brasanor.mlapp.features.products.productdetail.presentation.mappers;

import com.brasanor.mlapp.features.products.productdetail.domain.models.factsheet.FactSheet;
import com.brasanor.mlapp.features.products.productdetail.domain.models.factsheet.FactSheetEntry;
import com.brasanor.mlapp.features.products.productdetail.domain.models.factsheet.FactSheetSection;
import com.brasanor.mlapp.features.products.productdetail.domain.models.factsheet.FactSheetWarning;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ProductAttributesForSeller;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ProductDetail;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ProductDetailAttribute;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ProductDetailVariation;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ProductDetailVariationAttribute;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ProductDetailVariationBundle;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.RecommendedProduct;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.Store;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.ProductDetailsViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.factsheet.BundleWithFactSheetViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.factsheet.FactSheetKeyValueViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.factsheet.FactSheetSectionViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.factsheet.FactSheetViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.factsheet.FactSheetWarningViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ImmutableMarketPlaceDescriptionViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ImmutableProductDetailsActionsViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ImmutableProductDetailsBundleViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ImmutableProductDetailsColorsViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ImmutableProductDetailsDescriptionViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ImmutableProductDetailsHeaderViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ImmutableProductDetailsPriceDiscountViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ImmutableProductDetailsPriceUnavailableViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ImmutableProductDetailsSellerItemViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ImmutableProductDetailsSpecificationsViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ImmutableProductDetailsStoreViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ImmutableProductDetailsVoltagesViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ImmutableProductVariantKey;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ImmutableRatingFavoriteShareViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ImmutableRecommendedProductViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.MarketPlaceDescriptionViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ProductDetailSellerHeaderViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ProductDetailsBundleViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ProductDetailsSellerFooterViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ProductDetailsSellerItemViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ProductDetailsSimilarViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ProductVariantKey;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.RecommendedProductViewModel;
import com.brasanor.mlapp.utils.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ProductDetailHelperMapper {

    /**
     * Attribute names shared by the switch in mapAvailableAttributes and the attribute-matching
     * checks; any other name is shown as a specification.
     */
    public static final String TYPE_COLOR = "color";
    public static final String TYPE_VOLTAGES = "voltage";
    public static final String TYPE_SPECIFICATION = "specification";

    /**
     * One list reused by every getViewModels call; it is cleared and refilled each time.
     */
    private List<ProductDetailsViewModel> viewModels = new ArrayList<>();
    private List<RecommendedProductViewModel> similarViewModel = new ArrayList<>();
    /**
     * Keyed by variation id; holds the sellers in the order the variation lists them, so index 0
     * is the seller the price, marketplace and action rows use.
     */
    private HashMap<String, List<ProductDetailsSellerItemViewModel>> mapSellers = new HashMap<>();
    private HashMap<String, List<ProductDetailsBundleViewModel>> mapBundles = new HashMap<>();
    /**
     * Two levels: variation id, then fact sheet sku, then the fact sheet rows with their image.
     */
    private HashMap<String, HashMap<String, BundleWithFactSheetViewModel>> mapFactSheet = new HashMap<>();
    /**
     * One entry per variation, in the order add met them, used to move between variations by
     * attribute values.
     */
    private List<ProductVariantKey> variantsAttributes = new ArrayList<>();
    private ProductDetail productDetail;
    private Store store;
    /**
     * Set to true only inside mapAvailableAttributes and never set back to false, so it stays
     * false until getViewModels has run for a product with attributes.
     */
    private boolean hasSpecificationOrColorOrVoltages;

    public static ProductDetailHelperMapper create() {
        return new ProductDetailHelperMapper();
    }

    /**
     * Does not clear data from an earlier call: the maps overwrite by variation id, while
     * variantsAttributes keeps appending.
     */
    public void add(final ProductDetail productDetail) {
        this.productDetail = productDetail;
        mapVariationsAttributes(productDetail);
    }

    public HashMap<String, BundleWithFactSheetViewModel> getFactSheet(String variationId) {
        return mapFactSheet.get(variationId);
    }

    public boolean hasSpecificationOrColorOrVoltages() {
        return hasSpecificationOrColorOrVoltages;
    }

    /**
     * Returns the shared field list, not a copy, so a list returned earlier changes on the next
     * call. It returns an empty list if add was never called. A null or empty id falls back to the
     * first variation, which then must exist. The order of the adds below is the order of the rows
     * on screen.
     */
    public List<ProductDetailsViewModel> getViewModels(String variationId) {
        viewModels.clear();

        if (productDetail == null)
            return Collections.emptyList();

        if (Preconditions.isNullOrEmpty(variationId)) {
            variationId = productDetail.variations().get(0).id();
        }

        viewModels.add(mapHeader(variationId));
        viewModels.add(mapDescription());
        viewModels.add(mapRatingFavoriteAndShare(variationId));
        viewModels.add(mapMarketPlace(variationId));
        viewModels.add(mapPricing(variationId));
        // Adds zero or more rows, one per product-level attribute, and sets
        // hasSpecificationOrColorOrVoltages as a side effect.
        viewModels.addAll(mapAvailableAttributes());
        viewModels.add(mapActions(variationId));
        viewModels.add(mapSellersHeader());
        // Adds the stored seller models for this variation; the variation id must be a key of
        // mapSellers here and in the steps around it.
        viewModels.addAll(mapSellerItems(variationId));
        viewModels.add(mapMoreSellersFooter(variationId));
        viewModels.add(mapStoreInfo());

        // The similar-products row is added only once addSimilarRecommended has added at least one
        // product.
        if (!Preconditions.isNullOrEmpty(similarViewModel))
            viewModels.add(mapSimilars());

        return viewModels;
    }

    private ProductDetailsViewModel mapSimilars() {
        if (!Preconditions.isNullOrEmpty(similarViewModel)) {
            return new ProductDetailsSimilarViewModel(similarViewModel);
        }
        return null;
    }

    private List<ProductDetailsViewModel> mapAvailableAttributes() {
        List<ProductDetailsViewModel> viewModels = new ArrayList<>();
        // Keeps the attributes in product order and makes exactly one row for each; the switch
        // compares names with case.
        for (ProductDetailAttribute attribute : productDetail.attributes()) {
            switch (attribute.name()) {
                case TYPE_COLOR:
                    viewModels.add(
                            ImmutableProductDetailsColorsViewModel.builder()
                                    .name(attribute.name())
                                    .label(attribute.label())
                                    .availableColors(attribute.values())
                                    .build()
                    );
                    break;
                case TYPE_VOLTAGES:
                    viewModels.add(
                            ImmutableProductDetailsVoltagesViewModel.builder()
                                    .name(attribute.name())
                                    .label(attribute.label())
                                    .availableVoltages(attribute.values())
                                    .build()
                    );
                    break;
                default:
                    viewModels.add(
                            ImmutableProductDetailsSpecificationsViewModel.builder()
                                    .name(attribute.name())
                                    .label(attribute.label())
                                    .availableSpecifications(attribute.values())
                                    .build()
                    );
                    break;
            }
        }
        // Any non-empty result sets the flag, whichever of the three row types it holds.
        if(Preconditions.notNullOrEmpty(viewModels))
            hasSpecificationOrColorOrVoltages = true;

        return viewModels;
    }

    private void mapVariationsAttributes(final ProductDetail productDetail) {
        // Each map is keyed by variation id, so two variations with the same id leave only the
        // later one's sellers, bundles and fact sheets.
        for(ProductDetailVariation variation: productDetail.variations()) {

            String variationId = variation.id();
            mapSellers.put(variationId, fillSellers(variation));
            mapBundles.put(variationId, fillBundles(variation));
            mapFactSheet.put(variationId, fillFactSheets(variation));
            fillVariantsAttributesList(variation);
        }
    }

    private void fillVariantsAttributesList(ProductDetailVariation variation) {
        // If a variation repeats an attribute name, the later value replaces the earlier one.
        HashMap<String,String> attributes = new HashMap<>();

        for(ProductDetailVariationAttribute att : variation.attributes()) {
            attributes.put(att.name(), att.value());
        }

        variantsAttributes.add(ImmutableProductVariantKey.builder()
                .attributes(attributes)
                .variationId(variation.id())
                .build());

    }

    private HashMap<String, BundleWithFactSheetViewModel> fillFactSheets(ProductDetailVariation variation) {
        HashMap<String, BundleWithFactSheetViewModel> hashMap = new HashMap<>();

        // Pairs fact sheets and bundles by position: fact sheet i gets the first image of bundle
        // i. So the variation needs at least as many bundles as fact sheets, and each of those
        // bundles needs an image. Two fact sheets with the same sku leave only the later one.
        for (int i = 0; i < variation.factSheets().size(); i++) {
            FactSheet factsheet = variation.factSheets().get(i);
            hashMap.put(factsheet.sku(), new BundleWithFactSheetViewModel(mapSheetSection(factsheet), variation.bundles().get(i).media().images().get(0)));
        }

        return hashMap;
    }

    private List<FactSheetViewModel> mapSheetSection(FactSheet factSheet) {

        // Builds a flat list for the fact sheet screen: an optional warning first, then for each
        // section a title row followed by its key and value rows.
        List<FactSheetSection> sections = factSheet.sections();
        List<FactSheetViewModel> factsheetViewModels = new ArrayList<>();

        if (factSheet.warning() != null)
            factsheetViewModels.add(mapFactSheetWarning(factSheet.warning()));

        for (FactSheetSection section : sections) {
            factsheetViewModels.add(new FactSheetSectionViewModel(section.title()));
            factsheetViewModels.addAll(mapSheetEntries(section.entrys()));
        }

        return factsheetViewModels;
    }

    private FactSheetWarningViewModel mapFactSheetWarning(FactSheetWarning warning) {
        return new FactSheetWarningViewModel(warning.text(), warning.color());
    }

    private List<FactSheetViewModel> mapSheetEntries(List<FactSheetEntry> entries) {

        List<FactSheetViewModel> viewModels = new ArrayList<>();

        for (FactSheetEntry entry : entries) {
            viewModels.add(new FactSheetKeyValueViewModel(entry.attribute(), entry.description()));
        }

        return viewModels;
    }

    private List<ProductDetailsSellerItemViewModel> fillSellers(ProductDetailVariation variation) {

        List<ProductDetailsSellerItemViewModel> sellers = new ArrayList<>();

        for(ProductAttributesForSeller sellerInfo : variation.sellers()) {
            sellers.add(mapSellerInfo(sellerInfo));
        }

        return sellers;
    }

    private List<ProductDetailsBundleViewModel> fillBundles(final ProductDetailVariation variation) {
        List<ProductDetailsBundleViewModel> bundles = new ArrayList<>();

        for (ProductDetailVariationBundle bundle : variation.bundles()) {
            bundles.add(mapBundleInfo(bundle));
        }

        return bundles;
    }

    private ProductDetailsBundleViewModel mapBundleInfo(ProductDetailVariationBundle bundle) {
        return ImmutableProductDetailsBundleViewModel.builder()
                .addAllImages(bundle.media().images())
                .reference(bundle.reference())
                .sku(bundle.sku())
                .title(bundle.title())
                .build();
    }

    /**
     * Copies the seller fields and the figures of its bestInstallment; bestInstallment must not be
     * null.
     */
    private ProductDetailsSellerItemViewModel mapSellerInfo(ProductAttributesForSeller sellerInfo) {
        return ImmutableProductDetailsSellerItemViewModel.builder()
                .installmentAmount(sellerInfo.bestInstallment().installmentAmount())
                .id(sellerInfo.sellerId())
                .description(sellerInfo.sellerDescription())
                .sku(sellerInfo.sku())
                .deliveryAvailability(sellerInfo.deliveryAvailability())
                .priceFrom(sellerInfo.priceFrom())
                .priceTo(sellerInfo.priceTo())
                .installmentQuantity(sellerInfo.bestInstallment().installmentQuantity())
                .installmentAmount(sellerInfo.bestInstallment().installmentAmount())
                .interestAmount(sellerInfo.bestInstallment().interestAmount())
                .totalAmount(sellerInfo.bestInstallment().totalAmount())
                .build();
    }

    private ProductDetailsViewModel mapHeader(String variation) {
        ImmutableProductDetailsHeaderViewModel model = null;
        // Matches ids without regard to case and takes the first match. It returns null when no
        // variation matches, and that null is still added to the list. The video url is the first
        // video, or an empty string when there are none.
        for (ProductDetailVariation var : productDetail.variations()) {
            if (var.id().equalsIgnoreCase(variation)){
                model =  ImmutableProductDetailsHeaderViewModel.builder()
                        .productId(productDetail.product().id())
                        .images(var.media().images())
                        .videoUrl(Preconditions.isNullOrEmpty(var.media().videos()) ? "" : var.media().videos().get(0))
                        .videoDesc("")
                        .url("")
                        .asRecommendationTrackURL("")
                        .build();
                break;
            }

        }

        return model;
    }

    private ProductDetailsViewModel mapDescription() {
        return ImmutableProductDetailsDescriptionViewModel.builder()
                .title(productDetail.product().title())
                .description(productDetail.description())
                .reference(productDetail.product().reference())
                .build();
    }

    private ProductDetailsViewModel mapRatingFavoriteAndShare(String variation) {
        ImmutableRatingFavoriteShareViewModel model = null;

        for (ProductDetailVariation var : productDetail.variations()) {

            if (var.id().equalsIgnoreCase(variation)) {
                // Uses the first seven characters of the product id, so the id needs at least
                // seven characters. It also uses the price the variation's first seller sells at.
                // Favorite always starts as false.
                model =  ImmutableRatingFavoriteShareViewModel.builder()
                        .productId(productDetail.product().id().substring(0, 7))
                        .title(productDetail.product().title())
                        .price(var.sellers().get(0).priceTo())
                        .url(productDetail.product().url())
                        .reviewScore(var.reviewScore())
                        .reviewCount(var.reviewCount())
                        .isFavorite(false)
                        .build();
                break;
            }

        }

        return model;
    }

    private MarketPlaceDescriptionViewModel mapMarketPlace(String variation) {
        // The seller map lookup uses an exact id match, unlike the case-insensitive match in
        // mapHeader. It needs at least one seller for the variation.
        List<ProductDetailsSellerItemViewModel> sellers = mapSellers.get(variation);
        return ImmutableMarketPlaceDescriptionViewModel.builder()
                .sellerId(sellers.get(0).id())
                .sellerDescription(sellers.get(0).description())
                .build();

    }

    private ProductDetailsViewModel mapPricing(String variation) {
        // Chooses the row from the product-level delivery flag. When delivery is available, it
        // shows the first seller's from and to prices, each converted with Float.valueOf.
        // Otherwise it shows a row with no price.
        ProductDetailsSellerItemViewModel sellerDetails = mapSellers.get(variation).get(0);
        return productDetail.isDeliveryAvailable()
                ? ImmutableProductDetailsPriceDiscountViewModel.builder()
                .priceFrom(Float.valueOf(sellerDetails.priceFrom()))
                .priceTo(Float.valueOf(sellerDetails.priceTo()))
                .build()
                : ImmutableProductDetailsPriceUnavailableViewModel.builder()
                .build();
    }

    private ProductDetailsViewModel mapActions(String variation) {
        ImmutableProductDetailsActionsViewModel model = null;

        // This is the only row that checks for a missing or empty seller list; without one, the
        // actions row is built with no sku or seller id.
        if (mapSellers.containsKey(variation) && !Preconditions.isNullOrEmpty(mapSellers.get(variation))) {
            ProductDetailsSellerItemViewModel seller = mapSellers.get(variation).get(0);
            model = ImmutableProductDetailsActionsViewModel.builder()
                    .sku(seller.sku())
                    .sellerId(seller.id())
                    .build();
        } else {
            model = ImmutableProductDetailsActionsViewModel.builder().build();
        }

        return model;

    }

    private ProductDetailsViewModel mapSellersHeader() {
        return new ProductDetailSellerHeaderViewModel();
    }

    private List<ProductDetailsSellerItemViewModel> mapSellerItems(String variation) {
        return mapSellers.get(variation);
    }

    private ProductDetailsViewModel mapMoreSellersFooter(String variation) {
        // Counts every seller of the variation, the first one included; with three sellers, for
        // example, the footer gets 3.
        int count = mapSellers.get(variation).size();
        return new ProductDetailsSellerFooterViewModel(count);
    }

    private ProductDetailsViewModel mapStoreInfo() {
        // Without a store, the row has a null address and store id 0. With a store such as street
        // "Rua A", number "10", city "Recife" and district "Centro", the address reads "Rua A, 10
        // - Recife/Centro", and the id is converted with Integer.valueOf.
        return store == null
                ? ImmutableProductDetailsStoreViewModel.builder()
                .address(null)
                .storeId(0)
                .build()
                : ImmutableProductDetailsStoreViewModel.builder()
                .address(store.street() + ", " + store.number() + " - " + store.city() + "/" +  store.district())
                .storeId(Integer.valueOf(store.id()))
                .build();
    }

    /**
     * Appends without checking for duplicates. Products added after a getViewModels call appear in
     * the similar row only on the next call.
     */
    public void addSimilarRecommended(RecommendedProduct recommendedProduct) {

        similarViewModel.add(ImmutableRecommendedProductViewModel.builder()
                .brand(recommendedProduct.product().brand())
                .cashPrice(recommendedProduct.cashPrice())
                .id(recommendedProduct.product().id())
                .image(recommendedProduct.image())
                .imagePath(recommendedProduct.imagePath())
                .installmentDescription(recommendedProduct.installmentDescription())
                .installmentPrice(recommendedProduct.installmentPrice())
                .installmentQuantity(recommendedProduct.installmentQuantity())
                .oldPrice(recommendedProduct.oldPrice())
                .price(recommendedProduct.price())
                .reference(recommendedProduct.product().reference())
                .reviewScore(recommendedProduct.reviewScore())
                .title(recommendedProduct.product().title())
                .marketplaceSellerId(recommendedProduct.marketplaceSellerId())
                .build());
    }

    public void addStoreItem(Store store) {
        this.store = store;
    }

    public List<ProductDetailsSellerItemViewModel> getAllSellers(String variationId) {
        // Returns the stored list itself for a known id, and null, not an empty list, for an
        // unknown id.
        return mapSellers.containsKey(variationId) ? mapSellers.get(variationId) : null;
    }

    /**
     * Ids are compared with case here, and the first entry with that id wins. Returns null when no
     * variation has the id.
     */
    public HashMap<String, String> getCurrentAttributes(String currentVariant) {

        for(ProductVariantKey key : variantsAttributes) {
            if(key.variationId().equals(currentVariant)) {
                return key.attributes();
            }
        }
        return null;
    }

    /**
     * Returns the first variation, in add order, whose color, voltage and specification all match.
     * Other attribute names are ignored. For example, current {color: blue, voltage: 110} does not
     * match a variant with {color: blue, voltage: 220}. Returns null when none match.
     */
    public String getVariantWithAttributes(HashMap<String, String> currentAttributes) {

        for(ProductVariantKey key : variantsAttributes) {

            if(checkColorEquals(key.attributes(), currentAttributes) &&
                    checkVoltageEquals(key.attributes(), currentAttributes) &&
                    checkSpecificationEquals(key.attributes(), currentAttributes)) {
                return key.variationId();
            }

        }

        return null;
    }

    /**
     * Counts as a match when neither map has the key. When both have it, the values must be equal
     * with case. When only one map has the key, the get returns null and contentEquals throws
     * NullPointerException, so both maps must either carry the key or both lack it. The voltage
     * and specification checks below follow the same rule.
     */
    private boolean checkColorEquals(HashMap<String, String> variantAttributes, HashMap<String, String> currentAttributes) {

        if(!variantAttributes.containsKey(TYPE_COLOR) && !currentAttributes.containsKey(TYPE_COLOR))
            return true;
        return variantAttributes.get(TYPE_COLOR).contentEquals(currentAttributes.get(TYPE_COLOR));
    }

    private boolean checkVoltageEquals(HashMap<String, String> variantAttributes, HashMap<String, String> currentAttributes) {

        if(!variantAttributes.containsKey(TYPE_VOLTAGES) && !currentAttributes.containsKey(TYPE_VOLTAGES))
            return true;
        return variantAttributes.get(TYPE_VOLTAGES).contentEquals(currentAttributes.get(TYPE_VOLTAGES));
    }

    private boolean checkSpecificationEquals(HashMap<String, String> variantAttributes, HashMap<String, String> currentAttributes) {

        if(!variantAttributes.containsKey(TYPE_SPECIFICATION) && !currentAttributes.containsKey(TYPE_SPECIFICATION))
            return true;
        return  variantAttributes.get(TYPE_SPECIFICATION).contentEquals(currentAttributes.get(TYPE_SPECIFICATION));
    }
}
