/*
 * Inflates a fixed loyalty discount layout and, on each bind, shows or hides its image and picks
 * the message from the discount type and an optional value. A LARGE type without a value renders
 * like SMALL: image shown and the small message.
 */
package com.brasanor.component.loyalty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import mz.loyaltydiscount.LoyaltyDiscountType
import mz.loyaltydiscount.R
import mz.viewextensions.setVisibilityWhen

class LoyaltyDiscountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_loyalty_discount, this, true)
    }

    @JvmOverloads
    fun bindDiscount(viewType: LoyaltyDiscountType, discountValue: String? = null) {

        // && binds tighter than ||, so the image shows for SMALL, or for LARGE only when no value
        // is given; LARGE with a value hides it.
        findViewById<ImageView>(R.id.loyalty_discount_image).setVisibilityWhen {
            viewType == LoyaltyDiscountType.SMALL ||
                    viewType == LoyaltyDiscountType.LARGE && discountValue == null
        }

        findViewById<AppCompatTextView>(R.id.loyalty_discount_message).text =
            when (viewType) {
                LoyaltyDiscountType.SMALL -> context.getString(R.string.loyalty_discount_view_small)
                // The value becomes a format argument of the large string; when it is null the
                // small string is used instead.
                LoyaltyDiscountType.LARGE -> discountValue?.let {
                    context.getString(R.string.loyalty_discount_view_large, it)
                } ?: context.getString(R.string.loyalty_discount_view_small)
            }
    }
}
