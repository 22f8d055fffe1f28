package com.brasanor.mlapp.productdetail.orchestration.domain.entities

import mz.shipping.ShippingDomainError

/**
 * Discriminate error from [ShippingDomainError] adding extra context to it
 */
class ShippingMappedError(val error: ShippingDomainError, val errorMessage: String, var position: Int? = null, var shouldRemovePickupButton: Boolean = false) :
    IllegalStateException()
