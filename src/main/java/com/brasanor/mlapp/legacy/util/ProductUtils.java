/*
 * Helpers that turn basket and order beans into Product objects, join variation values into a spec
 * string, show or hide an installment label, and fill width and height placeholders in image URLs.
 */
package com.brasanor.mlapp.legacy.util;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.brasanor.mlapp.legacy.bean.BasketProduct;
import com.brasanor.mlapp.legacy.bean.OrderProduct;
import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.utils.Preconditions;

public class ProductUtils {

    public static String getProductSpecs(BasketProduct product) {
        // Any missing level in the chain returns null instead of an empty string, so callers must
        // handle both.
        if (product == null || product.getBasicInformation() == null || product.getBasicInformation().getVariations() == null) {
            return null;
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (BasketProduct.BasicInformation.Variation variation : product.getBasicInformation().getVariations()) {
            // Each value is followed by a space, so variations "Azul" and "M" give "Azul M " with
            // a trailing space; an empty variation list gives "".
            stringBuilder.append(variation.getValue());
            stringBuilder.append(" ");
        }
        return stringBuilder.toString();
    }

    public static Product getProductFromBasket(BasketProduct basketProduct) {
        Product product = new Product();
        product.setQuantity(basketProduct.getQuantity());
        product.setPrice(basketProduct.getPrice());
        product.setId(basketProduct.getId());
        product.setSellerId(basketProduct.getSeller());
        // getBasicInformation() is not null-checked here, unlike getProductSpecs, so a basket
        // product without basic information throws a NullPointerException.
        product.setTitle(basketProduct.getBasicInformation().getName());
        product.setCategoryName(basketProduct.getBasicInformation().getCategoryName());

        return product;
    }

    /**
     * Copies only price, id and title; quantity, seller and category are left at whatever a new
     * Product holds.
     */
    public static Product getProductFromOrder(OrderProduct orderProduct) {
        Product product = new Product();
        product.setPrice(orderProduct.getPrice());
        product.setId(orderProduct.getId());
        product.setTitle(orderProduct.getTitle());

        return product;
    }

    public static void showParcel(Product product, AppCompatTextView textParcelDescription) {
        // Only more than one installment shows the label; one or zero installments hide it with
        // GONE, so it takes no layout space.
        if (product.getInstallmentQuantity() > 1) {
            // Example: 3 installments of 33.3f with description "sem juros" read "em 3x de R$
            // 33,30 sem juros", the price going through the pt-BR currency formatter.
            textParcelDescription.setText("em " + product.getInstallmentQuantity() + "x de " + Utils.getCurrencyNumberFormat(product.getInstallmentPrice()) + " " + product.getInstallmentDescription());
            textParcelDescription.setVisibility(View.VISIBLE);
        } else {
            textParcelDescription.setVisibility(View.GONE);
        }
    }

    public static String getCompleteImageUrlWithDimensions(String completeImageUrl, String widthInPx, String heightInPx) {
        String imageUrlWithDimensions = completeImageUrl;
        // Null or empty URLs are returned as given; otherwise every "{w}" and "{h}" is replaced,
        // so ".../{w}x{h}.jpg" with "300" and "200" becomes ".../300x200.jpg".
        if (!Preconditions.isNullOrEmpty(completeImageUrl)) {
            imageUrlWithDimensions = imageUrlWithDimensions.replace("{w}", widthInPx);
            imageUrlWithDimensions = imageUrlWithDimensions.replace("{h}", heightInPx);
        }
        return imageUrlWithDimensions;
    }
}
