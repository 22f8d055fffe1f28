/*
 * Turns the app's analytics calls and event objects into Firebase Analytics events and user
 * properties. Public entry points either set user properties directly or build parameter Bundles
 * through private builder helpers. trackEventObject dispatches an event object to one of those
 * builders. Most sends end in trackEvent, which stamps a timestamp, makes sure a screen name is
 * present, logs the event to Firebase and writes a debug line. ScreenNameManager is shared state:
 * trackScreen records the current screen, and later events without their own screen name read it
 * back, so an event sent before any screen is recorded throws MissingScreenName. A null context is
 * logged through LogUtil and the call is dropped; custom events and sign-up are the exceptions,
 * because they call Firebase directly.
 */
package com.brasanor.analytics.firebase

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder

import java.util.ArrayList
import java.util.Calendar

import shared.event.AddProductToCartEvent
import shared.event.AnalyticsEvent
import shared.event.BookmarkEvent
import shared.event.CheckoutEvent
import shared.event.CrosssellingAddToCartEvent
import shared.event.CustomEvent
import shared.event.InAppUpdateEvent
import shared.event.LoginEvent
import shared.event.ProductDetailEvent
import shared.event.ProductDetails
import shared.event.ProductListEvent
import shared.event.PurchaseEvent
import shared.event.RegistrationEvent
import shared.event.RemoveFromCartEvent
import shared.event.RemoveFromCartProduct
import shared.event.SearchEvent
import shared.event.ShareEvent
import shared.event.TapEvent
import shared.event.TypedEvent
import shared.event.UserEvent
import shared.factory.EventFactory
import shared.helper.AbTrackerEnhancer
import shared.helper.ExperimentFormatter
import shared.helper.FirebaseCampaignParamsHelper
import shared.helper.sanitize
import shared.helper.sanitizeUserProperty
import mz.logging.LogUtil
import shared.logger.AnalyticsLogger
import shared.mapper.BadgesAndTagsMapper
import shared.mapper.BundleListConverter
import shared.mapper.CategoryResolver
import shared.mapper.TrackableProductMapper
import shared.metrics.MetricsConverter
import shared.model.ApplicationStore
import shared.model.ProductItem
import shared.model.PurchaseProduct
import shared.model.Session
import shared.model.UserSource
import shared.trackable.TrackableEvent
import shared.tracker.MediaCampaignsMapper
import shared.tracker.PurchaseDimensions
import shared.tracker.ScreenNameManager
import shared.tracker.Tracker
import shared.type.EventType
import mz.dimension.DimensionUtils
import shared.util.emptyIfNull
import shared.util.formatDimension
import shared.util.joinOrEmpty
import mz.textext.normalize
import mz.extensions.orFalse

/**
 * Implements Tracker on top of Firebase Analytics. Session, cart, campaign and experiment data are
 * read from the injected collaborators each time an event is built, not cached in this class.
 */
