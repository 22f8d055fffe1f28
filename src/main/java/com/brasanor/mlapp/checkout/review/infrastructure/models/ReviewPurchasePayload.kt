/*
 * Describes a purchase-review JSON response as a tree of Kotlin classes that Gson fills by
 * reflection, with each @SerializedName string naming the JSON key its property reads. The root
 * holds the basket, an optional warning, payment methods and disclaimer lines. The basket nests
 * addresses, line items with their services and bundles, and shipment packages whose delivery
 * options reach down to pickup-store details. Every constructor parameter has a default, so Kotlin
 * emits a no-argument constructor and keys missing from the JSON keep those defaults. Only Bundle
 * can be written to an Android Parcel.
 */
package com.brasanor.mlapp.checkout.review.infrastructure.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.brasanor.product.DiscountPayload
import mz.label.Label
import mz.shipping.ShippingTexts

/**
 * As a data class its equals and hashCode compare these five properties, but Basket is a plain
 * class. Two payloads with identical basket contents are therefore unequal unless they share the
 * same Basket instance. A missing show_samsung_pay key leaves showSamsungPay null, which is
 * distinct from an explicit false.
 */
data class ReviewPurchasePayload(
    @SerializedName("basket")
    val basket: Basket? = null,
    @SerializedName("warning")
    val warning: Warning? = null,
    @SerializedName("show_samsung_pay")
    val showSamsungPay: Boolean? = null,
    @SerializedName("payment_methods")
    val paymentMethods: List<PaymentMethods>? = null,
    @SerializedName("payment_disclaimer")
    val paymentDisclaimer: List<String>? = null
) {
    /**
     * Money totals arrive as strings and are kept unparsed, while the two counts default to 0 and
     * useCredit to false when absent. Several properties differ from their keys: total_amount
     * fills total, total_shipping_amount fills shippingCost, total_products_in_basket fills
     * itemQuantity and shipping_disclaimer fills shippingDisclaimerTexts. Renaming a Kotlin
     * property leaves parsing intact, while editing an annotation string changes which key is
     * read. ncfEnable falls back to false, not null, when its key is missing.
     */
    class Basket(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("zipcode")
        val zipcode: String? = null,
        @SerializedName("items")
        val items: List<Product>? = null,
        @SerializedName("total_amount")
        val total: String? = null,
        @SerializedName("total_products_amount")
        val totalProductsAmount: String? = null,
        @SerializedName("total_services_amount")
        val totalServicesAmount: String? = null,
        @SerializedName("total_in_cash_amount")
        val totalInCashAmount: String? = null,
        @SerializedName("total_shipping_amount")
        val shippingCost: String? = null,
        @SerializedName("total_discount_amount")
        val totalDiscountAmount: String? = null,
        @SerializedName("total_products_in_basket")
        val itemQuantity: Int = 0,
        @SerializedName("total_services_in_basket")
        val servicesQuantity: Int = 0,
        @SerializedName("total_credit_amount_in_use")
        val totalCreditInUse: String? = null,
        @SerializedName("use_credit")
        val useCredit: Boolean = false,
        @SerializedName("shipping_packages")
        val shipmentPackages: List<ShipmentPackage>? = null,
        @SerializedName("shipping_address_id")
        val shippingAddressId: String? = null,
        @SerializedName("billing_address_id")
        val billingAddressId: String? = null,
        @SerializedName("shipping_address")
        val shippingAddress: Address? = null,
        @SerializedName("discount_disclaimer")
        val discountDisclaimer: String? = null,
        @SerializedName("partner_id")
        val partnerId: String? = null,
        @SerializedName("shipping_disclaimer")
        val shippingDisclaimerTexts: List<String>? = null,
        @SerializedName("promocode")
        val promocode: String? = null,
        @SerializedName("discounts")
        val discounts: List<DiscountPayload>? = null,
        @SerializedName("ncf_enable")
        val ncfEnable: Boolean? = false
    ) {

        // The district key fills village. hasZipcodeRestriction and isDefault fall back to false,
        // so an address sent without these flags reads as unrestricted and not default.
        class Address(
            @SerializedName("id")
            val id: String? = null,
            @SerializedName("street")
            val street: String? = null,
            @SerializedName("number")
            val number: String? = null,
            @SerializedName("complement")
            val complement: String? = null,
            @SerializedName("district")
            val village: String? = null,
            @SerializedName("city")
            val city: String? = null,
            @SerializedName("state")
            val state: String? = null,
            @SerializedName("reference")
            val reference: String? = null,
            @SerializedName("name")
            val name: String? = null,
            @SerializedName("zipcode")
            val zipcode: String? = null,
            @SerializedName("zipcode_restriction")
            val hasZipcodeRestriction: Boolean = false,
            @SerializedName("is_default")
            val isDefault: Boolean = false
        )

        // Unlike most types here, every property is a var, so an instance can be changed after
        // parsing and every holder of that reference sees the change. Prices are Float with
        // default 0f, unlike Basket's string amounts. The Int fields default to 0, so a zero
        // cannot be told apart from an absent key. Keys such as soldOut and finalPrice are
        // camelCase while others are snake_case, and each must match the JSON exactly.
        // availableWarranties is List<Any>, so its elements are whatever untyped values Gson
        // builds.
        class Product(
            @SerializedName("sku")
            var sku: String? = null,
            @SerializedName("quantity")
            var quantity: Int = 0,
            @SerializedName("price")
            var price: Float = 0f,
            @SerializedName("soldOut")
            var soldOut: Boolean = false,
            @SerializedName("stockStatus")
            var stockStatus: Int = 0,
            @SerializedName("storeId")
            var storeId: Int = 0,
            @SerializedName("partnerId")
            var partnerId: Int = 0,
            @SerializedName("finalPrice")
            var finalPrice: Float = 0f,
            @SerializedName("packageId")
            var packageId: Int = 0,
            @SerializedName("services")
            var services: List<Services>? = null,
            @SerializedName("available_warranties")
            var availableWarranties: List<Any>? = null,
            @SerializedName("seller")
            var seller: String? = null,
            @SerializedName("seller_description")
            var sellerDescription: String? = null,
            @SerializedName("in_cash_price")
            var inCashPrice: Float = 0f,
            @SerializedName("basic_informations")
            var basicInformations: BasicInformation? = null,
            @SerializedName("discounts")
            var discounts: List<DiscountPayload>? = null,
            @SerializedName("delivery")
            var delivery: Delivery? = null,
            @SerializedName("bundles")
            var bundles: List<Bundle>? = null,
            @SerializedName("benefits")
            var benefits: List<Benefit>? = null
        ) {
            // The only Parcelable type in this tree, carrying just sku. As a data class, two
            // instances with the same sku are equal.
            data class Bundle(
                @SerializedName("sku")
                val sku: String? = null
            ) : Parcelable {
                /**
                 * Naming the companion object CREATOR makes Kotlin expose a static CREATOR field
                 * on Bundle, which is where Android looks for the creator when reading a Parcel.
                 */
                companion object CREATOR : Parcelable.Creator<Bundle> {
                    /**
                     * Reads exactly one string, mirroring writeToParcel. If a property is added,
                     * both methods must write and read it in the same order, or later values come
                     * from the wrong position. A null sku written as null comes back as null.
                     */
                    override fun createFromParcel(parcel: Parcel): Bundle {
                        return Bundle(parcel.readString())
                    }

                    /**
                     * Allocates a typed array for unparceling arrays, and every slot starts empty:
                     * size 3 gives [null, null, null].
                     */
                    override fun newArray(size: Int): Array<Bundle?> {
                        return arrayOfNulls(size)
                    }
                }

                /**
                 * flags is ignored because a single string needs no special write mode.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(sku)
                }

                /**
                 * Returning 0 declares that the parcel holds no file descriptors, which matches
                 * the single string written.
                 */
                override fun describeContents(): Int {
                    return 0
                }

            }

            // Distinct from the installment Benefit under PaymentMethods, which has a string
            // amount and a label style, so code touching either must name the right nesting. value
            // is a nullable Float, so a missing value stays null rather than 0.
            data class Benefit(
                @SerializedName("label")
                val label: String? = null,
                @SerializedName("type")
                val type: String? = null,
                @SerializedName("unit_type")
                val unitType: String? = null,
                @SerializedName("value")
                val value: Float? = null
            )

            // Holds only an id and description, unlike ShipmentPackage.Delivery, which also
            // carries price, time and selection. The delivery property of Product resolves to this
            // class by nesting scope.
            class Delivery(
                @SerializedName("id")
                val id: String? = null,
                @SerializedName("description")
                val description: String? = null
            )

            // Category and subcategory ids are strings, not numbers. Variations are kept as a
            // list, so repeated keys and their order survive parsing.
            class BasicInformation(
                @SerializedName("name")
                val name: String? = null,
                @SerializedName("brand")
                val brand: String? = null,
                @SerializedName("reference")
                val reference: String? = null,
                @SerializedName("shipping_availability")
                val shippingAvailability: String? = null,
                @SerializedName("variations")
                val variations: List<Variation>? = null,
                @SerializedName("category_id")
                val categoryId: String? = null,
                @SerializedName("category_name")
                val categoryName: String? = null,
                @SerializedName("subcategory_id")
                val subcategoryId: String? = null,
                @SerializedName("subcategory_name")
                val subcategoryName: String? = null,
                @SerializedName("complete_image_url")
                val completeImageUrl: String? = null
            ) {
                // A plain key/value pair, both nullable, with no lookup or deduplication.
                class Variation(
                    @SerializedName("key")
                    val key: String? = null,
                    @SerializedName("value")
                    val value: String? = null
                )
            }

            // The items key here reads Service objects and is unrelated to the items key on
            // Basket, which reads products.
            class Services(
                @SerializedName("category")
                val category: String? = null,
                @SerializedName("items")
                val items: List<Service>? = null
            ) {
                /**
                 * The duration is split across three fields that each default to 0, and no total
                 * is computed here. For example, {"duration_in_months": 12} yields 0 years, 12
                 * months and 0 days. id is an Int while price stays a string. isSelected is false
                 * when absent.
                 */
                class Service(
                    @SerializedName("id")
                    val id: Int = 0,
                    @SerializedName("description")
                    val description: String? = null,
                    @SerializedName("price")
                    val price: String? = null,
                    @SerializedName("duration_in_years")
                    val durationYears: Int = 0,
                    @SerializedName("duration_in_months")
                    val durationMonths: Int = 0,
                    @SerializedName("duration_in_days")
                    val durationDays: Int = 0,
                    @SerializedName("is_selected")
                    val isSelected: Boolean = false
                )
            }

        }

        // The seller key fills sellerId and seller_description fills sellerName, while Product
        // maps the same keys to seller and sellerDescription. delivery_types fills deliveries.
        // items holds only sku, bundle and quantity references, with no product details of their
        // own.
        class ShipmentPackage(
            @SerializedName("package_id")
            val packageId: Int = 0,
            @SerializedName("items")
            val items: List<Item>? = null,
            @SerializedName("seller")
            val sellerId: String? = null,
            @SerializedName("seller_description")
            val sellerName: String? = null,
            @SerializedName("delivery_types")
            val deliveries: List<Delivery>? = null
        ) {
            /**
             * bundleSku stays null when the key is absent, and quantity defaults to 0.
             */
            class Item(
                @SerializedName("quantity")
                val quantity: Int = 0,
                @SerializedName("sku")
                val sku: String? = null,
                @SerializedName("bundle_sku")
                val bundleSku: String? = null
            )

            /**
             * time is an Int defaulting to 0, while price stays a string. isSelected is false when
             * absent, so a package whose JSON marks no option has every entry unselected.
             */
            class Delivery(
                @SerializedName("id")
                val id: String? = null,
                @SerializedName("description")
                val description: String? = null,
                @SerializedName("time")
                val time: Int = 0,
                @SerializedName("price")
                val price: String? = null,
                @SerializedName("is_selected")
                val isSelected: Boolean = false,
                @SerializedName("parameters")
                val parameters: Parameters? = null,
                @SerializedName("shipping_texts")
                val shippingTexts: ShippingTexts? = null) {
                /**
                 * scheduled_date fills referenceDate and time_slot fills period, both kept as raw
                 * strings. The Recipient type resolves to the class declared directly inside
                 * ShipmentPackage, so moving either class changes which Recipient this refers to.
                 */
                class Parameters(
                    @SerializedName("scheduled_date")
                    val referenceDate: String? = null,
                    @SerializedName("time_slot")
                    val period: String? = null,
                    @SerializedName("store")
                    val store: Store? = null,
                    @SerializedName("recipient")
                    val recipient: Recipient? = null
                ) {
                    /**
                     * id defaults to 0, but latitude and longitude are nullable, so missing
                     * coordinates stay null instead of becoming 0,0. The address key fills
                     * storeAddress, schedule fills schedules, and phones fills phone with a single
                     * Phones object, not a list.
                     */
                    class Store(
                        @SerializedName("id")
                        val id: Int = 0,
                        @SerializedName("latitude")
                        val latitude: Float? = null,
                        @SerializedName("longitude")
                        val longitude: Float? = null,
                        @SerializedName("address")
                        val storeAddress: StoreAddress? = null,
                        @SerializedName("schedule")
                        val schedules: List<Schedule>? = null,
                        @SerializedName("working_hours_descriptions")
                        val workingHoursDescriptions: List<String>? = null,
                        @SerializedName("phones")
                        val phone: Phones? = null
                    ) {
                        /**
                         * Unlike Basket.Address, it keeps district under its own name and has no
                         * id or zipcode.
                         */
                        class StoreAddress(
                            @SerializedName("street")
                            val street: String? = null,
                            @SerializedName("number")
                            val number: String? = null,
                            @SerializedName("city")
                            val city: String? = null,
                            @SerializedName("state")
                            val state: String? = null,
                            @SerializedName("district")
                            val district: String? = null
                        )
                        /**
                         * date, open and close are kept as strings, so any time comparison must
                         * parse them elsewhere.
                         */
                        class Schedule(
                            @SerializedName("message")
                            val message: String? = null,
                            @SerializedName("date")
                            val date: String? = null,
                            @SerializedName("open")
                            val open: String? = null,
                            @SerializedName("close")
                            val close: String? = null
                        )
                        /**
                         * The area code is kept apart from the number, and the commercial key
                         * fills commercialPhone.
                         */
                        class Phones(
                            @SerializedName("area_code")
                            val areaCode: String? = null,
                            @SerializedName("commercial")
                            val commercialPhone: String? = null
                        )
                    }
                }
            }
            /**
             * identification_document fills document. Although declared at ShipmentPackage level,
             * it is read through Delivery.Parameters.recipient.
             */
            class Recipient(
                @SerializedName("name")
                val name: String? = null,
                @SerializedName("identification_document")
                val document: String? = null
            )
        }
    }

    /**
     * A data class with var properties, so a copy can be altered without touching the parsed
     * instance. Both fields stay null when absent.
     */
    data class Warning(
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("text")
        var text: String? = null
    )

    /**
     * All four fields are nullable, so a method with no installment options has
     * availableInstallments null, not an empty list.
     */
    data class PaymentMethods(
        @SerializedName("available_installments")
        val availableInstallments: List<AvailableInstallment>? = null,
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("payment_info")
        val paymentInfo: PaymentInfo? = null,
        @SerializedName("service_id")
        val serviceId: String? = null
    ) {
        /**
         * numberOfInstallments is Int?, so a missing count stays null, unlike Basket's counts,
         * which fall back to 0. Amounts and rates are strings, kept exactly as sent.
         */
        data class AvailableInstallment(
            @SerializedName("amount_per_installment")
            val amountPerInstallment: String? = null,
            @SerializedName("description")
            val description: String? = null,
            @SerializedName("discount_rate")
            val discountRate: String? = null,
            @SerializedName("interest_rate")
            val interestRate: String? = null,
            @SerializedName("number_of_installments")
            val numberOfInstallments: Int? = null,
            @SerializedName("remaining_amount")
            val remainingAmount: String? = null,
            @SerializedName("total_amount")
            val totalAmount: String? = null,
            @SerializedName("benefits")
            val benefits: List<Benefit>? = null
        ) {
            /**
             * labelStyle is typed as Label.Style, so the JSON value must be one Gson can convert
             * to that type for the field to be filled.
             */
            data class Benefit(
                @SerializedName("type")
                val type: String? = null,
                @SerializedName("amount")
                val amount: String? = null,
                @SerializedName("label")
                val label: String? = null,
                @SerializedName("label_style")
                val labelStyle: Label.Style? = null
            )
        }

        /**
         * details, security and disclaimer are all optional, so a payment type without card data
         * leaves details null.
         */
        data class PaymentInfo(
            @SerializedName("details")
            val details: Details? = null,
            @SerializedName("name")
            val name: String? = null,
            @SerializedName("type")
            val type: String? = null,
            @SerializedName("security")
            val security: Security? = null,
            @SerializedName("disclaimer")
            val disclaimer: String? = null
        ) {
            /**
             * Holds both card fields and credit amounts in one shape, and every value is a string.
             * A month sent as "07" keeps its leading zero.
             */
            data class Details(
                @SerializedName("card_number")
                val cardNumber: String? = null,
                @SerializedName("expiration_month")
                val expirationMonth: String? = null,
                @SerializedName("expiration_year")
                val expirationYear: String? = null,
                @SerializedName("id")
                val id: String? = null,
                @SerializedName("owner_name")
                val ownerName: String? = null,
                @SerializedName("in_use_amount")
                val inUseAmount: String? = null,
                @SerializedName("remaining_amount")
                val remainingAmount: String? = null,
                @SerializedName("total_credit_amount")
                val totalCreditAmount: String? = null
            )

            /**
             * quantity is Int?, so an absent key stays null rather than 0.
             */
            data class Security(
                @SerializedName("code_type")
                val codeType: String? = null,
                @SerializedName("quantity")
                val quantity: Int? = null,
                @SerializedName("message")
                val message: String? = null
            )
        }
    }
}
