package mz.checkout

import com.brasanor.checkout.model.BasketProduct
import com.brasanor.mlapp.checkout.common.PaymentMethodModel
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import mz.basket.BasketProvider
import mz.basket.CheckoutBasket
import mz.checkoutdata.CheckoutData
import mz.checkoutevents.PurchaseEvent
import mz.checkoutitems.AddressItem
import mz.checkoutitems.CheckoutItem
import mz.checkoutitems.PaymentItem
import mz.checkoutitems.ProductItem
import mz.checkoutsteps.AddressStore
import mz.eventbus.EventBus
import mz.order.OrderReceipt2
import mz.pickup.PickupStore
import mz.payment.PaymentInfo
import mz.reason.ReasonProvider
import mz.service.CheckoutApi
import mz.stock.StockInfo
import mz.summary.SummaryItem
import retrofit2.Call
import retrofit2.HttpException

/**
 * The other-version checkout: reviews the basket on the server (v3/basket/{id}/review) with the address, payment
 * method, voucher and deliveries chosen so far, shows the review's rows, and pays the reviewed order
 * (v2/basket/{id}/purchase) when the review's "buy" is tapped (PurchaseEvent). The server's refusals are told to
 * the screen by their codes (no address, no billing address, no delivery to the zip code, a refused payment…).
 */
