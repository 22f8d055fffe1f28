/*
 * Flattens a reviewed purchase into one ordered list of review-screen rows: summary, an optional
 * voucher row, payment title and method, order title, then each package group, then a
 * delivery-time note and a complete-purchase row. Within a group come a header, then for each
 * package its title, an optional pickup marker, its products and its delivery type, then the group
 * address and footer. Callers create an instance, call add, then read getViewModels and
 * getPaymentPositionInList. Both showsVoucher and paymentPositionInList are static, so every
 * instance shares them, and map uses the flag from the most recent add.
 */
package com.brasanor.mlapp.features.checkout.review.presentation.mappers;

import com.brasanor.mlapp.features.checkout.review.domain.entities.ReviewedPurchase;
import com.brasanor.mlapp.features.checkout.review.presentation.models.OrderViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.PackageGroupViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.PackageViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.ReviewCheckoutViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.address.PickupStoreAddressViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.delivery.PickupStoreAvailableViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.helpers.AboutDeliveryTimeViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.helpers.CompletePurchaseViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.helpers.OrderTitleViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.helpers.PaymentTitleViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.productitem.ProductViewModel;
import com.brasanor.mlapp.legacy.bean.CreditCard;
import com.brasanor.mlapp.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class ReviewedPurchaseModelMapper {

    /**
     * Index of the payment title row, rewritten by every map call; since it is static, the latest
     * call from any instance wins.
     */
    private static int paymentPositionInList;
    /**
     * Replaced, not appended to, on each add.
     */
    private List<ReviewCheckoutViewModel> listReviewCheckout = new ArrayList<>();
    /**
     * Defaults to false, so calling map before any add leaves out the voucher row.
     */
    private static boolean showsVoucher;

    public static ReviewedPurchaseModelMapper create(){
        return new ReviewedPurchaseModelMapper();
    }

    public List<ReviewCheckoutViewModel> getViewModels() {
        return listReviewCheckout;
    }

    /**
     * The flag must be stored before map runs, because map reads it rather than taking it as a
     * parameter.
     */
    public void add(ReviewedPurchase reviewedPurchase, CreditCard opencard, boolean showsVoucher) {
        ReviewedPurchaseModelMapper.showsVoucher = showsVoucher;
        this.listReviewCheckout = ReviewedPurchaseModelMapper.map(reviewedPurchase, opencard);
    }

    public static List<ReviewCheckoutViewModel> map(ReviewedPurchase reviewedPurchase, CreditCard opencard) {

        List<ReviewCheckoutViewModel> listReviewedPurchase =  new ArrayList<>();

        // The summary is always the first row, at index 0.
        listReviewedPurchase.add(PurchaseSummaryModelMapper.map(reviewedPurchase.summary()));

        // When the flag is on, exactly one voucher row is added: a filled one if the voucher
        // exists and has a non-empty code, otherwise the empty placeholder.
        if(showsVoucher) {
            if (reviewedPurchase.voucher() != null && !Preconditions.isNullOrEmpty(reviewedPurchase.voucher().code())) {
                listReviewedPurchase.add(VoucherModelMapper.map(reviewedPurchase.voucher()));
            } else {
                listReviewedPurchase.add(VoucherModelMapper.mapEmptyVoucher());
            }
        }

        // Taken before the payment title is added, so it is that row's index: 2 with a voucher row
        // (summary, voucher), 1 without.
        paymentPositionInList = listReviewedPurchase.size();
        listReviewedPurchase.add(new PaymentTitleViewModel());
        listReviewedPurchase.add(PaymentMethodModelMapper.map(reviewedPurchase.currentPaymentMethod(), opencard));

        listReviewedPurchase.add(new OrderTitleViewModel());

        OrderViewModel orderViewModel  = new OrderModelMapper(reviewedPurchase).map();

        for(PackageGroupViewModel packageGroup : orderViewModel.listPackageGroup())           {
            listReviewedPurchase.add(packageGroup.headerCardViewModel());

            for(PackageViewModel packageItem : packageGroup.listPackageViewModel()){
                listReviewedPurchase.add(packageItem.packageTitleViewModel());

                // Only the presence of the package's own pickup model matters; a fresh empty
                // PickupStoreAvailableViewModel is added in its place.
                if (packageItem.pickupStoreAvailableViewModel() != null)
                    listReviewedPurchase.add(new PickupStoreAvailableViewModel());

                for (ProductViewModel productViewModel : packageItem.listProductsViewModel()){
                    listReviewedPurchase.add(productViewModel);
                }

                // Gives the delivery-type row a reference back to its package before the row is
                // added.
                packageItem.deliveryTypeViewModel().setPackageViewModel(packageItem);
                listReviewedPurchase.add(packageItem.deliveryTypeViewModel());
            }
            // address type 1 is a store pickup address
            if (packageGroup.addressViewModel().addressType() == 1
                    && !Preconditions.isNullOrEmpty(packageGroup.listPackageViewModel())) {
                // The pickup address takes the id of the group's first package; the cast requires
                // that a type-1 address be a PickupStoreAddressViewModel.
                final int packageId = packageGroup.listPackageViewModel().get(0).packageId();
                ((PickupStoreAddressViewModel) packageGroup.addressViewModel()).setPackageId(packageId);
            }
            listReviewedPurchase.add(packageGroup.addressViewModel());
            listReviewedPurchase.add(packageGroup.footerCardViewModel());
        }

        // These two fixed rows always close the list, after every package group.
        listReviewedPurchase.add(new AboutDeliveryTimeViewModel());

        listReviewedPurchase.add(new CompletePurchaseViewModel());

        return listReviewedPurchase;
    }

    /**
     * Reflects the most recent map call from any instance, not necessarily this one's.
     */
    public int getPaymentPositionInList () {
        return paymentPositionInList;
    }

}
