/*
 * Builds voucher rows for the review screen, one for an applied voucher and one placeholder for
 * when none is applied.
 */
package com.brasanor.mlapp.features.checkout.review.presentation.mappers;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.checkout.review.domain.entities.Voucher;
import com.brasanor.mlapp.features.checkout.review.presentation.models.ImmutableVoucherViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.VoucherViewModel;
import com.brasanor.mlapp.utils.Preconditions;

public class VoucherModelMapper {

    /**
     * With a non-empty warning, the description shows the warning in the california color;
     * otherwise it shows the fixed coupon label in gray. The code is the title and the button is
     * remove. A null voucher throws NullPointerException.
     */
    public static VoucherViewModel map(Voucher voucher){

        boolean hasWarning = false;
        if(!Preconditions.isNullOrEmpty(voucher.warning())){
            hasWarning = true;
        }

        return ImmutableVoucherViewModel.builder()
                .buttonNameResId(R.string.remove)
                .description(hasWarning ? voucher.warning() : "Cupom de desconto")
                .textColorResId(hasWarning ? R.color.california : R.color.gray)
                .titleText(voucher.code())
                .build();
    }

    /**
     * The fixed label becomes the title, the button uses add_text, the color resource is 0 and no
     * description is set.
     */
    public static VoucherViewModel mapEmptyVoucher(){

        return ImmutableVoucherViewModel.builder()
                .titleText("Cupom de desconto")
                .textColorResId(0)
                .buttonNameResId(R.string.add_text)
                .build();
    }
}
