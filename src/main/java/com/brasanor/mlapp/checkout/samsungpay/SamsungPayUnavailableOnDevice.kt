/*
 * Unchecked exception signalling that the device availability check for the payment service
 * failed.
 */
package com.brasanor.mlapp.checkout.samsungpay

class SamsungPayUnavailableOnDevice : RuntimeException("Samsung Pay availability on device check failed")