class FirebaseTracker(
    private val applicationStore: ApplicationStore,
    private val userSource: UserSource,
    private val analyticsLogger: AnalyticsLogger,
    private val mediaCampaignsMapper: MediaCampaignsMapper,
    private val trackableProductMapper: TrackableProductMapper,
    private val screenNameManager: ScreenNameManager,
    private val abTrackerEnhancer: AbTrackerEnhancer,
    private val badgesAndTagsMapper: BadgesAndTagsMapper,
    private val firebaseCampaignParamsHelper: FirebaseCampaignParamsHelper,
    private val eventFactory: EventFactory
) : Tracker {

    /**
     * Maps a screen name to the pageType sent with the common params. Lookup is exact, except that
     * getPageType sends any name containing "Lojista" to the "Lojista" entry. Names not listed
     * here give no value.
     */
    private val screenCategories = mapOf(
        "Pra Você" to "home",
        "Home" to "home",
        "Detalhe de Produto" to "produto",
        "informacoes" to "produto",
        "avaliacao" to "produto",
        "compre-junto" to "produto",
        "Categoria" to "subcategoria",
        "Seleção" to "selecao",
        "resultado de busca" to "busca",
        "Carrinho" to "sacola",
        "Lojista" to "informacoes-lojista",
    )

    /**
     * Recomputed from the current session on every read. A guest customer gives "nao logado" and a
     * non-guest gives "Logado". A missing session or customer also ends in "Logado" through the
     * elvis fallback.
     */
    private val loginStatus: String
        get() = userSource.session()?.customer()?.let {
            if (it.isGuest) "nao logado" else "Logado"
        } ?: "Logado"

    /**
     * CEP searches produce no Firebase event from this tracker; the body returns Unit without
     * reading any argument.
     */
    override fun trackCepSearch(context: Context?, cep: String?, value: Float?) = Unit

    /**
     * Sets one user property instead of logging an event.
     */
    override fun trackAccessibility(context: Context?, userEvent: UserEvent?) {
        if (context == null) {
            logErrorNullParam("context")
            return
        }

        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

        // When userEvent is null, the value passed is null, which Firebase Analytics treats as
        // removing the property.
        firebaseAnalytics.setUserProperty(
            "accessibility_voice_over",
            userEvent?.voiceOverStatus()
        )
    }

    /**
     * Builds the starting parameters for a generic "clickEvent". trackClickEvent then adds
     * category, action, label and the common params on top of them.
     */
    override fun trackClick(
        context: Context?,
        category: String?,
        action: String?,
        label: String?,
        noninteraction: Boolean?,
        customMetrics: Map<String, Any?>?,
    ) {
        if (context == null) {
            logErrorNullParam("context")
            return
        }

        val params = Bundle().apply {
            // The non-interaction flag is stored as a Boolean in this event; a null flag goes
            // through orFalse first.
            putBoolean("eventNonInteraction", noninteraction.orFalse())
            // Metrics pass through MetricsConverter.sanitize and are then turned into Bundle
            // entries. When buildCustomMetricsBundle receives null it returns an empty Bundle, so
            // putAll adds nothing.
            putAll(buildCustomMetricsBundle(MetricsConverter.sanitize(customMetrics)))
        }

        trackClickEvent(context, category, action, label, params)
    }

    /**
     * Entry point for event objects. It sends at most one type-specific event from the when below,
     * then one more factory-built event if the object is trackable.
     */
    override fun trackEventObject(context: Context?, event: AnalyticsEvent?) {
        if (context == null) {
            logErrorNullParam("context")
            return
        } else if (event == null) {
            logErrorNullParam("event")
            return
        }

        // Captured before dispatch. A non-trackable event leaves this null, so the second send at
        // the end is skipped.
        val eventToHandle = event as? TrackableEvent
        val eventType = (event as? TypedEvent)?.eventType()

        // Each typed branch needs both the declared eventType and the runtime class to agree; for
        // example, a PurchaseEvent whose eventType is not PURCHASE falls through.
        // RemoveFromCartEvent and CustomEvent match on class alone. Only the first matching branch
        // runs, and an event matching none sends nothing here.
        when {
            eventType == EventType.IN_APP_UPDATE && event is InAppUpdateEvent -> trackInAppUpdate(event, context)
            eventType == EventType.PURCHASE && event is PurchaseEvent -> trackPurchase(context, event)
            eventType == EventType.ADD_PRODUCT_TO_CART && event is AddProductToCartEvent -> trackAddToCart(context, event)
            eventType == EventType.ADD_CROSSELLING_TO_CART && event is CrosssellingAddToCartEvent -> trackCrosssellingAddToCart(context, event)
            eventType == EventType.CHECKOUT && event is CheckoutEvent -> trackCheckout(context, event)
            eventType == EventType.DETAIL && event is ProductDetailEvent -> trackProductDetail(context, event)
            eventType == EventType.BOOKMARK && event is BookmarkEvent -> trackAddToWishlist(context, event)
            eventType == EventType.LIST && event is ProductListEvent -> trackProductList(context, event)
            eventType == EventType.SEARCH && event is SearchEvent -> trackSearch(context, event)
            eventType == EventType.LOGIN && event is LoginEvent -> trackLogin(context, event)
            eventType == EventType.REGISTRATION && event is RegistrationEvent -> trackSignUp(context, event)
            eventType == EventType.SHARE && event is ShareEvent -> trackShare(context, event)
            eventType == EventType.TAP && event is TapEvent -> trackSelectContent(context, event)
            event is RemoveFromCartEvent -> trackRemoveFromCart(
                context = context,
                event = event,
            )
            event is CustomEvent -> trackCustomEvent(context, event)
        }

        // Runs independently of the when above. An event that is both dispatched there and a
        // TrackableEvent therefore produces two Firebase events: the specific one, and one named
        // by eventName() that carries the factory bundle.
        if (eventToHandle is TrackableEvent) {
            trackEventBundle(context, eventFactory.create(event = eventToHandle), eventToHandle.eventName())
        }
    }

    /**
     * Declared without override, so it belongs to this class only. trackEventObject calls it for
     * every RemoveFromCartEvent.
     */
    fun trackRemoveFromCart(
        context: Context?,
        event: RemoveFromCartEvent,
    ) {
        if (context == null) {
            logErrorNullParam("context")
            return
        }

        // Only the first removed product is described. With an empty product list the item bundle
        // is empty, but the event is still sent with that one empty item.
        val itemBundle = buildRemoveFromCartBundle(event.products().firstOrNull())

        val finalProducts = arrayListOf<Bundle>()
        finalProducts.add(itemBundle)

        val params = Bundle().apply {
            putParcelableArrayList("items", finalProducts)
            putString("eventCategory", "produto:geral")
            putString("eventAction", "remove-from-cart")
            putString("eventLabel", "adicionar-a-sacola")
            // The non-interaction flag is the string "0" in this event.
            putString("eventNonInteraction", "0")
        }

        trackEventBundle(context, params, "remove_from_cart")
    }

    /**
     * All three parameters are required. The first null one is logged and the notification is not
     * tracked.
     */
    override fun trackPushNotification(
        context: Context?,
        category: String?,
        digits: String?,
    ) {
        if (context == null) {
            logErrorNullParam("context")
            return
        }

        if (category == null) {
            logErrorNullParam("category")
            return
        }

        if (digits == null) {
            logErrorNullParam("digits")
            return
        }

        // The values are nested under a "pushNotification" bundle instead of being top-level event
        // parameters.
        val pushNotificationBundle =
            Bundle().apply {
                putString("categoria", category)
                putString("qtdCarateres", digits)
            }

        // The outer bundle has no screen name, so trackEvent takes the recorded one, or throws
        // MissingScreenName if no screen has been recorded yet.
        trackEvent(
            context = context,
            eventValue = Bundle().apply { putBundle("pushNotification", pushNotificationBundle) },
            eventName = "triggerPushNotification",
        )
    }

    /**
     * Starts from an empty Bundle, so the screen view carries only the standard parameters.
     */
    override fun trackScreen(context: Context?, screenName: String?) {
        trackScreen(
            context = context,
            screenName = screenName,
            metrics = Bundle(),
        )
    }

    /**
     * The metrics become the starting Bundle. Standard screen parameters put afterwards overwrite
     * any metric with the same key, except existeDelivery, which is only defaulted when absent.
     */
    override fun trackScreenWithMetrics(
        context: Context?,
        screenName: String?,
        customMetrics: Map<String, Any?>,
    ) {
        trackScreen(
            context = context,
            screenName = screenName,
            metrics = buildCustomMetricsBundle(customMetrics),
        )
    }

    /**
     * Publishes identity user properties. User id and gps become null when missing, while
     * customer_id and login_type fall back to an empty string. login is always either "logged" or
     * "guest".
     */
    override fun trackUserEvent(context: Context?, userEvent: UserEvent?) {
        if (context == null) {
            logErrorNullParam("context")
            return
        }

        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

        // The safe calls keep the user id null whenever userEvent or its customer id is null;
        // sanitizeUserProperty is not reached in that case.
        firebaseAnalytics.setUserId(userEvent?.customerId()?.sanitizeUserProperty())

        firebaseAnalytics.setUserProperty(
            "customer_id",
            userEvent?.customerId().orEmpty().sanitizeUserProperty()
        )

        firebaseAnalytics.setUserProperty(
            "login",
            loginState(userEvent).sanitizeUserProperty()
        )

        firebaseAnalytics.setUserProperty(
            "login_type",
            userEvent?.loginType().orEmpty().sanitizeUserProperty()
        )

        firebaseAnalytics.setUserProperty(
            "gps",
            userEvent?.gps()?.sanitizeUserProperty()
        )
    }

    /**
     * Matches case-insensitively, so "Logado" and "LOGADO" both map to "logged". Any other status,
     * a null status or a null event maps to "guest".
     */
    private fun loginState(event: UserEvent?): String =
        if (event?.loginStatus()?.equals("Logado", ignoreCase = true) == true) {
            "logged"
        } else {
            "guest"
        }

    /**
     * Shared body of both public screen methods. It records the screen name for later events and
     * sends the screen view as "customScreenView".
     */
    private fun trackScreen(
        context: Context?,
        screenName: String?,
        metrics: Bundle,
    ) {
        // Without a session customer the method returns before the context and name checks, so
        // nothing is sent and nothing is logged.
        val customer = userSource.session()?.customer() ?: return
        val customerId = customer.trackableCustomer?.getId()
        // "verdadeiro" only for the five listed names. Any other name, including null, gives
        // "falso".
        val isCustomScreen =
            if (screenName in listOf("Seleção", "Home", "Pra Você", "Detalhe de Produto", "resultado de busca")) {
                "verdadeiro"
            } else {
                "falso"
            }

        // The checks run in order, so only the first problem is logged.
        if (context == null) {
            logErrorNullParam("context")
            return
        } else if (screenName == null) {
            logErrorNullParam("screenName")
            return
        } else if (screenName.isBlank()) {
            logErrorBlankParam("screenName")
            return
        }

        // Recorded before sending, so that later events without their own screen name inherit this
        // one in ensureScreenName. A rejected name above never reaches the manager.
        screenNameManager.updateScreenName(screenName)

        // Mutates the incoming metrics Bundle in place. The order of the puts below decides which
        // value wins when two of them share a key.
        val screenViewProperties = metrics.apply {
            putString("idUsuario", customerId)
            putString("screenName", screenName)
            firebaseCampaignParamsHelper.addCampaignParams(this)
            putString("barraLocalizacao", isCustomScreen)
            // Common params come after idUsuario. When userSource.customer() has a trackable id,
            // that id replaces the session customer's id; when it is null, the earlier value
            // stays.
            putAll(buildCommonParams(screenName))

            // The cart id is attached only on the cart and order-review screens, and only when it
            // is non-null and non-empty.
            if (screenName.contentEquals(other = "Carrinho") ||
                screenName.contentEquals(other = "Revisão do pedido")
            ) {
                applicationStore.cartId()?.let { cartId ->
                    if (cartId.isNotEmpty()) {
                        putString("cartId", cartId)
                    }
                }
            }

            // A value supplied through the metrics is kept; otherwise delivery is marked
            // "undefined".
            if (!containsKey("existeDelivery")) {
                putString("existeDelivery", "undefined")
            }

            // experimentId is added only when the enhancer reports a non-empty id.
            with(abTrackerEnhancer.experimentId()) {
                if (isNotEmpty()) {
                    putString("experimentId", this)
                }
            }
        }

        trackEvent(
            context = context,
            eventValue = screenViewProperties,
            eventName = "customScreenView",
        )
    }

    /**
     * Any name containing "Lojista", such as "Lojista Loja X", gives "informacoes-lojista". Other
     * names use an exact lookup, so "Carrinho" gives "sacola" and an unlisted name or null gives
     * null.
     */
    private fun getPageType(screenName: String?): String? {
        return if (screenName != null) {
            if (screenName.contains("Lojista")) {
                screenCategories["Lojista"]
            } else {
                screenCategories[screenName]
            }
        } else null
    }

    // A purchase is reported both as 'ecommerce_purchase' and as 'purchase'.
    private fun trackPurchase(context: Context?, event: PurchaseEvent) {
        // The two events are sent in sequence. An exception from the first stops the second;
        // MissingScreenName is one example, thrown when the event has no screen name and none has
        // been recorded.
        sendEcommercePurchase(context, event)
        sendPurchaseEvent(context, event)
    }

    /**
     * sendEcommercePurchase - Responsável por enviar o evento 'ecommerce_purchase' ao
     * Firebase Analytics.
     *
     * @param context Contexto da aplicação
     * @param event `PurchaseEvent`
     */
    private fun sendEcommercePurchase(context: Context?, event: PurchaseEvent) {
        // A null list and null entries are dropped, so the item builder receives only real
        // products.
        val finalItems: List<PurchaseProduct?>? = event.orderItems()
        val safeProducts: List<PurchaseProduct> = finalItems.orEmpty().filterNotNull()

        val products = buildPurchaseItems(safeProducts)

        val bundle: Bundle =
            Bundle().apply {
                putString("screenName", event.screenName())
                // In this event the transaction id doubles as affiliation; the purchase event uses
                // the fixed "app_storefront" instead.
                putString("affiliation", event.transactionId())
                putDouble("tax", event.tax())
                putString("transaction_id", event.transactionId())
                putString("currency", "BRL")
                putFloat("value", event.total())
                putFloat("shipping", event.shipping())
                putString("coupon", event.coupon())

                // These strings are computed by PurchaseDimensions from the whole event, not from
                // the item bundles built here.
                putString("categories", PurchaseDimensions.categories(event))
                putString("quantities", PurchaseDimensions.quantities(event))
                putString("prices", PurchaseDimensions.prices(event))
                putString("sellers", PurchaseDimensions.sellers(event))
                putString("pagamento", event.paymentMethod())
                // Any non-zero pickup code counts as store pickup: 2 gives true and 0 gives false.
                putBoolean("retiraLoja", event.storePickup() != 0)
                // parcelas is added only when installments exist, and is stored lowercased.
                event.installments()?.run { putString("parcelas", lowercase()) }

                // Only the "firebase" entry of the campaign map is used, and every mapped value is
                // stored as its string form.
                mediaCampaignsMapper
                    .mapParams(params = event.campaigns()?.get("firebase"))
                    .forEach { (key, value) ->
                        putString(key, value.toString())
                    }

                // Copied into an ArrayList because putParcelableArrayList takes that type.
                putParcelableArrayList("items", ArrayList(products))
            }

        trackEventBundle(context, bundle, "ecommerce_purchase")
    }

    /**
     * sendPurchaseEvent - Responsável por enviar o evento 'purchase' ao
     * Firebase Analytics.
     *
     * @param context Contexto da aplicação
     * @param event `PurchaseEvent`
     */
    private fun sendPurchaseEvent(context: Context?, event: PurchaseEvent) {
        val finalItems: List<PurchaseProduct?>? = event.orderItems()
        val safeProducts: List<PurchaseProduct> = finalItems.orEmpty().filterNotNull()

        // buildPurchaseProducts appends the selected service offers after the products, so the
        // items list can be longer than the order.
        val products: List<Bundle> = buildPurchaseProducts(safeProducts)

        val bundle: Bundle =
            Bundle().apply {
                // A fixed screen name means this event never falls back to the screen name
                // manager.
                putString("screenName", "pedido concluído")
                putDouble("tax", event.tax())
                putString("transaction_id", event.transactionId())
                putString("affiliation", "app_storefront")
                putFloat("value", event.total())
                putFloat("shipping", event.shipping())
                putFloat("discount", event.discount())
                putString("currency", "BRL")
                putString("coupon", event.coupon())
                // The payment method is lowercased here, while ecommerce_purchase sends it
                // unchanged. A null method stays null.
                putString("pagamento", event.paymentMethod()?.lowercase())

                mediaCampaignsMapper
                    .mapParams(params = event.campaigns()?.get("firebase"))
                    .forEach { (key, value) -> putString(key, value.toString()) }

                putParcelableArrayList("items", ArrayList(products))
            }

        trackEventBundle(context = context, eventValue = bundle, eventName = "purchase")
    }

    /**
     * Adds customer fields and sends the bundle; in this class only checkout_progress goes through
     * it. It returns without sending and without logging when there is no session or customer.
     */
    private fun trackEcommerceEvent(
        context: Context?,
        eCommerceBundle: Bundle,
        event: String,
    ) {

        val session: Session = userSource.session() ?: return
        val customer = session.customer() ?: return
        val customerId = customer.trackableCustomer?.getId()
        // A null club flag is sent as false under "usuarioClube".
        val isUserNotSubscribed = session.isClubMember() ?: false

        eCommerceBundle.apply {
            putString("idUsuario", customerId)
            putBoolean("usuarioClube", isUserNotSubscribed)
        }

        trackEventBundle(context, eCommerceBundle, event)
    }

    /**
     * Thin pass-through with the same behavior as trackEvent.
     */
    private fun trackEventBundle(context: Context?, eventValue: Bundle, eventName: String) {
        trackEvent(
            context = context,
            eventValue = eventValue,
            eventName = eventName,
        )
    }

    /**
     * Sends one add_to_cart item built from the event's main product.
     */
    private fun trackAddToCart(context: Context?, event: AddProductToCartEvent) {
        val mainProduct: ProductDetails? = event.product()

        val finalProducts = arrayListOf<Bundle>()

        finalProducts.apply {
            // A null main product still adds one empty item bundle, because buildProductBundle
            // returns an empty Bundle for null.
            add(buildProductBundle(mainProduct, crossSelling = false, oneClick = event.isOneClick()))
        }

        val params =
            Bundle().apply {
                putParcelableArrayList("items", finalProducts)
                // The defaults apply only when the event supplies null.
                putString("eventCategory", event.eventCategory() ?: "produto:geral")
                putString("eventAction", "add-to-cart")
                putString("eventLabel", event.eventLabel() ?: "adicionar-a-sacola")
                putString("eventNonInteraction", "0")
            }

        trackEventBundle(context, params, "add_to_cart")
    }

    /**
     * Each cross-selling product becomes its own add_to_cart event. Its parameters are the item
     * bundle itself, not an items list. A null product list sends nothing.
     */
    private fun trackCrosssellingAddToCart(context: Context?, event: CrosssellingAddToCartEvent) {
        val crossSellingProducts = arrayListOf<Bundle>()
        event.crossSellingProducts()?.let { products ->
            for (product in products) {
                crossSellingProducts.add(
                    buildProductBundle(
                        productDetailsToTrack = product,
                        crossSelling = true,
                        oneClick = false,
                    )
                )
            }
        }

        crossSellingProducts.forEach { crossSellingProduct ->
            trackEventBundle(context, crossSellingProduct, "add_to_cart")
        }
    }

    /**
     * Builds one cart item. A null product yields an empty Bundle. Quantity is fixed at 1 and
     * value equals price; a null price gives 0 for both.
     */
    private fun buildProductBundle(
        productDetailsToTrack: ProductDetails?,
        crossSelling: Boolean,
        oneClick: Boolean,
    ): Bundle =
        Bundle().apply {
            if (productDetailsToTrack != null) {
                putString("item_list_name", productDetailsToTrack.listName())
                putString("currency", "BRL")
                putInt("quantity", 1)
                putString("item_category", productDetailsToTrack.category().emptyIfNull().sanitize())
                putString("item_name", productDetailsToTrack.name())
                putString("item_id", productDetailsToTrack.sku())
                putFloat("value", productDetailsToTrack.price()?.toFloat() ?: 0f)
                putFloat("price", productDetailsToTrack.price()?.toFloat() ?: 0f)
                putString("seller_id", productDetailsToTrack.sellerId())
                putBoolean("one_touch_buy", oneClick)
                putBoolean("crosselling", crossSelling)
                putString("item_category_id", productDetailsToTrack.categoryId())
                putString("item_subcategory_id", productDetailsToTrack.subcategoryId())
                putString("item_subcategory", productDetailsToTrack.subcategory())

                putString("dimension4", productDetailsToTrack.dimension4Value().emptyIfNull())
                putInt("dimension52", productDetailsToTrack.dimension52Value())

                putString("dimension61", productDetailsToTrack.impressionSellerId())
                putString("dimension71", productDetailsToTrack.hasCardBadge().toString())

                // The single card config badge is wrapped in a one-element list, or passed as null
                // when the product has none.
                putString(
                    "dimension86",
                    badgesAndTagsMapper.map(
                        badgesAndTags = productDetailsToTrack.badgesAndTags(),
                        isCardBadge = productDetailsToTrack.hasCardBadge(),
                        cardConfigBadges = productDetailsToTrack.cardConfigBadge()?.let { mutableListOf(it) }
                    )
                )

                putString(
                    "dimension87",
                    productDetailsToTrack.dimension87Values().joinOrEmpty()
                )
                putString(
                    "dimension88",
                    productDetailsToTrack.dimension88Values().joinOrEmpty()
                )
                putString("dimension102", productDetailsToTrack.listName().emptyIfNull())
                putString("dimension103", productDetailsToTrack.dimension103Value().emptyIfNull())
                putString("dimension106", productDetailsToTrack.dimension106Value().emptyIfNull())
                // dimension107, dimension11 and dimension80 are written only when their source
                // value is non-null. The other keys in this block are always present.
                productDetailsToTrack.dimension107Value()?.let { putInt("dimension107", it) }
                putString("dimension108", productDetailsToTrack.dimension108Value().emptyIfNull())

                // true gives "verdadeiro" and false gives "falso:indisponivel-cep".
                productDetailsToTrack.hasShipping()?.let {
                    putString(
                        "dimension11",
                        getShippingStatus(it)
                    )
                }

                productDetailsToTrack.dimension80Value()?.let { putString("dimension80", it) }

                putString("item_variant", productDetailsToTrack.variant().emptyIfNull())
                putString("dimension113", productDetailsToTrack.dimension113Value().emptyIfNull())
            }
        }

    /**
     * Builds checkout_progress from the order items and labels the event by checkout step.
     */
    private fun trackCheckout(context: Context?, event: CheckoutEvent) {
        val itemBundle: List<PurchaseProduct?>? = event.orderItems()
        val nullSafeList: List<PurchaseProduct> = itemBundle.orEmpty().filterNotNull()

        val products = buildCartItems(nullSafeList)
        val finalProducts = arrayListOf<Bundle>()
        finalProducts.addAll(products)

        val params =
            Bundle().apply {
                putParcelableArrayList("items", finalProducts)
                putString("eventCategory", "sacola")
                putString("eventAction", "page-load")
                putInt("checkout_step", event.step())
                putString("mini_app_name", event.miniAppName())

                // Step 1 gives "checkout-steps". Step 6 gives "confirm-order" plus dimension55,
                // set to 1 for a store order and 0 otherwise. Any other step uses its own number,
                // so step 3 gives "3".
                when (event.step()) {
                    1 -> putString("eventLabel", "checkout-steps")

                    6 -> {
                        val toStoreOrder = if (event.isStoreOrder()) 1 else 0

                        putString("eventLabel", "confirm-order")
                        putInt("dimension55", toStoreOrder)
                    }

                    else -> putString("eventLabel", event.step().toString())
                }
            }

        // Goes through trackEcommerceEvent, so checkout steps are dropped when there is no session
        // customer.
        trackEcommerceEvent(context, params, "checkout_progress")
    }

    /**
     * Writes into the caller's bundle, so the keys set here overwrite metrics of the same name
     * already in it.
     */
    private fun trackClickEvent(
        context: Context?,
        category: String?,
        action: String?,
        label: String?,
        bundle: Bundle,
    ) {
        bundle.apply {
            putString("eventCategory", category)
            putString("eventAction", action)
            // A null label becomes an empty string, while a null category or action is stored as
            // null.
            putString("eventLabel", label.orEmpty())
            // Passing null as the screen name makes pageType an empty string.
            putAll(buildCommonParams(null))
        }

        trackEvent(
            context = context,
            eventValue = bundle,
            eventName = "clickEvent",
        )
    }

    /**
     * Sends add_to_wishlist describing only the first bookmarked product. A null or empty list
     * sends nothing.
     */
    private fun trackAddToWishlist(context: Context?, event: BookmarkEvent) {
        val products = event.products()

        products?.firstOrNull()?.also { product: ProductItem ->
            val bundleAddWishlist: Bundle =
                Bundle().apply {
                    putString("currency", "BRL")
                    // The quantity counts all bookmarked products while the other fields describe
                    // the first; three products give quantity 3 with the first product's id and
                    // price.
                    putInt("quantity", event.products()?.size ?: 0)
                    putString(
                        "item_category",
                        product.category()?.getName().emptyIfNull().sanitize()
                    )
                    putString("item_name", product.getTitle())
                    putString("item_id", product.getId())
                    putFloat("value", product.price())
                    putFloat("price", product.price())
                    putString("screen_origin", event.screenOrigin())
                    putString("seller_id", product.sellerId())
                }

            trackEvent(
                context = context,
                eventValue = bundleAddWishlist,
                eventName = "add_to_wishlist",
            )
        }
    }

    /**
     * Common send path for most events. A null context is logged and dropped. Otherwise the method
     * stamps the hit time, ensures a screen name, logs to Firebase and then writes the debug line.
     */
    private fun trackEvent(context: Context?, eventValue: Bundle, eventName: String) {
        if (context == null) {
            logErrorNullParam("context")
            return
        }

        // Stored in the caller's bundle as milliseconds since the epoch.
        eventValue.putLong("hitTimestamp", Calendar.getInstance().getTimeInMillis())
        // Runs before logEvent, so a MissingScreenName exception prevents the send and propagates
        // up to whoever called the tracker.
        ensureScreenName(eventValue, eventName)
        FirebaseAnalytics.getInstance(context).logEvent(eventName, eventValue)
        logEventDebug(eventValue, eventName)
    }

    /**
     * Either key counts, and a blank value counts as missing. When both are missing, the manager's
     * current name is added; when the manager reports no name, the exception is thrown instead.
     */
    private fun ensureScreenName(eventValue: Bundle, eventName: String) {
        if (eventValue.getString("screenName")?.takeIf { it.isNotBlank() } == null &&
            eventValue.getString("screen_name")?.takeIf { it.isNotBlank() } == null
        ) {
            if (!screenNameManager.hasScreenName()) {
                throw MissingScreenName(eventName, eventValue)
            }
            eventValue.putString("screenName", screenNameManager.currentScreenName())
        }
    }

    /**
     * The whole Bundle is printed through its toString.
     */
    private fun logEventDebug(eventValue: Bundle, eventName: String) {
        analyticsLogger.log("FirebaseTracker :: \nEVENT: $eventName \nPARAMETERS = \n$eventValue")
    }

    /**
     * Sends view_item_list. It returns without sending when the event has no screen name;
     * otherwise that name goes to the mapper as the list name.
     */
    private fun trackProductList(context: Context?, event: ProductListEvent) {
        val productId: String = event.screenName() ?: return
        val positionInConstraint = event.positionConstraint().orEmpty()
        val positionInSelection = event.positionSelection().orEmpty()
        // A null list and null entries are removed before mapping.
        val products = event.products().orEmpty().filterNotNull()

        val productList =
            ArrayList<Bundle>().apply {
                addAll(
                    trackableProductMapper.map(
                        products = products,
                        productListName = productId,
                        positionConstraint = positionInConstraint,
                        positionSelection = positionInSelection,
                    )
                )
            }

        val params =
            Bundle().apply {
                putParcelableArrayList("items", productList)
                // The same sanitized list name is sent under both keys.
                putString("item_list", event.itemListName().sanitize())
                putString("item_list_name", event.itemListName().sanitize())
                putString(
                    "eventCategory",
                    (event.category() ?: "home:vitrine").sanitize()
                )
                putString("eventAction", event.action() ?: "impression")
                putString("eventLabel", event.label() ?: "product-list")
                // Impressions are flagged as non-interaction with the string "1".
                putString("eventNonInteraction", "1")
            }

        trackEventBundle(context, params, "view_item_list")
    }

    /**
     * view_item puts one item Bundle directly under "items", not a list of items.
     */
    private fun trackProductDetail(context: Context?, event: ProductDetailEvent) {
        val mainProduct: ProductDetails = event.product()
        val productDetailBundle = buildDetailBundle(event.product())

        val detailBundle =
            productDetailBundle.apply {
                putString("sku", mainProduct.sku())
                putString("primeiroSeller", mainProduct.firstSellerId())
                putString("impressaoSeller", mainProduct.impressionSellerId())
                // dimension11 is written only when shipping is known. buildStockDimension lets
                // out-of-stock take precedence over the shipping flag.
                mainProduct.hasShipping()?.also {
                    putString("dimension11", buildStockDimension(mainProduct, it))
                }
            }

        val finalBundle =
            Bundle().apply {
                putBundle("items", detailBundle)
                putString("eventCategory", "produto")
                putString("eventAction", "page-load")
                putString("eventLabel", "view-detail")
                putString("eventNonInteraction", "1")
            }

        trackEventBundle(context, finalBundle, "view_item")
    }

    /**
     * Base product fields for view_item. A null price becomes 0.0, stored as a Double.
     * item_category is taken from the category id.
     */
    private fun buildDetailBundle(product: ProductDetails): Bundle {
        return Bundle().apply {
            putString("item_name", product.name())
            putString("item_id", product.sku())
            putDouble("price", product.price()?.toDouble() ?: 0.0)
            putString("item_brand", product.brand())
            putString("item_category", product.categoryId().emptyIfNull().sanitize())
            putString("dimension61", product.impressionSellerId())
            putString("dimension71", product.hasCardBadge().toString())
            putString(
                "dimension86",
                badgesAndTagsMapper.map(
                    badgesAndTags = product.badgesAndTags(),
                    isCardBadge = product.hasCardBadge(),
                    cardConfigBadges = product.cardConfigBadges()
                )
            )
            putString("dimension87", product.dimension87Values().joinOrEmpty())
            putString("dimension88", product.dimension88Values().joinOrEmpty())
            putString("dimension101", product.dimension101Values().joinOrEmpty())
            putString("item_variant", product.variant().emptyIfNull())
            putString("dimension113", product.dimension113Value().emptyIfNull())
        }
    }

    /**
     * hasResults alone picks the event name. Both events carry only search_term and take their
     * screen name from trackEvent.
     */
    private fun trackSearch(context: Context?, event: SearchEvent) {
        if (event.hasResults()) {
            trackSearchResults(context, event)
        } else {
            trackSearchNotFound(context, event)
        }
    }

    private fun trackSearchNotFound(context: Context?, event: SearchEvent) {
        val bundle =
            Bundle().apply {
                putString("search_term", event.term())
            }

        trackEvent(context, bundle, "search_not_found")
    }

    private fun trackSearchResults(context: Context?, event: SearchEvent) {
        val bundle = Bundle().apply { putString("search_term", event.term()) }

        trackEvent(context, bundle, "view_search_results")
    }

    /**
     * Sends the event's params straight to Firebase, bypassing trackEvent. There is no
     * hitTimestamp, no screen name check and no null-context log.
     */
    private fun trackCustomEvent(context: Context?, event: CustomEvent) {
        val eventName = event.name()

        // This copy of the params is used only for the debug log after sending.
        val eventParams = event.params().toMutableMap()

        // Reached from trackEventObject, which has already rejected a null context before
        // dispatching here.
        FirebaseAnalytics.getInstance(context!!)
            .logEvent(
                eventName,
                ParametersBuilder().also { builder ->
                    event.params().forEach { entry ->
                        when (entry.value) {
                            is String -> builder.param(entry.key, entry.value as String)
                            is Long -> builder.param(entry.key, (entry.value as Long))
                            is Double ->
                                builder.param(entry.key, (entry.value as Double))

                            is Bundle -> {
                                builder.param(entry.key, (entry.value as Bundle))
                            }

                            is ArrayList<*> -> {
                                // The list is cast to ArrayList<Bundle?> and turned into an array
                                // by BundleListConverter for the builder.
                                builder.param(
                                    entry.key,
                                    BundleListConverter.toArray(entry.value as ArrayList<Bundle?>)
                                )
                            }
                        }
                    }
                }.bundle,
            )

        logParamsDebug(eventParams, eventName)
    }

    /**
     * Turns in-app update events into a clickEvent under category "home:atualizacao-app", with a
     * "mundos" metric taken from the event.
     */
    private fun trackInAppUpdate(event: InAppUpdateEvent, context: Context?) {
        val metricsMap = mapOf("mundos" to event.worlds())

        // Show gives "show", while Click and Refresh both give "click".
        val eventType =
            when (event) {
                is InAppUpdateEvent.Show -> "Show"

                is InAppUpdateEvent.Click,
                is InAppUpdateEvent.Refresh,
                -> "Click"
            }.lowercase()

        // Show gives "modal", Click uses the event's own label, and Refresh gives
        // "snackbar:reiniciar".
        val label =
            when (event) {
                is InAppUpdateEvent.Show -> "modal"
                is InAppUpdateEvent.Click -> event.label()
                is InAppUpdateEvent.Refresh -> "snackbar:reiniciar"
            }

        // Goes through the public trackClick, so a null context is logged there.
        trackClick(
            context = context,
            category = "home:atualizacao-app",
            action = eventType,
            label = label,
            customMetrics = metricsMap,
        )
    }

    /**
     * Describes only the first non-null product. A null list, or one holding only nulls, sends
     * nothing.
     */
    private fun trackShare(context: Context?, event: ShareEvent) {
        val product: List<ProductItem> =
            event.products()?.filterNotNull() ?: return

        if (product.any()) {
            val data = product.first()

            val params =
                Bundle().apply {
                    // The title is sent under content_type as the code stands.
                    putString("content_type", data.getTitle())
                    putString("item_id", data.getId())
                }

            trackEvent(
                context = context,
                eventValue = params,
                eventName = "share",
            )
        }
    }

    /**
     * The login event carries the same sign_up_method key as the registration event.
     */
    private fun trackLogin(context: Context?, event: LoginEvent) {
        val params =
            Bundle().apply { putString("sign_up_method", event.signUpMethod()) }

        trackEvent(context, params, "login")
    }

    private fun trackSignUp(context: Context?, event: RegistrationEvent) {
        val params =
            Bundle().apply { putString("sign_up_method", event.signUpMethod()) }

        // Logs directly, bypassing trackEvent: no hitTimestamp is added and there is no screen
        // name fallback or check.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
        firebaseAnalytics.logEvent("sign_up", params)
    }

    /**
     * Sends select_content with the tapped products as items.
     */
    private fun trackSelectContent(context: Context?, event: TapEvent) {
        val products = event.products()

        val finalList = ArrayList<Bundle>()
        finalList.addAll(buildScreenProducts(products))

        // Falls back to the screen name when the event has no item list name.
        val itemListName = event.itemListName() ?: event.screenName()

        val params =
            Bundle().apply {
                putString("item_list", itemListName.sanitize())
                putString("item_list_name", itemListName.sanitize())

                putString(
                    "eventCategory",
                    event.category().emptyIfNull().sanitize()
                )
                putString("eventAction", event.action().emptyIfNull())
                putString("eventLabel", event.label().emptyIfNull())
                // The manager's current screen name is always sent here, whatever the event itself
                // carries.
                putString("screenName", screenNameManager.currentScreenName())
                // The non-interaction flag is an Int 0 in this event.
                putInt("eventNonInteraction", 0)
                putParcelableArrayList("items", finalList)
            }

        trackEventBundle(context, params, "select_content")
    }

    /**
     * Turns the shipping flag into the dimension string shared by cart items and product detail.
     */
    private fun getShippingStatus(hasShipping: Boolean): String =
        if (hasShipping) "verdadeiro" else "falso:indisponivel-cep"

    // An empty stock list means the product is out of stock.
    private fun buildStockDimension(product: ProductDetails, hasShipping: Boolean) =
        if (product.stockItems().isNullOrEmpty()) {
            "falso:sem-estoque"
        } else {
            // A null stock list counts as empty too, so a product with no stock and shipping true
            // still gives "falso:sem-estoque".
            getShippingStatus(hasShipping)
        }

    /**
     * A null map gives an empty Bundle, so callers can putAll the result without a check.
     */
    private fun buildCustomMetricsBundle(customMetrics: Map<String, Any?>?) =
        customMetrics?.let { MetricsConverter.toBundle(it) } ?: Bundle()

    /**
     * Parameters shared by screen views and clicks, read fresh from userSource each time they are
     * built.
     */
    private fun buildCommonParams(screenName: String?) =
        Bundle().apply {
            val customerId: String? = userSource.customer()?.trackableCustomer?.getId()
            val cityUf = cityUf
            val loginStatus = loginStatus
            val userSubscribed: Boolean? =
                userSource.session()?.isClubMember()
            val hasCep = hasCep
            // An unlisted or null screen name gives an empty pageType.
            val pageType = getPageType(screenName).orEmpty()

            putString("loginAtivo", loginStatus)
            putString("cidadeuf", cityUf)
            putString("cepPreenchido", hasCep)
            putString("pageType", pageType)
            // idUsuario and usuarioClube are added only when known, so a putAll of this bundle
            // never replaces an earlier value with null.
            customerId?.let { putString("idUsuario", it) }
            userSubscribed?.let { putBoolean("usuarioClube", it) }
        }

    /**
     * A null product gives an empty Bundle. Quantity and price come from the removed product
     * instead of being fixed.
     */
    private fun buildRemoveFromCartBundle(removeFromCartProduct: RemoveFromCartProduct?) =
        Bundle().apply {
            removeFromCartProduct?.run {
                putString("item_list_name", listName())
                putString("item_id", productId())
                putString("item_name", productName())
                putString("item_brand", brand())
                putDouble("price", price())
                putString("item_category", category().emptyIfNull().sanitize())
                putInt("quantity", quantity())
                putString("dimension61", sellerId())
                putString("dimension71", hasCardBadge().toString())

                putString(
                    "dimension86",
                    badgesAndTagsMapper.map(
                        badgesAndTags = badgesAndTags(),
                        isCardBadge = hasCardBadge(),
                        cardConfigBadges = cardConfigBadge()?.let { mutableListOf(it) }
                    )
                )

                putString("dimension87", dimension87Values().joinOrEmpty().sanitize())
                putString("dimension88", dimension88Values().joinOrEmpty())
                putString("dimension4", dimension4Value().emptyIfNull())
                putInt("dimension52", dimension52Value())
                putString("dimension102", listName().emptyIfNull())
                putString("dimension103", dimension103Value().emptyIfNull())
                putString("dimension106", dimension106Value().emptyIfNull())
                // dimension107 and dimension80 are written only when present.
                dimension107Value()?.let { putInt("dimension107", it) }
                putString("dimension108", dimension108Value().emptyIfNull())

                dimension80Value()?.let { putString("dimension80", it) }
            }
        }

    /**
     * Any non-null zip code counts as filled, even an empty one. A missing session gives "falso".
     */
    private val hasCep get() = userSource.session()?.zipCode()?.let { "verdadeiro" } ?: "falso"

    /**
     * Built from the city dimension, a colon and the lowercased state, in that order.
     */
    private val cityUf
        get() = (
            userSource.session()?.city().formatDimension().emptyIfNull() + ":" +
                userSource.session()?.state()?.lowercase().emptyIfNull()
            ).emptyIfNull()

    private fun logParamsDebug(params: Map<String, Any?>, event: String) {
        analyticsLogger.log("FirebaseTracker :: \nEVENT: $event \nPARAMETERS = \n$params")
    }

    /**
     * The error object is handed to LogUtil, not thrown.
     */
    private fun logErrorNullParam(param: String) {
        LogUtil.error(NullParamError(param))
    }

    private fun logErrorBlankParam(param: Any?) {
        LogUtil.error(EmptyParamError("$param"))
    }

    /**
     * For each product and each of its offers, only the first selected item becomes a service
     * line. Offers with no selected item are skipped.
     */
    private fun buildOfferBundles(products: List<PurchaseProduct?>): List<Bundle> {
        val offers = arrayListOf<Bundle>()

        products.filterNotNull().forEach { product ->
            product.offers()?.forEach { productOffer ->
                val offerItem =
                    productOffer.items()?.firstOrNull { offerObj -> offerObj.isSelected() }

                offerItem?.let {
                    val offer =
                        Bundle().apply {
                            // An offer name "Garantia" with item title "Estendida" gives
                            // "GARANTIAEstendida". A null offer name leaves just the title.
                            putString(
                                "item_name",
                                (productOffer.name() ?: "")
                                    .uppercase() + offerItem.title()
                            )
                            putString(
                                "item_category",
                                "servicos/" +
                                        offerItem.getDescription().formatDimension()
                            )
                            putString("item_id", offerItem.getId().toString())
                            // The parent product's id ties the service line to its product.
                            putString("item_variant", product.getId())
                            putFloat(
                                "price",
                                DimensionUtils.orZero(offerItem.price()?.toFloat())
                            )

                            putInt("quantity", 1)
                        }

                    offers.add(offer)
                }
            }
        }

        return offers
    }

    /**
     * Returns early on an empty list, so no offers are added either. For two products where the
     * first has one selected offer, the result is three bundles: products indexed 1 and 2, then
     * the service line without an index.
     */
    private fun buildPurchaseProducts(products: List<PurchaseProduct>): List<Bundle> {
        if (products.isEmpty()) return emptyList()

        val purchaseProducts: MutableList<Bundle> =
            products
                .mapIndexed { index, purchaseProduct ->
                    val productDetails = purchaseProduct.info()

                    val product =
                        Bundle().apply {
                            putString(
                                "item_name",
                                productDetails?.getName()?.normalize().sanitize()
                            )
                            putString(
                                "item_category",
                                PurchaseDimensions.itemCategory(
                                    category =
                                        productDetails?.categoryId()
                                            .normalize()
                                            .sanitize(),
                                    subCategory =
                                        productDetails?.subcategoryId()
                                            .normalize()
                                            .sanitize(),
                                )
                            )
                            putString(
                                "item_variant",
                                PurchaseDimensions.itemVariant(
                                    productDetails
                                )
                            )
                            putString(
                                "item_brand",
                                productDetails?.brand()?.normalize().sanitize()
                            )
                            putString(
                                "item_id",
                                purchaseProduct.getId()
                            )
                            putFloat(
                                "price",
                                purchaseProduct.price()?.toFloat() ?: 0f
                            )
                            // The index is 1-based in list order.
                            putInt("index", index + 1)
                            putString("currency", "BRL")
                            // A null quantity is sent as 1.
                            putInt(
                                "quantity",
                                purchaseProduct.quantity()
                                    ?.toInt() ?: 1
                            )
                            putString(
                                "item_category3",
                                PurchaseDimensions.itemCategory3()
                            )
                            putString(
                                "item_category4",
                                PurchaseDimensions.itemCategory4(
                                    cardConfigTitle =
                                        purchaseProduct.sellerId(),
                                    offers =
                                        purchaseProduct.services(),
                                )
                            )
                            // The badge list is always empty here, so only the card badge flag and
                            // the card config badges feed this value.
                            putString(
                                "item_category5",
                                badgesAndTagsMapper.map(
                                    badgesAndTags = arrayListOf(),
                                    isCardBadge = purchaseProduct.hasCardBadge() == true,
                                    cardConfigBadges =
                                        purchaseProduct.cardConfigBadges()
                                            .toMutableList(),
                                )
                            )
                        }

                    product
                }
                .toMutableList()

        // Products come first, then service lines.
        return purchaseProducts.apply {
            addAll(buildOfferBundles(products))
        }
    }

    /**
     * Item bundles for select_content. A null list gives an empty result and null entries are
     * skipped.
     */
    private fun buildScreenProducts(products: List<ProductItem?>?): List<Bundle> =
        products?.filterNotNull()?.run {
            map { article ->
                Bundle().apply {
                    putString("item_id", article.getId())
                    // The title is preferred and the name is used when the title is null.
                    putString("item_name", (article.getTitle() ?: article.getName()).normalize().sanitize())
                    putString("item_brand", article.brand().normalize())
                    putString(
                        "item_category",
                        CategoryResolver.resolve(article).lowercase(),
                    )
                    putDouble("price", article.price().toDouble())
                    putLong("index", article.getPosition().toLong())
                    putString("dimension61", article.sellerId())

                    // dimension71 is a Boolean here, where the other item builders store it as a
                    // string.
                    putBoolean("dimension71", article.hasCardBadge())
                    putString(
                        "dimension24",
                        ExperimentFormatter.format(
                            article.experimentName(),
                            article.experimentVariant()
                        )
                    )
                    putString(
                        "dimension86",
                        badgesAndTagsMapper.map(
                            badgesAndTags = article.badgesAndTags(),
                            isCardBadge = article.hasCardBadge(),
                            cardConfigBadges = article.cardConfigBadge()?.let { mutableListOf(it) },
                        )
                    )

                    putString("dimension102", article.listName().emptyIfNull().sanitize())
                    putString("dimension103", article.dimension103Value().emptyIfNull())

                    // The stock status is derived from the seller id: null or empty gives
                    // "falso:sem-estoque", anything else gives "verdadeiro".
                    val sequence = article.sellerId()
                    val sequenceEmpty = sequence == null || sequence.isEmpty()

                    putString(
                        "dimension11",
                        if (sequenceEmpty) "falso:sem-estoque" else "verdadeiro"
                    )
                }
            }
        }.orEmpty().toMutableList()

    /**
     * Items for ecommerce_purchase. A null quantity gives 1 and a null price gives 0.
     */
    private fun buildPurchaseItems(products: List<PurchaseProduct>): List<Bundle> =
        when {
            products.isEmpty() -> listOf()
            else ->
                products
                    .map { product ->
                        Bundle().apply {
                            val productDetail = product.info()

                            putString("currency", "BRL")
                            putInt("quantity", product.quantity()?.toInt() ?: 1)
                            putString("item_name", productDetail?.getName()?.sanitize())
                            putString("item_id", product.getId())
                            putString("item_brand", productDetail?.brand()?.sanitize())
                            putString(
                                "item_category",
                                productDetail?.category().emptyIfNull().sanitize(),
                            )
                            putFloat("price", product.price()?.toFloat() ?: 0f)

                            putString(
                                "item_category_id",
                                productDetail?.categoryId(),
                            )
                            putString(
                                "item_subcategory_id",
                                productDetail?.subcategoryId(),
                            )
                            putString(
                                "item_subcategory",
                                productDetail?.subcategory()?.sanitize(),
                            )
                            putString(
                                "seller_id",
                                product.sellerId().sanitize(),
                            )

                            // The same sanitized seller id is sent under both seller_id and
                            // dimension61.
                            putString("dimension61", product.sellerId().sanitize())
                            putString("dimension71", product.hasCardBadge().toString())
                            putString("dimension87", product.dimension87Values().joinOrEmpty())
                            putString("dimension88", product.dimension88Values().joinOrEmpty())
                            putString("dimension104", product.dimension104Values().joinOrEmpty())
                        }
                    }
        }

    /**
     * Items for checkout_progress. Quantity is left out when it is null, unlike the purchase
     * items, which default it to 1.
     */
    private fun buildCartItems(products: List<PurchaseProduct>): List<Bundle> =
        products.map { product ->
            Bundle().apply {
                putString("item_name", product.info()?.getName())
                putString("item_id", product.getId())
                putDouble("price", product.price()?.toDouble() ?: 0.0)
                putString("item_brand", product.info()?.brand())
                putString("item_category", product.info()?.categoryId().emptyIfNull().sanitize())
                product.quantity()?.let { putInt("quantity", it) }
                putString("dimension61", product.sellerId())
                putString("dimension71", product.hasCardBadge().toString())
                putString("dimension87", product.dimension87Values().joinOrEmpty())
                putString("dimension88", product.dimension88Values().joinOrEmpty())
                putString("dimension104", product.dimension104Values().joinOrEmpty())
            }
        }

    /**
     * Thrown by ensureScreenName. The message carries the event name and the parameter bundle.
     */
    class MissingScreenName(eventName: String, eventParameter: Bundle) : RuntimeException(
        "Missing screenName " +
                "on $eventName. Params: $eventParameter",
    )

    /**
     * In this class it is created only by logErrorNullParam and passed to LogUtil.
     */
    class NullParamError(param: String) : RuntimeException("$param is null")

    /**
     * In this class it is created only by logErrorBlankParam and passed to LogUtil.
     */
    class EmptyParamError(param: String) : RuntimeException("$param is empty")
}
