/*
 * Each getter returns a transformer. The transformer subscribes the screen to a stream and returns
 * that subscription, which the caller keeps and cancels.
 */
package mz.productview

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import mz.productpage.ProductPage

/** The product detail screen as its ActionHandler drives it: each state change is a stream the screen binds. */
interface ProductDetailsView {
    fun getWorldName(): String
    fun getWorld(): String?
    fun getOrigin(): String?
    fun getLoading(): Function<Observable<Unit>, Disposable>
    fun getLoadingDone(): Function<Observable<Unit>, Disposable>
    fun getShowEmptyState(): Function<Observable<Unit>, Disposable>
    fun getHideEmptyState(): Function<Observable<Unit>, Disposable>
    fun getHideErrorState(): Function<Observable<Unit>, Disposable>
    fun getFeedbackError(): Function<Observable<Unit>, Disposable>
    fun getNetworkError(): Function<Observable<Unit>, Disposable>
    fun getNetworkErrorRetry(): Function<Observable<Unit>, Disposable>
    fun getNetworkErrorSecondary(): Function<Observable<Unit>, Disposable>
    fun getShowProductFragment(): Function<Observable<ProductPage>, Disposable>
}
