/*
 * Loads and holds the seller page's state. SellerPresenter accepts SellerCommand values as a
 * Consumer and keeps the current SellerState in a BehaviorSubject, which subscribers read as an
 * ObservableSource. Navigation goes out on a separate subject. A Loaded command fetches the
 * products on the io scheduler and applies the result on the main thread, and every change copies
 * the latest state through update.
 */
package mz.sellerpresenter

import com.brasanor.mlapp.filters.models.presentation.models.Filter
import com.google.gson.JsonParser
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import mz.logging.LogUtil
import mz.sellercommand.SellerCommand
import mz.sellermodel.ProductItem
import mz.sellernavigation.Navigation
import okhttp3.OkHttpClient
import okhttp3.Request

/** The seller's page: its products (loading or loaded), and whether the "about the store" part is open. */
data class SellerState(
    val isLoading: Boolean = false,
    val products: List<ProductItem>? = null,
    val isSellerInfoVisible: Boolean = false
)

/** The seller's products at the app's server (ApiGee's v1/sellers/{id}/products). */
class SellerRepository(
    private val baseUrl: String = System.getProperty("mlapp.apigee.url", "https://api-prod.example/"),
    private val client: OkHttpClient = OkHttpClient()
) {
    /**
     * A blocking HTTP GET, run when the Single is subscribed; use closes the response. A non-2xx
     * answer becomes an IOException. The body must hold a products array whose entries have id and
     * title, while price and image become null when missing or JSON null. Example:
     * {"products":[{"id":"a","title":"T"}]} gives ProductItem("a", "T", null, null).
     */
    fun products(sellerId: String): Single<List<ProductItem>> = Single.fromCallable {
        client.newCall(Request.Builder().url("${baseUrl}v1/sellers/$sellerId/products").build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Seller products: HTTP ${response.code()}")
            JsonParser.parseString(response.body()!!.string()).asJsonObject.getAsJsonArray("products").map {
                val o = it.asJsonObject
                ProductItem(
                    id = o.get("id").asString,
                    title = o.get("title").asString,
                    price = o.get("price")?.takeUnless { p -> p.isJsonNull }?.asDouble,
                    image = o.get("image")?.takeUnless { p -> p.isJsonNull }?.asString
                )
            }
        }
    }
}

/**
 * Turns the page's commands into its states (the source it is) and its navigation ([state]): the page's opening
 * loads the seller's products, "about the store" opens or closes, "see more" opens the products filtered by the
 * seller, close finishes the page.
 */
class SellerPresenter(private val repository: SellerRepository) : ObservableSource<SellerState>, Consumer<SellerCommand> {

    /**
     * Starts from an empty, not-loading state, so update always finds a value and a new subscriber
     * gets the current state at once.
     */
    private val states = BehaviorSubject.createDefault(SellerState())
    /**
     * A PublishSubject: navigation emitted before state() is subscribed is not replayed.
     */
    private val navigation = PublishSubject.create<Navigation>()

    fun state(): Observable<Navigation> = navigation

    override fun subscribe(observer: Observer<in SellerState>) = states.subscribe(observer)

    override fun accept(command: SellerCommand) {
        // AboutClick opens the about part when shouldCollapse is false and closes it when it is
        // true. SeeMoreClick navigates with one seller filter whose value is the name, or empty
        // when the name is null.
        when (command) {
            is SellerCommand.Loaded -> load(command.sellerId)
            is SellerCommand.AboutClick -> update { it.copy(isSellerInfoVisible = !command.shouldCollapse) }
            is SellerCommand.SeeMoreClick -> navigation.onNext(Navigation.ToProducts(listOf(Filter(SELLER, command.sellerName.orEmpty()))))
            SellerCommand.Close -> navigation.onNext(Navigation.Finish)
        }
    }

    private fun load(sellerId: String?) {
        if (sellerId == null) return
        update { it.copy(isLoading = true) }
        // The returned Disposable is not kept. Each Loaded starts its own request, and the last
        // one to answer sets the products.
        repository.products(sellerId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { products -> update { it.copy(isLoading = false, products = products) } },
                { error ->
                    LogUtil.e(error)
                    // A failed load clears isLoading but keeps any products already loaded.
                    update { it.copy(isLoading = false) }
                }
            )
    }

    private fun update(change: (SellerState) -> SellerState) = states.onNext(change(states.value!!))

    private companion object {
        const val SELLER = "seller"
    }
}
