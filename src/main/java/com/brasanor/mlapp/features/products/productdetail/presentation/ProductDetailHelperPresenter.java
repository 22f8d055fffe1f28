/*
 * Drives a product detail screen by chaining four use-case streams, each observed on the UI
 * scheduler: details, then similar products, then cross-selling, then stores. Each step starts
 * from the previous step's completion callback. Items from the streams collect in two mappers.
 * Only when the store stream completes are view models built for the selected variation and handed
 * to the attached view. Mappers, selected variation and near store stay in fields, so attribute
 * choices and seller queries rebuild from them without fetching again.
 */
package com.brasanor.mlapp.features.products.productdetail.presentation;

import com.brasanor.mlapp.features.products.productdetail.domain.RetrieveProductDetailHelper;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ProductDetail;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ProductDetailHelperParameters;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.RecommendedProduct;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.Store;
import com.brasanor.mlapp.features.products.productdetail.presentation.mappers.ProductDetailHelperMapper;
import com.brasanor.mlapp.features.products.productdetail.presentation.mappers.RecommendedProductMapper;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.ProductDetailsViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ProductDetailsSellerItemViewModel;
import com.brasanor.mlapp.features.shared.factories.UISchedulerFactory;
import com.brasanor.mlapp.utils.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Scheduler;
import rx.Subscription;

public class ProductDetailHelperPresenter {

    private Scheduler uiScheduler;
    private Subscription subscription;
    /**
     * Holds whichever of the similar, cross-selling or store streams is running; each step
     * overwrites it with the next.
     */
    private Subscription stepSubscription;
    private ProductDetailHelperView view;
    private RetrieveProductDetailHelper useCase;
    /**
     * Saved by fetchDetails and reused by every later step of the chain.
     */
    private ProductDetailHelperParameters parameters;
    private ProductDetailHelperMapper detailsMapper;
    private RecommendedProductMapper crossSellingMapper;
    private ProductDetail productDetail;
    private boolean hasSpecificationOrColorOrVoltages;
    /**
     * Empty until details arrive, then the first variation; an attribute choice replaces it.
     */
    private String currentVariationId = "";
    /**
     * -1 means no store has been seen yet; fetchDetails does not reset it, so a second fetch keeps
     * the first value found.
     */
    private int nearStoreId = -1;

    @Inject
    public ProductDetailHelperPresenter(UISchedulerFactory factory, RetrieveProductDetailHelper useCase) {
        uiScheduler = factory.create();
        this.useCase = useCase;
    }

    /**
     * Takes the scheduler directly instead of asking a UISchedulerFactory for one.
     */
    public ProductDetailHelperPresenter(Scheduler debugScheduler, RetrieveProductDetailHelper useCase) {
        uiScheduler = debugScheduler;
        this.useCase = useCase;
    }

    public void attach(ProductDetailHelperView view) {
        this.view = view;
    }

