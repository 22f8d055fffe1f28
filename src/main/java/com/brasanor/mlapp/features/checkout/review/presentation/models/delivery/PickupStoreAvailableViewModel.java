/*
 * Review row with no data of its own that only reports view type 14, not the 8 that delivery rows
 * use.
 */
package com.brasanor.mlapp.features.checkout.review.presentation.models.delivery;

import com.brasanor.mlapp.features.checkout.review.presentation.models.ReviewCheckoutViewModel;

import java.io.Serializable;

public class PickupStoreAvailableViewModel implements ReviewCheckoutViewModel, Serializable {

	@Override
	public int viewType() {
		return 14;
	}
}
