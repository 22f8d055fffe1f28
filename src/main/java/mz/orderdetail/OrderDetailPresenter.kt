/*
 * For each request the view emits, loads the order on the IO scheduler and maps it to states:
 * loading first, then the data or the error. switchMap drops an older request's work when a newer
 * request arrives, so only the latest order reaches the view. Both dependencies are functions
 * called at load time, so each request uses the customer and API current then.
 */
package mz.orderdetail

import com.brasanor.mlapp.legacy.bean.Order
import com.brasanor.mlapp.networking.ApiGee
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import mz.orderhistory.PackageViewModel

/**
 * Loads an order of the customer (the app's ApiGee order detail) for each (order id, package id) the view asks
 * for; the package asked for comes first, the order's others follow.
 */
class OrderDetailPresenter(
    private val apiGee: () -> ApiGee,
    private val customerId: () -> String?
) {
    private var disposable: Disposable? = null

    /**
     * True from attachView until detach.
     */
    fun isAttached(): Boolean = disposable != null

    fun attachView(view: OrderDetailContract) {
        val states = view.orderRequests().switchMap { (orderId, packageId) ->
            Observable.fromCallable { load(orderId, packageId) }
                .subscribeOn(Schedulers.io())
                .map { OrderDetailState(data = it) }
                .onErrorReturn { OrderDetailState(error = it) }
                .startWith(OrderDetailState(loading = true))
        }
        // Nothing is loaded until bindState subscribes to the states.
        disposable = view.bindState().apply(states)
    }

    fun detach() {
        disposable?.dispose()
        disposable = null
    }

    private fun load(orderId: String, packageId: String): OrderDetailState.Data {
        // With no customer this throws, and onErrorReturn turns it into an error state.
        val customer = customerId() ?: throw IllegalStateException("No customer")
        // A non-numeric orderId throws NumberFormatException, which also ends as an error state.
        // The call blocks, which is why it runs on Schedulers.io.
        val order = apiGee().getOrderDetail(customer, orderId.toInt()).toBlocking().single().order
        // Sorting on a boolean, descending, puts the matching package first, and the stable sort
        // keeps the rest in order. Packages 1, 2, 3 with 2 asked for give 2, 1, 3; an empty id
        // matches none.
        return OrderDetailState.Data(orderId, packages(order).sortedByDescending { it.packageId == packageId })
    }

    private fun packages(order: Order): List<PackageViewModel> = order.deliveries.orEmpty().map { delivery ->
        PackageViewModel(
            delivery.id.toString(),
            delivery.expectedDate,
            delivery.products.orEmpty().map {
                // Missing titles and descriptions become empty strings, and missing lists become
                // empty lists.
                PackageViewModel.Product(it.title ?: "", it.soldQuantity, it.price, it.completeImageUrl)
            },
            delivery.history.orEmpty().map { PackageViewModel.Step(it.date, it.customerDescription ?: "") }
        )
    }
}
