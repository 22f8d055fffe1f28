/*
 * Turns reviewed checkout items into product view models for the review screen, one per item and
 * in input order. For each item, map copies the product summary fields and the quantity, and
 * converts the computed price and discounted price with floatValue(). It hands the specification
 * list to mappedSpecifications, which joins them into one string, and the additional services to
 * mappedServices, which builds a list of service view models.
 */
package com.brasanor.mlapp.features.checkout.review.presentation.mappers;

import com.brasanor.mlapp.features.checkout.review.domain.entities.products.AdditionalProductService;
import com.brasanor.mlapp.features.checkout.review.domain.entities.products.ProductSpecification;
import com.brasanor.mlapp.features.checkout.review.domain.entities.products.ReviewedItem;
import com.brasanor.mlapp.features.checkout.review.presentation.models.productitem.ImmutableProductServiceViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.productitem.ImmutableProductViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.productitem.ProductServiceViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.productitem.ProductViewModel;
import com.brasanor.mlapp.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class ProductModelMapper {

    /**
     * A null list throws NullPointerException in the for-each, and an empty list gives an empty
     * result. value comes from computedPrice and valueInCash from computedPriceWithDiscount.
     */
    public static List<ProductViewModel> map(List<ReviewedItem> listReviewedItem){
        List<ProductViewModel> listProductViewModel =new ArrayList<>();
        for(ReviewedItem reviewedItem : listReviewedItem) {
            listProductViewModel.add(
                    ImmutableProductViewModel.builder()
                            .id(reviewedItem.productSummary().productId())
                            .completeImageUrl(reviewedItem.productSummary().completeImageUrl())
                            .name(reviewedItem.productSummary().productName())
                            .reference(reviewedItem.productSummary().reference())
                            .quantity(reviewedItem.quantity())
                            .specifications(mappedSpecifications(reviewedItem.productSummary().specifications()))
                            .listServices(mappedServices(reviewedItem.additionalServices()))
                            .value(reviewedItem.computedPrice().floatValue())
                            .valueInCash(reviewedItem.computedPriceWithDiscount().floatValue())
                            .build());
        }
        return listProductViewModel;
    }

    /**
     * Joins each specification description with a single space, so ["Azul", "110V"] builds "Azul
     * 110V " and returns "Azul 110V". A null or empty list returns "".
     */
    private static String mappedSpecifications(List<ProductSpecification> listSpecifications){

        StringBuilder specifications =new StringBuilder();
        if(!Preconditions.isNullOrEmpty(listSpecifications)) {
            for (ProductSpecification specification : listSpecifications) {
                specifications.append(specification.description() + " ");
            }
        }
        // trim drops the trailing separator left by the loop, and also any leading or trailing
        // whitespace in the first and last descriptions.
        return specifications.toString().trim();
    }

    /**
     * Returns an empty list rather than null when there are no services, so the product builder
     * always gets a list.
     */
    private static List<ProductServiceViewModel> mappedServices(List<AdditionalProductService> listProductService){

        List<ProductServiceViewModel> listServices = new ArrayList<>();
        if(!Preconditions.isNullOrEmpty(listProductService)) {
            for (AdditionalProductService productService : listProductService) {
                listServices.add(ImmutableProductServiceViewModel.builder()
                        .nameService(productService.description())
                        .valueService(productService.cost().floatValue()).build());
            }
        }
        return listServices;
    }



}
