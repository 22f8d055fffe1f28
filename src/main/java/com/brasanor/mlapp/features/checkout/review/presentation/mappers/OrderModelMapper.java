/*
 * Builds the review screen's order view model from a reviewed purchase by splitting its packages
 * into pickup-store and conventional/scheduled sets and turning them into package groups. All
 * conventional/scheduled packages share one group under the buyer's shipping address, which is
 * added first. Each pickup-store package then gets its own group under its store's address.
 * Package numbering, the package total, the partitions and the group list are instance fields
 * filled during map(), and none is reset. A second map() on the same instance therefore appends
 * more groups and continues numbering from where the first stopped.
 */
package com.brasanor.mlapp.features.checkout.review.presentation.mappers;

import com.brasanor.mlapp.features.checkout.review.domain.entities.ReviewedPurchase;
import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.PickupStorePackageDelivery;
import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.StoreInformation;
import com.brasanor.mlapp.features.checkout.review.domain.entities.products.ReviewedItem;
import com.brasanor.mlapp.features.checkout.review.domain.entities.shippment.ReviewedShippingAddress;
import com.brasanor.mlapp.features.checkout.review.domain.entities.shippment.ShippmentPackage;
import com.brasanor.mlapp.features.checkout.review.presentation.models.ImmutableOrderViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.ImmutablePackageGroupViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.ImmutablePackageViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.OrderViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.PackageGroupViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.PackageViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.delivery.PickupStoreAvailableViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.helpers.FooterCardViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.helpers.HeaderCardViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.productitem.ImmutablePackageTitleViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.productitem.PackageTitleViewModel;
import com.brasanor.mlapp.utils.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderModelMapper{

    private ReviewedPurchase reviewedPurchase;
    /**
     * Running package index, incremented just before each package is built and read by
     * mappedTitlePackage as that package's position.
     */
    private int packageNumber;
    /**
     * Partition of packagesMapping() holding only packages whose option is a
     * PickupStorePackageDelivery, each with its item list.
     */
    private HashMap<ShippmentPackage, List<ReviewedItem>> mapPickupStore;
    /**
     * Partition holding every other package, each with its item list.
     */
    private HashMap<ShippmentPackage, List<ReviewedItem>> mapConventionalScheduled;
    /**
     * Output groups in display order; map() passes this list to the order model.
     */
    private List<PackageGroupViewModel> listPackageGroup;
    /**
     * Count of all packages in the purchase, set in map() before any title is built.
     */
    private int totalPackage;

    public OrderModelMapper(ReviewedPurchase reviewedPurchase) {
        this.reviewedPurchase = reviewedPurchase;
        this.packageNumber = 0;
        mapPickupStore = new HashMap<>();
        mapConventionalScheduled = new HashMap<>();
        listPackageGroup = new ArrayList<>();
    }

    public OrderViewModel map() {
        Map<ShippmentPackage, List<ReviewedItem>> mapPackage  = reviewedPurchase.packagesMapping();

        // Any option that is not a PickupStorePackageDelivery is treated as conventional or
        // scheduled, which is the input DeliveryTypeModelMapper.mappedConventionalOrScheduled
        // expects.
        for(ShippmentPackage shipmentPackage : mapPackage.keySet()) {
            if( shipmentPackage.deliveryOption() instanceof PickupStorePackageDelivery)
                mapPickupStore.put(shipmentPackage, mapPackage.get(shipmentPackage));
            else
                mapConventionalScheduled.put(shipmentPackage, mapPackage.get(shipmentPackage));
        }

        // Must be set before the mapping steps below, because mappedTitlePackage reads it for
        // every title.
        totalPackage = mapPackage.keySet().size();

        // The conventional/scheduled group is added before the pickup groups, so it is listed
        // first and its packages take the lowest numbers. Example: two conventional packages and
        // one pickup package give titles 1 of 3, 2 of 3 and 3 of 3.
        if (Preconditions.notNullOrEmpty(mapConventionalScheduled.keySet())) {
            List<PackageViewModel> packagesConventionalScheduled = mappedListPackageConventionalOrScheduled();
            PackageGroupViewModel packageGroup = mappedPackageGroup(packagesConventionalScheduled);
            listPackageGroup.add(packageGroup);
        }

        if(Preconditions.notNullOrEmpty(mapPickupStore.keySet())){
            mappedAndAddedPackagePickupStore();
        }

        OrderViewModel orderViewModel = ImmutableOrderViewModel.builder()
                .listPackageGroup(listPackageGroup).build();

        return orderViewModel;
    }

    private List<PackageViewModel> mappedListPackageConventionalOrScheduled() {
        List<PackageViewModel> packagesConventionalScheduled = new ArrayList<>();
        // Iterates HashMap keys, so the order, and with it the numbering inside this group,
        // follows the HashMap's iteration order, which need not match packagesMapping().
        for (ShippmentPackage shippmentPackage : mapConventionalScheduled.keySet()) {
            // Incremented before the builder calls mappedTitlePackage, so the first package built
            // is numbered 1.
            packageNumber++;
            List<ReviewedItem> reviewedItems = mapConventionalScheduled.get(shippmentPackage);

            PackageViewModel packageViewModel = ImmutablePackageViewModel.builder()
                    .packageId(shippmentPackage.packageId())
                    .deliveryTypeViewModel(DeliveryTypeModelMapper.mappedConventionalOrScheduled(shippmentPackage))
                    .listProductsViewModel(ProductModelMapper.map(reviewedItems))
                    .packageTitleViewModel(mappedTitlePackage(shippmentPackage))
                    .shippingPrice(shippmentPackage.shippingPrice())
                    .build();

            // A conventional or scheduled package that also offers store pickup is replaced by a
            // copy carrying a PickupStoreAvailableViewModel; other packages leave it unset.
            if(shippmentPackage.hasPickupStore())
                packageViewModel = ImmutablePackageViewModel.copyOf(packageViewModel)
                        .withPickupStoreAvailableViewModel(new PickupStoreAvailableViewModel());

            packagesConventionalScheduled.add(packageViewModel);

        }
        return packagesConventionalScheduled;
    }

    /**
     * Adds one group per pickup-store package directly to listPackageGroup instead of returning a
     * list. It runs after the conventional group, so numbering continues from that group's count.
     */
    private void mappedAndAddedPackagePickupStore()    {
        List<PackageViewModel> packagesPickupStore = new ArrayList<>();
        for (ShippmentPackage shippmentPackage : mapPickupStore.keySet()) {
            // The single list is cleared at the start of each pass, so when a group is built the
            // list holds exactly that pass's one package.
            packagesPickupStore.clear();
            packageNumber++;
            PickupStorePackageDelivery pickupStorePackageDelivery =(PickupStorePackageDelivery) shippmentPackage.deliveryOption();
            StoreInformation storeInformation = ((PickupStorePackageDelivery)shippmentPackage.deliveryOption()).storeInformation();
            List<ReviewedItem> reviewedItems = mapPickupStore.get(shippmentPackage);

            packagesPickupStore.add(ImmutablePackageViewModel.builder()
                    .packageId(shippmentPackage.packageId())
                    .deliveryTypeViewModel(DeliveryTypeModelMapper.mappedPickupStore(pickupStorePackageDelivery))
                    .listProductsViewModel(ProductModelMapper.map(reviewedItems))
                    .packageTitleViewModel(mappedTitlePackage(shippmentPackage))
                    .shippingPrice(shippmentPackage.shippingPrice())
                    .build());

            listPackageGroup.add(ImmutablePackageGroupViewModel.builder()
                    .headerCardViewModel(new HeaderCardViewModel())
                    .listPackageViewModel(packagesPickupStore)
                    .addressViewModel(AddressModelMapper.mappedPickupStore(storeInformation , reviewedPurchase.shippingAddressInformation().zipcode()))
                    .footerCardViewModel(new FooterCardViewModel())
                    .build());
        }
    }

    /**
     * Wraps all conventional/scheduled packages in one group addressed to the purchase's shipping
     * address, with new header and footer models.
     */
    private PackageGroupViewModel mappedPackageGroup(List<PackageViewModel> listPackages) {
        ReviewedShippingAddress reviewedShippingAddress = reviewedPurchase.shippingAddressInformation();

        return ImmutablePackageGroupViewModel.builder()
                .headerCardViewModel(new HeaderCardViewModel())
                .listPackageViewModel(listPackages)
                .addressViewModel(AddressModelMapper.mappedConventionalOrScheduled(reviewedShippingAddress))
                .footerCardViewModel(new FooterCardViewModel())
                .build();
    }

    /**
     * The title shows packageNumber and totalPackage as they stand at call time, plus the seller
     * name from the delivery option. Callers must increment packageNumber first.
     */
    private PackageTitleViewModel mappedTitlePackage(ShippmentPackage shippmentPackage) {
        String sellerName = shippmentPackage.deliveryOption().seller().sellerName();
        return ImmutablePackageTitleViewModel.builder()
                .numberPackage(packageNumber)
                .totalNumberPackage(totalPackage)
                .sellerName(sellerName)
                .build();
    }

}
