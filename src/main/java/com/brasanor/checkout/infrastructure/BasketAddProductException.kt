/*
 * Unchecked exception with a fixed message for a failed basket product add.
 */
package com.brasanor.checkout.infrastructure

class BasketAddProductException: RuntimeException("Add product error.\nBasketAddProduct - UNAVALIABLE")
