/*
 * Collects recommended-product view models in one list, filled one product at a time by add, which
 * takes a recommendation, or by addProductDetail, which takes a full product detail. getViewModels
 * hands out the live list, so products added later appear in it as well.
 */
package com.brasanor.mlapp.features.products.productdetail.presentation.mappers;

import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.Product;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ProductAttributesForSeller;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ProductDetail;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ProductDetailVariation;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.RecommendedProduct;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ImmutableRecommendedProductViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.RecommendedProductViewModel;
import com.brasanor.mlapp.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class RecommendedProductMapper {

    /**
     * Grows only; nothing in this class removes or clears entries.
     */
    private List<RecommendedProductViewModel> viewModels = new ArrayList<>();

    public static RecommendedProductMapper create() {
        return new RecommendedProductMapper();
    }

    public void add(final RecommendedProduct recommendedProduct) {
        viewModels.add(mapProduct(recommendedProduct));
    }

    /**
     * Copies the image name and path as given and sets no completeImageUrl, the reverse of
     * mapProductDetail.
     */
    private RecommendedProductViewModel mapProduct(final RecommendedProduct recommendedProduct) {
        return ImmutableRecommendedProductViewModel.builder()
                .id(recommendedProduct.product().id())
                .title(recommendedProduct.product().title())
                .reference(recommendedProduct.product().reference())
                .brand(recommendedProduct.product().brand())
                .cashPrice(recommendedProduct.cashPrice())
                .image(recommendedProduct.image())
                .imagePath(recommendedProduct.imagePath())
                .installmentDescription(recommendedProduct.installmentDescription())
                .installmentPrice(recommendedProduct.installmentPrice())
                .installmentQuantity(recommendedProduct.installmentQuantity())
                .oldPrice(recommendedProduct.oldPrice())
                .price(recommendedProduct.price())
                .reviewScore(recommendedProduct.reviewScore())
                .marketplaceSellerId(recommendedProduct.marketplaceSellerId())
                .build();
    }

    /**
     * Returns the field list itself, so a caller's changes to it change this mapper's contents.
     */
    public List<RecommendedProductViewModel> getViewModels() {
        return viewModels;
    }

    /**
     * True for an empty list; the field is created at construction and never set to null here.
     */
    public boolean isViewModelsListEmpty() {
        return Preconditions.isNullOrEmpty(viewModels);
    }

    /**
     * Appends after any products already added by add, so the list can mix both sources.
     */
    public void addProductDetail(ProductDetail productDetail) {
        viewModels.add(mapProductDetail(productDetail));
    }


    /**
     * Uses only the first variation, its first seller and its first image, and throws if any of
     * them is missing. Sets completeImageUrl and leaves image and imagePath empty, and uses
     * priceTo, the price it sells at, as both the price and the cash price: the detail holds no
     * cash price, so the row shows no lower one.
     */
    private RecommendedProductViewModel mapProductDetail(ProductDetail productDetail) {
        final Product product = productDetail.product();
        final ProductDetailVariation firstVariation = productDetail.variations().get(0);
        final ProductAttributesForSeller productAttributesForSeller = firstVariation.sellers().get(0);
        final String imageUrl = firstVariation.media().images().get(0);
        return ImmutableRecommendedProductViewModel.builder()
                .id(product.id())
                .title(product.title())
                .reference(product.reference())
                .brand(product.brand())
                .price(productAttributesForSeller.priceTo())
                .cashPrice(productAttributesForSeller.priceTo())
                .image("")
                .imagePath("")
                .completeImageUrl(imageUrl)
                .marketplaceSellerId(productAttributesForSeller.sellerId())
                .build();
    }
}
