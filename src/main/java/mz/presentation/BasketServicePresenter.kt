/*
 * Runs the basket service screen's calls on the io scheduler and reports them through subjects
 * that attach hands to the view's render functions. The view's user streams are passed straight
 * back to its own renders. Every call goes through run, which signals loading before starting and
 * loaded when it ends either way, and each call records which action it is in pending. The last
 * product sku is kept so that a reload can find the same product.
 */
package mz.presentation

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import mz.basket.BasketRepository
import mz.listitems.BasketServiceResult
import mz.results.DeleteResult
import mz.results.FetchResult

/**
 * The basket service screen's work: reads the basket's product (its picture) for the screen, adds the chosen option
 * of the service to the basket's product or removes the one it has, and tells the view how each went; a failed call
 * is remembered as the pending action, so the screen can offer to repeat it.
 */
class BasketServicePresenter(private val repository: BasketRepository) {

    enum class PendingAction { GET, ADD, DELETE }

    /**
     * Set at the start of each call, so it names the last action started, whether that action
     * succeeded or not.
     */
    private var pending = PendingAction.GET
    private val disposables = CompositeDisposable()
    private val loading = PublishSubject.create<Unit>()
    private val loaded = PublishSubject.create<Unit>()
    private val headers = PublishSubject.create<BasketServiceResult>()
    private val errors = PublishSubject.create<Unit>()
    private val fetchResults = PublishSubject.create<FetchResult>()
    private val deleteResults = PublishSubject.create<DeleteResult>()
    private var sku: String? = null

    fun attach(view: BasketServiceView) {
        disposables.addAll(
            view.renderOptionsState().apply(view.optionsStates()),
            view.renderOptionDetail().apply(view.optionDetailClicks()),
            view.renderContinue().apply(view.continueClicks()),
            view.showLoading().apply(loading),
            view.hideLoading().apply(loaded),
            view.renderHeader().apply(headers),
            view.reloadAfterError().apply(errors),
            view.renderFetchResult().apply(fetchResults),
            view.renderDeleteResult().apply(deleteResults)
        )
    }

    fun detach() = disposables.clear()

    fun pendingAction(): PendingAction = pending

    /** Reads the basket for the service's product (the one of [skuOf], else the first that offers [category]). */
    fun loadServices(category: String, skuOf: String? = sku) {
        // The default skuOf is read from sku at call time, so loadServices("c") after
        // loadServices("c", "123") looks for product 123 again.
        sku = skuOf
        pending = PendingAction.GET
        run({
            val products = repository.basket().products.orEmpty()
            // An exact id match wins; otherwise the first product with a service in the category
            // is used; with neither, the header gets a null image.
            val product = products.firstOrNull { it.id == skuOf }
                ?: products.firstOrNull { p -> p.services.orEmpty().any { it.category == category } }
            BasketServiceResult(emptyList(), product?.basicInformation?.completeImageUrl)
        }, { headers.onNext(it) }, { errors.onNext(Unit) })
    }

    fun addService(optionId: Int, sku: String, basketId: String, sellerId: String) {
        pending = PendingAction.ADD
        run({ repository.addService(optionId, sku, basketId, sellerId) }, { fetchResults.onNext(FetchResult(true)) },
            { fetchResults.onNext(FetchResult(false)) })
    }

    fun removeService(optionId: Int, sku: String, basketId: String, sellerId: String) {
        pending = PendingAction.DELETE
        run({ repository.removeService(optionId, sku, basketId, sellerId) }, { deleteResults.onNext(DeleteResult(true)) },
            { deleteResults.onNext(DeleteResult(false)) })
    }

    /**
     * With no observeOn, done and failed run on an io thread, so every subject emits there;
     * loading is sent on the caller's thread before the work starts.
     */
    private fun <T : Any> run(work: () -> T, done: (T) -> Unit, failed: (Throwable) -> Unit) {
        loading.onNext(Unit)
        disposables.add(Observable.fromCallable(work)
            .subscribeOn(Schedulers.io())
            .doFinally { loaded.onNext(Unit) }
            .subscribe(done, failed))
    }
}