class CheckoutPresenter(
    private val api: () -> CheckoutApi,
    private val store: AddressStore,
    private val basketProvider: BasketProvider,
    private val reasons: ReasonProvider
) {
    private val gson = Gson()
    private val disposables = CompositeDisposable()
    private var view: CheckoutView? = null

    private var basketId: String? = null
    private var zipcode: String? = null
    private var customerId: String? = null
    private var single = false
    private var promocode: String? = null
    private var delivery: JsonObject? = null
    private var deliveryKind = 1
    private var selectedPeriod: Any? = null

    var checkoutData: CheckoutData? = null
        private set
    var order: Order? = null
        private set
    var checkoutState = 0
        private set

    val paymentMethod: PaymentMethodModel? get() = store.paymentMethod

    fun attachView(view: CheckoutView) {
        this.view = view
        EventBus.register(this)
    }

    fun detachView() {
        EventBus.unregister(this)
        disposables.clear()
        view = null
    }

    fun setLoading(loading: Boolean) {
        if (loading) view?.showLoadingState() else view?.hideLoadingState()
    }

    fun setCustomerId(customerId: String) {
        this.customerId = customerId
    }

    fun loadByZipcode(basketId: String?, customerId: String?, zipcode: String?, isRetry: Boolean) {
        start(basketId, customerId, zipcode)
        review()
    }

    /** A single product bought directly: it goes into the basket first. */
    fun loadBySku(basketId: String?, userId: String?, customerId: String?, productId: String, sellerId: String,
                  paymentInfo: PaymentInfo?, zipcode: String?, quantity: Int, miniappSlug: String?) {
        start(basketId, customerId, zipcode)
        single = true
        paymentInfo?.paymentMethod?.let { store.paymentMethod = it }
        val body = JsonObject().apply {
            add("items", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("sku", productId)
                    addProperty("seller_id", sellerId)
                    addProperty("quantity", quantity)
                })
            })
        }
        call({ execute(api().addItem(basketId.orEmpty(), body)); Unit }, { review() }, ::onReviewError)
    }

    fun loadByPickupStore(basketId: String?, userId: String?, customerId: String?, pickupStore: PickupStore,
                          paymentInfo: PaymentInfo?) {
        start(basketId, customerId, null)
        single = true
        paymentInfo?.paymentMethod?.let { store.paymentMethod = it }
        selectPickupStore(pickupStore)
    }

    fun onAddressSelected(addressId: String?) {
        store.addressId = addressId
        review()
    }

    fun refresh() = review()
    fun refreshSummary() = review()
    fun reloadCheckout() = review()

    fun applyVoucher(voucher: String?) {
        promocode = voucher
        review()
    }

    fun applyCoupon(coupon: String?, code: String?, value: String?) = applyVoucher(code)

    fun selectDelivery(packageId: Int) = choose(1, "conventional", JsonObject().apply { addProperty("package_id", packageId) })

    fun selectShippingOption(packageId: Int) = selectDelivery(packageId)

    fun selectDeliveryWithStore(packageId: Int) = choose(4, "conventional", JsonObject().apply { addProperty("package_id", packageId) })

    /** Every package of the order picked up in the store. */
    fun selectPickupStore(pickupStore: PickupStore) {
        choose(2, "pickup_store", JsonObject().apply {
            addProperty("package_id", 1)
            add("store", JsonObject().apply { addProperty("id", pickupStore.storeId) })
        })
    }

    fun saveSelectedPeriod(period: Any?) {
        selectedPeriod = period
    }

    fun shouldShowQuantity() = single
    fun isScheduledDelivery() = deliveryKind == 3
    fun isPickupStoreDelivery() = deliveryKind == 2
    fun isPickupFromStoreDelivery() = deliveryKind == 4

    /** The zip code the pickup stores and the scheduled dates are looked up for. */
    fun getPickupStoreData(): String? = zipcode
    fun getScheduledDeliveryData(): String? = zipcode

    /** The review already carries the totals: a summary missing from it means the review failed. */
    fun loadOrderSummaryBySku(summary: SummaryItem?) {
        if (summary == null) view?.showUnknownError()
    }

    fun loadOrderSummaryByPickup(summary: SummaryItem?) = loadOrderSummaryBySku(summary)

    fun handleClose(message: String?) {
        if (!message.isNullOrEmpty()) view?.showInfoMessage(message)
        view?.onClose()
    }

    /** The review's "buy": pays the reviewed order with the chosen method. */
    fun onEvent(event: PurchaseEvent) {
        val id = basketId ?: return
        val body = JsonObject().apply {
            addProperty("customer_id", customerId)
            store.paymentMethod?.let { addProperty("payment_method_id", it.paymentMethodId) }
            addProperty("number_of_installments", 1)
        }
        view?.showLoadingState()
        call({ execute(api().purchase(id, body))!! }, { answer ->
            view?.hideLoadingState()
            store.clear()
            view?.onOrderComplete(gson.fromJson(answer.get("order"), OrderReceipt2::class.java))
        }, ::onPurchaseError)
    }

    private fun start(basketId: String?, customerId: String?, zipcode: String?) {
        this.basketId = basketId
        this.customerId = customerId
        this.zipcode = zipcode
    }

    private fun choose(kind: Int, name: String, choice: JsonObject) {
        deliveryKind = kind
        delivery = JsonObject().apply { add(name, choice) }
        review()
    }

    private fun review() {
        val id = basketId ?: return
        val body = delivery?.deepCopy() ?: JsonObject()
        store.addressId?.let { body.addProperty("shipping_address_id", it) }
        store.paymentMethod?.let { body.addProperty("payment_method_id", it.paymentMethodId) }
        promocode?.let { body.addProperty("promocode", it) }
        view?.showLoadingState()
        call({ execute(api().review(id, body))!! }, ::onReviewed, ::onReviewError)
    }

    private fun onReviewed(review: JsonObject) {
        view?.hideLoadingState()
        val basket = review.getAsJsonObject("basket")
        val products: List<BasketProduct> =
            gson.fromJson(basket.get("items"), object : TypeToken<List<BasketProduct>>() {}.type)
        basketProvider.basket = CheckoutBasket(basketId, products)
        val address = review.getAsJsonObject("address")
        store.addressId = address.text("id")
        zipcode = address.text("zipcode")
        order = Order(OrderTotal(basket.text("total_amount")?.toFloatOrNull() ?: 0f))
        checkoutData = CheckoutData(null)
        checkoutState = 1
        val items = mutableListOf<CheckoutItem>()
        items += AddressItem(address.text("name"), listOfNotNull(address.text("address"), address.text("number"),
            address.text("city"), address.text("state")).joinToString(", "), zipcode)
        products.forEach { items += ProductItem(it) }
        items += PaymentItem(store.paymentMethod.label() ?: review.text("payment_method_id"))
        items += SummaryItem(basket.text("total_products_amount"), basket.text("total_shipping_amount"),
            basket.text("total_discount_amount"), basket.text("total_amount"))
        view?.onCheckoutLoaded(items)
    }

    private fun onReviewError(error: Throwable) {
        view?.hideLoadingState()
        val (status, code, message) = failure(error)
        when {
            status == 401 -> view?.showFatalError(message)
            status == 404 && code == 1 -> view?.showAddBillingAddress(message)
            status == 404 && code == 2 -> view?.showAddAddressDialog(message)
            status == 404 && code == 3 -> view?.showPaymentStep(message)
            status == 409 && code == 4 -> view?.showShippingUnavailable(message)
            status == 409 && code == 10 -> {
                promocode = null
                view?.updateVoucherDialog(message)
            }
            status == 0 -> view?.showUnknownError()
            else -> view?.showRetryError(message)
        }
    }

    private fun onPurchaseError(error: Throwable) {
        view?.hideLoadingState()
        val (status, code, message) = failure(error)
        when {
            status == 400 && code == 1 -> {
                reasons.setReason(message)
                view?.openCompletePurchaseError()
            }
            status == 409 && code == 3 -> view?.showOutOfStock(StockInfo(message))
            status == 0 -> view?.showUnknownError()
            else -> view?.showPurchaseFailure(message)
        }
    }

    /** The HTTP status (0 when the server wasn't reached), the checkout's error code and its message. */
    private fun failure(error: Throwable): Triple<Int, Int, String?> {
        val http = error as? HttpException ?: return Triple(0, 0, error.message)
        val body = try {
            gson.fromJson(http.response()?.errorBody()?.string(), JsonObject::class.java)
        } catch (e: RuntimeException) {
            null
        }
        val code = body?.getAsJsonArray("content")?.firstOrNull()?.asJsonObject?.get("code")?.asInt ?: 0
        return Triple(http.code(), code, body?.text("message") ?: http.message())
    }

    private fun <T : Any> call(work: () -> T, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) {
        disposables.add(Single.fromCallable(work)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onSuccess, onError))
    }

    private fun <T> execute(call: Call<T>): T? {
        val response = call.execute()
        if (!response.isSuccessful) throw HttpException(response)
        return response.body()
    }

    private fun JsonObject.text(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

    private fun PaymentMethodModel?.label(): String? = when (this) {
        is PaymentMethodModel.BankSlipModel -> name
        is PaymentMethodModel.PixModel -> name
        null -> null
        else -> paymentMethodId
    }
}

/** The order under checkout (the other version names its amount the address state). */
class Order(val address: OrderTotal)

/** What the order costs. */
class OrderTotal(val state: Float)
