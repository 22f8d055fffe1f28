/*
 * Carries a pickup store's address, position, phone, schedules, shipping texts and disclaimers as
 * private values read through getter functions, all nullable and passed through unchecked. Being
 * Serializable, it can travel in an Intent or Bundle, provided the lists passed in are
 * serializable implementations; DisclaimerTexts wraps the disclaimer texts in the same way.
 */
package mz.storeviewmodel

import java.io.Serializable

/** A store to pick a package up in, as the pickup review shows it. Distance in metres. */
class PickupStoreViewModel(
    private val storeId: String?,
    private val deliveryId: Int?,
    private val street: String?,
    private val number: String?,
    private val district: String?,
    private val city: String?,
    private val state: String?,
    private val zipCode: String?,
    private val latitude: Double?,
    private val longitude: Double?,
    private val phoneAreaCode: String?,
    private val phone: String?,
    private val schedules: List<String>?,
    private val shippingTime: String?,
    private val shippingWarning: String?,
    private val distance: Float?,
    private val disclaimers: List<String>?,
) : Serializable {
    /**
     * Getter functions rather than public properties, so callers write storeId() instead of
     * storeId.
     */
    fun storeId() = storeId
    fun deliveryId() = deliveryId
    fun street() = street
    fun number() = number
    fun district() = district
    fun city() = city
    fun state() = state
    fun zipCode() = zipCode
    fun latitude() = latitude
    fun longitude() = longitude
    fun phoneAreaCode() = phoneAreaCode
    fun phone() = phone
    fun schedules() = schedules
    fun shippingTime() = shippingTime
    fun shippingWarning() = shippingWarning
    fun distance() = distance
    fun disclaimers() = disclaimers
}

/** The disclaimers the pickup review shows under the store. */
class DisclaimerTexts(val texts: List<String>) : Serializable
