/*
 * Keeps one relay per screen state. attach binds each relay to the matching view transformer, so
 * pushing into a relay drives the screen. fetchProduct either serves a cached ProductPages entry
 * at once, or cancels the request in flight, hides error and empty states, shows loading and runs
 * load on the io scheduler. load calls the helper endpoint blocking and maps its payload into a
 * ProductPage. The result or error is then sorted into the page, empty, network or feedback
 * relays. detach cancels the request and unbinds, leaving the handler ready to attach again.
 */
package mz.productaction

import android.app.Activity
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ProductDetail
import com.brasanor.mlapp.features.products.productdetail.infrastructure.ProductDetailHelperValidations
import com.brasanor.mlapp.features.products.productdetail.infrastructure.mappers.ProductDetailPayloadMapper
import com.brasanor.mlapp.networking.ApiGee
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import mz.logging.LogUtil
import mz.model.Seller
import mz.payment.InstallmentPrice
import mz.productpage.ProductPage
import mz.productpage.ProductPages
import mz.productview.NavigationDelegate
import mz.productview.ProductDetailsView
import retrofit2.HttpException

/**
 * Loads a product for its detail screen from the catalog service (v3/items/{sku}/helper) and drives
 * the screen: loading, then the product page; a product the service doesn't know shows the empty
 * state, a lost connection the network message, any other failure the feedback error.
 */
class ActionHandler(private val apiGee: ApiGee) {

    /**
     * These relays never replay, so an event pushed before attach or after detach reaches no view.
     */
    private val loading = PublishRelay.create<Unit>()
    private val loadingDone = PublishRelay.create<Unit>()
    private val showEmptyState = PublishRelay.create<Unit>()
    private val hideEmptyState = PublishRelay.create<Unit>()
    private val hideErrorState = PublishRelay.create<Unit>()
    private val feedbackError = PublishRelay.create<Unit>()
    private val networkError = PublishRelay.create<Unit>()
    private val productPage = PublishRelay.create<ProductPage>()
    private val bindings = CompositeDisposable()
    /**
     * The only request in flight. Each fetch disposes it before replacing it, so an older result
     * cannot overwrite a newer one.
     */
    private var request: Disposable? = null
    private var view: ProductDetailsView? = null

    /**
     * Looks up the activity at tap time. A detached view, or one that is not an Activity, gives
     * null, and openSellers then does nothing.
     */
    private val delegate = NavigationDelegate { view as? Activity }

    fun getDelegate(): NavigationDelegate = delegate

    /**
     * Each transformer subscribes the view to its relay and returns the subscription to bindings.
     * A second attach without detach would bind twice and render every event twice.
     */
    fun attach(view: ProductDetailsView) {
        this.view = view
        bindings.addAll(
            view.getLoading().apply(loading),
            view.getLoadingDone().apply(loadingDone),
            view.getShowEmptyState().apply(showEmptyState),
            view.getHideEmptyState().apply(hideEmptyState),
            view.getHideErrorState().apply(hideErrorState),
            view.getFeedbackError().apply(feedbackError),
            view.getNetworkError().apply(networkError),
            view.getShowProductFragment().apply(productPage)
        )
    }

    fun detach() {
        request?.dispose()
        // Calls clear rather than dispose, so a later attach can add bindings again.
        bindings.clear()
        view = null
    }

    /** Loads the product [sku] for the customer [customerId] (none for a guest); [forceRefresh] asks past the cache. */
    fun fetchProduct(sku: String?, forceRefresh: Boolean, customerId: String?) {
        // On a cache hit the page is shown with no loading, no state resets and no request.
        // forceRefresh always skips the cache.
        if (!forceRefresh) ProductPages[sku]?.let { page ->
            productPage.accept(page)
            return
        }
        request?.dispose()
        hideErrorState.accept(Unit)
        hideEmptyState.accept(Unit)
        loading.accept(Unit)
        // A null sku becomes empty, and load turns that into the empty state without calling the
        // service. No observeOn is applied, so the callbacks push into the relays on the io
        // thread.
        request = load(sku.orEmpty(), customerId)
            .subscribeOn(Schedulers.io())
            .subscribe({ page ->
                loadingDone.accept(Unit)
                if (page.isPresent) {
                    // The page is cached before it is shown, so the fragment that reads
                    // ProductPages finds it.
                    ProductPages.put(page.get())
                    productPage.accept(page.get())
                } else {
                    showEmptyState.accept(Unit)
                }
            }, { error ->
                LogUtil.error(error, error.message)
                loadingDone.accept(Unit)
                // Walks the error and its chain of causes, so a wrapped 404 or IOException is
                // still recognised. The 404 test runs first, so a 404 carrying an I/O cause shows
                // the empty state.
                val causes = generateSequence(error) { it.cause }
                when {
                    causes.any { it is HttpException && it.code() == 404 } -> showEmptyState.accept(Unit)
                    causes.any { it is IOException } -> networkError.accept(Unit)
                    else -> feedbackError.accept(Unit)
                }
            })
    }

    /**
     * Runs on whichever thread subscribes. An empty Optional means there was no sku, or the
     * payload failed the helper validation, and the screen then shows the empty state.
     */
    private fun load(sku: String, customerId: String?): Observable<java.util.Optional<ProductPage>> =
        Observable.fromCallable {
            if (sku.isEmpty()) return@fromCallable java.util.Optional.empty<ProductPage>()
            val query = HashMap<String, Any>()
            query["show_bundle"] = true
            // show_bundle is always sent. customer_id is left out for a guest or an empty id.
            if (!customerId.isNullOrEmpty()) query["customer_id"] = customerId
            // Blocks for exactly one payload and throws on failure. fromCallable turns that throw
            // into the stream's error.
            val payload = apiGee.getProductDetailHelper(sku, query).toBlocking().single()
            if (!ProductDetailHelperValidations.validate(payload)) java.util.Optional.empty()
            else java.util.Optional.of(page(sku, ProductDetailPayloadMapper.map(payload.product)))
        }

    /**
     * Uses only the first variation. A detail without variations gives a page with no sellers and
     * no image.
     */
    private fun page(sku: String, detail: ProductDetail): ProductPage {
        val variation = detail.variations().firstOrNull()
        // Only index 0 is marked preferred, which is why the page treats the first seller as the
        // best offer.
        val sellers = variation?.sellers().orEmpty().mapIndexed { index, offer ->
            val plan = offer.bestInstallment()
            // Text appears only for more than one installment: 10 of 129.9 gives "10x de R$
            // 129,90". The dot-to-comma swap applies to the whole string.
            val text = plan?.takeIf { it.installmentQuantity() > 1 }
                ?.let { "${it.installmentQuantity()}x de R$ %.2f".format(it.installmentAmount()).replace('.', ',') }
            // The first two InstallmentPrice arguments both receive priceTo.
            Seller(
                sku = offer.sku(),
                sellerId = offer.sellerId(),
                description = offer.sellerDescription(),
                isPreferred = index == 0,
                payment = InstallmentPrice(offer.priceTo().toDouble(), offer.priceTo().toDouble(), text)
            )
        }
        return ProductPage(
            sku = sku,
            title = detail.product().title(),
            brand = detail.product().brand(),
            description = detail.description(),
            imageUrl = variation?.media()?.images()?.firstOrNull(),
            sellers = sellers
        )
    }
}
