/*
 * Describes one package: its delivery type, an optional pickup-store view model, its products, a
 * numeric id, a title and a shipping price. Because it implements Serializable, Java serialization
 * of an instance succeeds only if every non-null component is serializable too.
 */
package com.brasanor.mlapp.features.checkout.review.presentation.models;

import android.support.annotation.Nullable;

import com.brasanor.mlapp.features.checkout.review.presentation.models.delivery.DeliveryTypeViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.delivery.PickupStoreAvailableViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.productitem.PackageTitleViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.productitem.ProductViewModel;

import java.io.Serializable;
import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class PackageViewModel implements Serializable {

    public abstract DeliveryTypeViewModel deliveryTypeViewModel();

    /**
     * This is the only attribute here marked nullable, so the generated builder does not require
     * it.
     */
    @Nullable
    public abstract PickupStoreAvailableViewModel pickupStoreAvailableViewModel();

    public abstract List<ProductViewModel> listProductsViewModel();

    public abstract int packageId();

    public abstract PackageTitleViewModel packageTitleViewModel();

    /**
     * This is a float, so adding several shipping prices can pick up binary rounding error.
     */
    public abstract float shippingPrice();
}