    /**
     * Only the details subscription is cancelled here, so the similar, cross-selling and store
     * loads started later still run; their callbacks skip the view because it is null.
     */
    public void detach() {
        view = null;
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public String getProductId() {
        // Returns an empty string until a detail has been emitted.
        return (productDetail != null ? productDetail.product().id() : "");
    }

    // Loads details, then similar products, cross-selling and stores in sequence
    public void fetchDetails(ProductDetailHelperParameters params) {
        if (view != null) view.showLoadingContent();
        // A fresh mapper per fetch keeps items from an earlier fetch out of the new results.
        detailsMapper = ProductDetailHelperMapper.create();
        parameters = params;
        // Both the details chain and any running later step are cancelled, so callbacks from an
        // earlier fetch cannot add into the new mapper.
        if (subscription != null) subscription.unsubscribe();
        if (stepSubscription != null) stepSubscription.unsubscribe();
        subscription = useCase.getProductDetail(params)
                .observeOn(uiScheduler)
                .subscribe(
                        this::addProductDetails,
                        this::notifyError,
                        this::addSimilar);
    }

    private void addProductDetails(ProductDetail details) {
        productDetail = details;
        // The first variation in the list becomes the selected one.
        currentVariationId = details.variations().get(0).id();
        detailsMapper.add(details);
    }

    /**
     * Runs as the completion of the details stream and passes addCrossSelling as its own
     * completion, which keeps the chain going.
     */
    private void addSimilar() {
        stepSubscription = useCase.getSimilar(parameters)
                .observeOn(uiScheduler)
                .subscribe(
                        this::addSimilarProduct,
                        this::notifyError,
                        this::addCrossSelling);
    }

    private void addSimilarProduct(RecommendedProduct similar) {
        if (similar != null) detailsMapper.addSimilarRecommended(similar);
    }

    private void addCrossSelling() {
        // Created here so the mapper exists before the first cross-selling item arrives.
        crossSellingMapper = RecommendedProductMapper.create();
        stepSubscription = useCase.getCrossSelling(parameters)
                .observeOn(uiScheduler)
                .subscribe(
                        this::addCrossSellingProduct,
                        this::notifyError,
                        this::addStore);
    }

    /**
     * The product shown heads the list, before the first suggestion, so the page buys it with
     * the ones chosen.
     */
    private void addCrossSellingProduct(RecommendedProduct crossSelling) {
        if (crossSelling == null) return;
        if (crossSellingMapper.isViewModelsListEmpty()) crossSellingMapper.addProductDetail(productDetail);
        crossSellingMapper.add(crossSelling);
    }

    private void addStore() {
        stepSubscription = useCase.getStores(parameters)
                .observeOn(uiScheduler)
                .subscribe(
                        this::addStoreItem,
                        this::notifyError,
                        this::notifyResults);
    }


    private void addStoreItem(Store store) {
        // The first store emitted is kept as the near store; every store still goes to the mapper.
        if (nearStoreId == -1) nearStoreId = store.id();
        detailsMapper.addStoreItem(store);
    }

    /**
     * Called at the end of the chain and after each attribute choice. Null or empty models show
     * the empty state, and the specification flag is refreshed only when models exist.
     */
    private void notifyResults() {
        if (view != null) {
            List<ProductDetailsViewModel> models = detailsMapper.getViewModels(getVariationId());
            if (!Preconditions.isNullOrEmpty(models)) {
                hasSpecificationOrColorOrVoltages = detailsMapper.hasSpecificationOrColorOrVoltages();
                view.showDetails(models, detailsMapper.getFactSheet(getVariationId()), crossSellingMapper.getViewModels());
                view.hideEmptyState();
            } else {
                view.showEmptyState();
            }
            view.hideLoading();
        }
    }

    public boolean hasSpecificationOrColorOrVoltages() {
        return hasSpecificationOrColorOrVoltages;
    }

    public String getVariationId() {
        return currentVariationId;
    }

    /**
     * An error ends the current step without its completion callback, so the later steps never
     * start.
     */
    private void notifyError(Throwable throwable) {
        if (view != null) {
            view.hideLoading();
            view.showEmptyState();
        }
    }


    /**
     * Copies the selected variation's attributes and overwrites the chosen key. For example,
     * {color: red, voltage: 110} with (color, blue) becomes {color: blue, voltage: 110}, and the
     * variant matching that map becomes current.
     */
    public void userChoseAttribute(String attributeId, String attributeNameId) {

        HashMap<String, String> attributes = new HashMap<>();
        attributes.putAll(detailsMapper.getCurrentAttributes(getVariationId()));
        attributes.put(attributeId, attributeNameId);

        currentVariationId = detailsMapper.getVariantWithAttributes(attributes);
        notifyResults();
    }

    public void userChoseBundleDetail(String productId) {
        // Not implemented
    }

    public void userAddToCart(List<String> productsId) {
        // Not implemented
    }

    public void userAddOneTouch(String productId) {
        // Not implemented
    }

    public void userBookmarked(String productId) {
        // Not implemented
    }


    public int getNearStoreId() {
        return nearStoreId;
    }

    /**
     * Reads productDetail directly, so details must have loaded first; true when delivery is not
     * available.
     */
    public boolean isProductSoldout() {
        return !productDetail.isDeliveryAvailable();
    }

    /**
     * Always returns a new list, empty when no fetch has started or the mapper gives null or
     * nothing.
     */
    public ArrayList<ProductDetailsSellerItemViewModel> getAllSellers() {
        ArrayList<ProductDetailsSellerItemViewModel> sellersViewModels = new ArrayList<>();

        if (detailsMapper != null) {
            List<ProductDetailsSellerItemViewModel> tempViewModels = detailsMapper.getAllSellers(currentVariationId);

            if (!Preconditions.isNullOrEmpty(tempViewModels)) {
                sellersViewModels.addAll(tempViewModels);
            }
        }
        return sellersViewModels;
    }
}
