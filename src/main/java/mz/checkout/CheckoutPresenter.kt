/*
 * Keeps one checkout session (basket id, customer, zip code, voucher, the last delivery choice)
 * and re-sends it to the server on every change. Each load method or user choice updates that
 * state and then calls review(). review() builds a JSON body from the delivery choice, the
 * AddressStore's address and payment method and the voucher, and runs it through call().
 * onReviewed() turns the answer into view rows and writes the server's address and card back into
 * AddressStore. A PurchaseEvent pays the reviewed basket. failure() decodes every refusal into
 * status, code and message, and the error handlers route these to view methods. attachView must
 * come first, because view calls made before it are dropped.
 */
package mz.checkout

import com.brasanor.checkout.model.BasketProduct
import com.brasanor.mlapp.checkout.common.PaymentMethodModel
import com.brasanor.mlapp.checkout.common.PaymentMethodModel.SavedCardModel
import com.brasanor.mlapp.legacy.events.OnDeliveryPickupStoreSelected
import com.brasanor.mlapp.legacy.storage.PartnershipController
import com.brasanor.mlapp.networking.payloads.output.BasketAddProductBody
import com.brasanor.mlapp.networking.payloads.output.PaymentInfoBody
import com.brasanor.mlapp.networking.payloads.output.PurchaseBody
import com.google.gson.Gson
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
import mz.checkoutitems.DeliveryItem
import mz.checkoutitems.DeliveryOption
import mz.checkoutitems.PaymentItem
import mz.checkoutitems.ProductItem
import mz.checkoutsteps.AddressStore
import mz.eventbus.EventBus
import mz.fb0.ScheduledDeliveryEvent
import mz.order.OrderReceipt2
import mz.pickupstore.PickupStore
import mz.payment.PaymentInfo
import mz.reason.ReasonProvider
import mz.service.CheckoutApi
import mz.stock.StockInfo
import mz.store.PickupStoreDetails
import mz.store.Recipient
import mz.summary.SummaryItem
import retrofit2.Call
import retrofit2.HttpException

/**
 * The checkout.common checkout: reviews the basket on the server (v3/basket/{id}/review) with the address, payment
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
    /**
     * Used both ways: it serializes payload objects into request JSON and parses review and
     * purchase answers.
     */
    private val gson = Gson()
    /**
     * Every request started by call() is added here, so detachView's clear() disposes them, and
     * answers that arrive later reach no callback.
     */
    private val disposables = CompositeDisposable()
    /**
     * This is null outside attachView/detachView, and every view call uses ?. so results with no
     * screen attached are dropped silently.
     */
    private var view: CheckoutView? = null

    /**
     * While this is null, review() and the PurchaseEvent handler return at once without any
     * request.
     */
    private var basketId: String? = null
    private var zipcode: String? = null
    private var customerId: String? = null
    /**
     * Set by loadBySku and loadByPickupStore and never reset by start(); it is only read by
     * shouldShowQuantity.
     */
    private var single = false
    private var promocode: String? = null
    /**
     * Only the latest delivery choice, wrapped under its kind's name, e.g.
     * {"conventional":{"package_id":5}}. Each choose() replaces it, so a choice for package 2
     * after package 1 sends only package 2's object.
     */
    private var delivery: JsonObject? = null
    /**
     * 1 conventional, 2 pickup store, 3 scheduled, 4 conventional chosen through
     * selectDeliveryWithStore. It is set by choose() and read by the is…Delivery checks.
     */
    private var deliveryKind = 1
    private var selectedPeriod: Any? = null

    /**
     * Replaced with CheckoutData(null) on every successful review.
     */
    var checkoutData: CheckoutData? = null
        private set
    var order: Order? = null
        private set
    /**
     * 0 until the first successful review, then 1; nothing sets it back.
     */
    var checkoutState = 0
        private set

    /**
     * Read live from AddressStore, so it reflects choices made on other screens and the card that
     * onReviewed() writes back.
     */
    val paymentMethod: PaymentMethodModel? get() = store.paymentMethod

    fun attachView(view: CheckoutView) {
        this.view = view
        // The view is set before registering, so an event delivered right away already finds a
        // screen.
        EventBus.register(this)
    }

    fun detachView() {
        EventBus.unregister(this)
        // Disposes pending requests so their callbacks never run against a screen that is gone.
        disposables.clear()
        view = null
    }

    fun setLoading(loading: Boolean) {
        if (loading) view?.showLoadingState() else view?.hideLoadingState()
    }

    fun setCustomerId(customerId: String) {
        this.customerId = customerId
    }

    /**
     * start() replaces only basket, customer and zip code, so a voucher or delivery choice from an
     * earlier load is sent again in this review.
     */
    fun loadByZipcode(basketId: String?, customerId: String?, zipcode: String?, isRetry: Boolean) {
        start(basketId, customerId, zipcode)
        review()
    }

    /** A single product bought directly: it goes into the basket first. */
    fun loadBySku(basketId: String?, userId: String?, customerId: String?, productId: String, sellerId: String,
                  paymentInfo: PaymentInfo?, zipcode: String?, quantity: Int, miniappSlug: String?) {
        start(basketId, customerId, zipcode)
        single = true
        // The payment method is stored before the add, so the review that follows the add sends it
        // as payment_method_id.
        paymentInfo?.paymentMethod?.let { store.paymentMethod = it }
        // One item with the given quantity and seller; the partnership id falls back to 0 when
        // there is no last partnership info.
        val body = gson.toJsonTree(BasketAddProductBody(listOf(BasketAddProductBody.Item(productId, quantity, sellerId)),
            PartnershipController.instance().lastInfo?.id ?: 0)).asJsonObject
        // The review runs only after the add succeeds, and a failed add is decoded like a failed
        // review. Unit is returned because call() needs a non-null result.
        call({ execute(api().addItem(basketId.orEmpty(), body)); Unit }, { review() }, ::onReviewError)
    }

    fun loadByPickupStore(basketId: String?, userId: String?, customerId: String?, pickupStore: mz.pickup.PickupStore,
                          paymentInfo: PaymentInfo?) {
        // There is no zip code here, so getPickupStoreData() returns null until a review answers
        // with an address.
        start(basketId, customerId, null)
        single = true
        paymentInfo?.paymentMethod?.let { store.paymentMethod = it }
        // The store is chosen for package 1 with no recipient, and choosePickup then triggers the
        // review.
        choosePickup(1, pickupStore.storeId.toString(), null, null)
    }

    fun onAddressSelected(addressId: String?) {
        store.addressId = addressId
        // The new address id is picked up by review(), which reads it from the store.
        review()
    }

    /**
     * All three just re-run the review with the current state.
     */
    fun refresh() = review()
    fun refreshSummary() = review()
    fun reloadCheckout() = review()

    fun applyVoucher(voucher: String?) {
        // A null voucher leaves promocode out of the next body.
        promocode = voucher
        review()
    }

    /**
     * Only the code reaches the review; coupon and value are ignored.
     */
    fun applyCoupon(coupon: String?, code: String?, value: String?) = applyVoucher(code)

    fun selectDelivery(packageId: Int) = choose(1, "conventional", JsonObject().apply { addProperty("package_id", packageId) })

    fun selectShippingOption(packageId: Int) = selectDelivery(packageId)

    /**
     * This sends the same "conventional" body as selectDelivery; only deliveryKind becomes 4
     * instead of 1.
     */
    fun selectDeliveryWithStore(packageId: Int) = choose(4, "conventional", JsonObject().apply { addProperty("package_id", packageId) })

    /** The store, and who picks the package up, chosen in the store's review. */
    fun selectPickupStore(pickupStore: PickupStore) = choosePickup(pickupStore.packageId ?: 1, pickupStore.store.id,
        pickupStore.recipientName, pickupStore.recipientDocument)

    /** A store chosen in the stores' list, whose review hands it on as the app's own sticky event. */
    fun onEvent(event: OnDeliveryPickupStoreSelected) {
        // Removing the sticky event keeps it from being delivered again when something registers
        // later.
        de.greenrobot.event.EventBus.getDefault().removeStickyEvent(event)
        event.pickupStore.run { choosePickup(packageId(), storeId().toString(), recipientName(), recipientDocumentNumber()) }
    }

    /** The day and period chosen for a package in the scheduled delivery screen. */
    fun onEvent(event: ScheduledDeliveryEvent) = choose(3, "scheduled", JsonObject().apply {
        addProperty("package_id", event.packageId)
        addProperty("date", event.date?.toString())
        // The period's enum name is lowercased, e.g. AFTERNOON is sent as "afternoon". A null date
        // is sent as a JSON null.
        addProperty("time_slot", event.period.name.lowercase())
    })

    fun saveSelectedPeriod(period: Any?) {
        selectedPeriod = period
    }

    fun shouldShowQuantity() = single
    fun isScheduledDelivery() = deliveryKind == 3
    fun isPickupStoreDelivery() = deliveryKind == 2
    /**
     * Kind 4 comes only from selectDeliveryWithStore.
     */
    fun isPickupFromStoreDelivery() = deliveryKind == 4

    /** The zip code the pickup stores and the scheduled dates are looked up for. */
    fun getPickupStoreData(): String? = zipcode
    /**
     * Both return the zip code that onReviewed() last took from the review's address, or the one
     * passed to a load before any review.
     */
    fun getScheduledDeliveryData(): String? = zipcode

    /** The review already carries the totals: a summary missing from it means the review failed. */
    fun loadOrderSummaryBySku(summary: SummaryItem?) {
        // A non-null summary needs nothing, because onReviewed() already built the SummaryItem
        // row.
        if (summary == null) view?.showUnknownError()
    }

    fun loadOrderSummaryByPickup(summary: SummaryItem?) = loadOrderSummaryBySku(summary)

    fun handleClose(message: String?) {
        if (!message.isNullOrEmpty()) view?.showInfoMessage(message)
        // Any message is shown before the screen is told to close.
        view?.onClose()
    }

    /** The review's "buy": pays the reviewed order with the chosen method (a saved card with the code typed). */
    fun onEvent(event: PurchaseEvent) {
        // With no basket loaded, the tap is ignored and no loading state is shown.
        val id = basketId ?: return
        // Only a saved card carries the typed security code; any other method leaves card null, so
        // the purchase body's payment info is null.
        val card = (store.paymentMethod as? SavedCardModel)?.copy(verifierDigits = event.securityCode)
        // The payment plan is always sent as 1.
        val body = PurchaseBody.newBuilder().customerId(customerId).paymentMethodId(store.paymentMethod?.paymentMethodId)
            .paymentPlanId(1)
            .body(card?.let { PaymentInfoBody.newSavedCard().creditCardId(it.cardId).verifierDigits(it.verifierDigits).build() })
            .build()
        view?.showLoadingState()
        // The answer's "order" object is parsed into OrderReceipt2 for the completion screen.
        call({ execute(api().purchase(id, gson.toJsonTree(body).asJsonObject))!! }, { answer ->
            view?.hideLoadingState()
            // Clearing happens before onOrderComplete. It resets the address and payment for every
            // AddressStore, because their state is shared.
            store.clear()
            view?.onOrderComplete(gson.fromJson(answer.get("order"), OrderReceipt2::class.java))
        }, ::onPurchaseError)
    }

    /**
     * Voucher, delivery choice, deliveryKind and single are left untouched here.
     */
    private fun start(basketId: String?, customerId: String?, zipcode: String?) {
        this.basketId = basketId
        this.customerId = customerId
        this.zipcode = zipcode
    }

    /**
     * This builds e.g. {"pickup_store":{"package_id":1,"store":{"id":"12"},"recipient":{...}}}.
     */
    private fun choosePickup(packageId: Int, storeId: String?, name: String?, document: String?) =
        choose(2, "pickup_store", JsonObject().apply {
            addProperty("package_id", packageId)
            add("store", JsonObject().apply { addProperty("id", storeId) })
            // The recipient is added only when a name is present; a null document is sent as a
            // JSON null.
            if (!name.isNullOrBlank()) add("recipient", JsonObject().apply {
                addProperty("name", name)
                addProperty("identification_document", document)
            })
        })

    private fun choose(kind: Int, name: String, choice: JsonObject) {
        deliveryKind = kind
        // The name becomes the object's only key, and any earlier choice is discarded.
        delivery = JsonObject().apply { add(name, choice) }
        review()
    }

    private fun review() {
        val id = basketId ?: return
        // The deep copy keeps the stored delivery free of the ids added below; without it, each
        // review would add fields to the saved choice.
        val body = delivery?.deepCopy() ?: JsonObject()
        // For example, delivery plus address "7" and method "visa" gives
        // {"conventional":{...},"shipping_address_id":"7","payment_method_id":"visa"}.
        store.addressId?.let { body.addProperty("shipping_address_id", it) }
        store.paymentMethod?.let { body.addProperty("payment_method_id", it.paymentMethodId) }
        promocode?.let { body.addProperty("promocode", it) }
        view?.showLoadingState()
        call({ execute(api().review(id, body))!! }, ::onReviewed, ::onReviewError)
    }

    /**
     * The order matters: the store is updated first, so PaymentItem below sees a card taken from
     * this answer.
     */
    private fun onReviewed(review: JsonObject) {
        view?.hideLoadingState()
        val basket = review.getAsJsonObject("basket")
        val products: List<BasketProduct> =
            gson.fromJson(basket.get("items"), object : TypeToken<List<BasketProduct>>() {}.type)
        // The basket provider gets the reviewed products under the current basket id.
        basketProvider.basket = CheckoutBasket(basketId, products)
        val address = review.getAsJsonObject("address")
        // The server's address replaces the local choice, so the next review sends what the server
        // settled on.
        store.addressId = address.text("id")
        zipcode = address.text("zipcode")
        val card = review.getAsJsonObject("creditcard")
        val methodId = review.text("payment_method_id")
        // The card is adopted only when its card_issuer equals the review's payment_method_id,
        // e.g. both "visa"; otherwise the stored method stays.
        if (card != null && methodId == card.text("card_issuer")) {
            store.paymentMethod = SavedCardModel(methodId!!, card.text("id"), card.text("owner_name"), card.text("expiration_month"),
                card.text("expiration_year"), card.text("card_number"), paymentMethodType = methodId)
        }
        // A missing or non-numeric total_amount becomes 0f.
        order = Order(OrderTotal(basket.text("total_amount")?.toFloatOrNull() ?: 0f))
        checkoutData = CheckoutData(null)
        checkoutState = 1
        val items = mutableListOf<CheckoutItem>()
        // Absent parts are skipped, e.g. address "A", number "10", no city, state "B" gives "A,
        // 10, B".
        items += AddressItem(address.text("name"), listOfNotNull(address.text("address"), address.text("number"),
            address.text("city"), address.text("state")).joinToString(", "), zipcode)
        // Rows go in this order: address, products, one delivery per package, payment, summary.
        products.forEach { items += ProductItem(it) }
        // Without a shipping_packages array, no delivery rows are added.
        basket.getAsJsonArray("shipping_packages")?.forEach { items += delivery(it.asJsonObject) }
        // With no stored method, the raw payment_method_id is shown. Only a saved card asks for
        // the security code.
        items += PaymentItem(store.paymentMethod.label() ?: review.text("payment_method_id"), store.paymentMethod is SavedCardModel)
        items += SummaryItem(basket.text("total_products_amount"), basket.text("total_shipping_amount"),
            basket.text("total_discount_amount"), basket.text("total_amount"))
        view?.onCheckoutLoaded(items)
    }

    /** A package's ways of delivery (conventional, scheduled, and pickup where its stores have it), the chosen one told. */
    private fun delivery(pack: JsonObject): DeliveryItem {
        // Builds one package's row from its delivery_type; only the chosen option gets text, price
        // and days.
        val packageId = pack.get("package_id").asInt
        val chosen = pack.getAsJsonObject("delivery_type")
        val kind = chosen.text("id")?.toInt()
        val parameters = chosen.getAsJsonObject("parameters")
        // Uses the first ten characters of scheduled_date, else the pickup store's name, else no
        // detail.
        val detail = parameters.text("scheduled_date")?.take(10) ?: parameters.getAsJsonObject("store")?.text("name")
        // Options are always 1 and 3, and 2 only when has_pickup_store is true, in that order 1,
        // 3, 2. A chosen id outside them, such as 4, leaves every option blank while selectedId
        // still carries it.
        val options = listOfNotNull(1, 3, 2.takeIf { pack.get("has_pickup_store")?.asBoolean == true }).map {
            // For example, description "Scheduled" plus a detail becomes "Scheduled <detail>",
            // with the chosen price and time.
            if (it == kind) DeliveryOption(it, listOfNotNull(chosen.text("description"), detail).joinToString(" "),
                chosen.text("price"), chosen.get("time")?.asInt)
            else DeliveryOption(it, null, null, null)
        }
        return DeliveryItem(packageId, options, kind, pickupStore(packageId, parameters))
    }

    /** The store a package is picked up in, with who picks it up; null when it is delivered. */
    private fun pickupStore(packageId: Int, parameters: JsonObject): PickupStoreDetails? {
        // A package with no store in its parameters is delivered, so it gets no store.
        val store = parameters.getAsJsonObject("store") ?: return null
        val address = store.getAsJsonObject("address")
        val recipient = parameters.getAsJsonObject("recipient")
        // A missing street number is shown as "0", and a missing recipient object yields a
        // Recipient of nulls.
        return PickupStoreDetails(store.text("id")!!, store.text("name"), address.text("street"), address.text("number") ?: "0",
            address.text("district"), address.text("city"), address.text("state"), address.text("zipcode"), null, null,
            store.get("latitude")?.asDouble, store.get("longitude")?.asDouble, store.getAsJsonObject("phones")?.text("commercial"),
            null, null, store.get("distance")?.asFloat, packageId,
            Recipient(recipient?.text("name"), recipient?.text("identification_document")))
    }

    /**
     * Routes a failed add or review by status and code, e.g. 404 with code 2 opens the add-address
     * dialog. Anything not listed gets a retry error.
     */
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
                // The refused voucher is dropped, so the next review is sent without it.
                promocode = null
                view?.updateVoucherDialog(message)
            }
            // Status 0 means the error was not an HTTP answer, e.g. no connection.
            status == 0 -> view?.showUnknownError()
            else -> view?.showRetryError(message)
        }
    }

    /**
     * Routes a failed purchase: 400/1 records the message as the reason, 409/3 reports stock, and
     * everything else is a purchase failure.
     */
    private fun onPurchaseError(error: Throwable) {
        view?.hideLoadingState()
        val (status, code, message) = failure(error)
        when {
            status == 400 && code == 1 -> {
                // The reason is stored before the error screen opens.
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
        // Errors that are not HTTP errors give (0, 0, their own message).
        val http = error as? HttpException ?: return Triple(0, 0, error.message)
        // A missing or unparseable error body gives null here, so the code falls to 0 and the
        // message to the HTTP reason phrase.
        val body = try {
            gson.fromJson(http.response()?.errorBody()?.string(), JsonObject::class.java)
        } catch (e: RuntimeException) {
            null
        }
        // The code comes from the first entry of "content", e.g.
        // {"message":"…","content":[{"code":4}]} with a 409 gives (409, 4, "…").
        val code = body?.getAsJsonArray("content")?.firstOrNull()?.asJsonObject?.get("code")?.asInt ?: 0
        return Triple(http.code(), code, body?.text("message") ?: http.message())
    }

    /**
     * work runs on the io scheduler and both callbacks on the main thread. The subscription is
     * kept so detachView can cancel it.
     */
    private fun <T : Any> call(work: () -> T, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) {
        disposables.add(Single.fromCallable(work)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onSuccess, onError))
    }

    /**
     * A non-2xx response becomes an HttpException, which is what lets failure() read the status
     * and error body. A successful empty body returns null.
     */
    private fun <T> execute(call: Call<T>): T? {
        val response = call.execute()
        if (!response.isSuccessful) throw HttpException(response)
        return response.body()
    }

    /**
     * A missing or JSON-null field gives null, and a number comes back as its text, e.g. 12 as
     * "12".
     */
    private fun JsonObject.text(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

    /**
     * Bank slip and Pix show their name, any other method its id, and no method gives null.
     */
    private fun PaymentMethodModel?.label(): String? = when (this) {
        is PaymentMethodModel.BankSlipModel -> name
        is PaymentMethodModel.PixModel -> name
        null -> null
        else -> paymentMethodId
    }
}

/** The order under checkout (its amount is held as the address state). */
class Order(val address: OrderTotal)

/** What the order costs. */
class OrderTotal(val state: Float)
