/*
 * Drives the basket screen. Every change runs through load, which applies it on an io thread,
 * reads the basket back from BasketRepository and renders the result, so after each step the list
 * reflects what the server returned. show turns the basket into the adapter's row models. The
 * adapter's Listener callbacks come back here to start a new load or to open the service and
 * checkout screens. The last basket shown is kept so the checkout can get its zipcode.
 */
package mz.basket

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasanor.checkout.model.BasketAddItemParameters
import com.brasanor.checkout.model.BasketContinueViewModel
import com.brasanor.checkout.model.BasketItemInfoViewModel
import com.brasanor.checkout.model.BasketItemViewModel
import com.brasanor.checkout.model.BasketServiceItemViewModel
import com.brasanor.checkout.model.BasketServiceOptionViewModel
import com.brasanor.checkout.model.BasketSubtotalsAndShipmentViewModel
import com.brasanor.mlapp.MLApplication
import com.brasanor.mlapp.checkout.basket.ui.model.BasketProductParameter
import com.brasanor.mlapp.checkout.services.ui.BasketServiceDetailActivity
import com.brasanor.mlapp.features.checkout.common.CheckoutActivity
import com.brasanor.mlapp.legacy.bean.Basket
import com.brasanor.mlapp.legacy.bean.BasketProduct
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import mz.errors.ErrorMapper
import mz.resources.R

/**
 * The newer basket: adds the product the screen was opened with (or its cross-sell items), then shows the basket's
 * products with their quantities and services and the total. The quantity, a removal or a service chosen in the
 * service screen are sent to the server and the basket is shown again; "continue" opens the checkout.
 */
class BasketFragment : Fragment(), BasketAdapter.Listener {

    /**
     * Set in onViewCreated, because it needs a context that does not exist at construction.
     */
    private lateinit var repository: BasketRepository
    private val adapter = BasketAdapter(this)
    /**
     * Holds the in-flight load. It is cleared in onDestroyView, so no result reaches a view that
     * is gone, where message() would throw.
     */
    private val disposables = CompositeDisposable()
    /**
     * The basket last shown; onContinue reads its zipcode. It stays null until the first load
     * succeeds.
     */
    private var basket: Basket? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_newer_basket, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The API client is passed as a lambda, so it is looked up on each repository call rather
        // than once here.
        repository = BasketRepository(requireContext().applicationContext) { MLApplication.get().coreComponent().apigee() }
        view.findViewById<RecyclerView>(R.id.basket_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@BasketFragment.adapter
        }
        // With no arguments or null parameters this gives an empty list, and the load below only
        // reads the basket.
        val toAdd = itemsToAdd(arguments?.getSerializable(ITEM) as BasketAddItemParameters?)
        load { if (toAdd.isNotEmpty()) repository.add(toAdd) }
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /** The product the screen was opened with, else its cross-sell items (the ones that name a product). */
    private fun itemsToAdd(parameters: BasketAddItemParameters?): List<Pair<String, String>> {
        val sku = parameters?.sku
        val seller = parameters?.sellerId
        // Both sku and seller must be present: sku "A" with seller "S" gives [("A","S")] and the
        // cross-sell items are ignored. If either is missing, the cross-sell items are used
        // instead.
        if (sku != null && seller != null) return listOf(sku to seller)
        // Cross items of other types are dropped, and null parameters give an empty list.
        return parameters?.crossItems.orEmpty().filterIsInstance<BasketProductParameter>().map { it.sku to it.sellerId }
    }

    /** Runs the change off the main thread, then reads the basket and shows it (or the error). */
    private fun load(change: () -> Unit) {
        showLoading(true)
        // The change and the read share one callable, so a failing change skips the read and shows
        // the error instead; an HttpException from the repository lands in showError.
        disposables.add(Single.fromCallable { change(); repository.basket() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ show(it) }, { showError(it) }))
    }

    private fun show(basket: Basket) {
        this.basket = basket
        showLoading(false)
        // Hides any earlier error message before the new basket is drawn.
        message().visibility = View.GONE
        val products = basket.products.orEmpty()
        // An empty basket shows only the message, and the adapter is cleared so old rows
        // disappear.
        if (products.isEmpty()) {
            adapter.show(emptyList())
            message().setText(R.string.basket_empty_newer)
            message().visibility = View.VISIBLE
            return
        }
        // Each product is followed by its own service rows, and one totals row and the continue
        // row close the list: two products with one service each give six rows.
        adapter.show(products.flatMap { product -> listOf(item(product)) + services(product) } +
            BasketSubtotalsAndShipmentViewModel(basket.totalShippingAmount, basket.total, basket.totalInCashAmount.toString(),
                basket.shippingAddress?.zipcode, null, basket.shipmentPackages != null, false, basket.totalShippingAmount) +
            BasketContinueViewModel())
    }

    private fun showError(error: Throwable) {
        showLoading(false)
        // Maps the throwable to an error model and shows only its title.
        message().text = (ErrorMapper(requireContext()) map error).title
        message().visibility = View.VISIBLE
    }

    private fun showLoading(loading: Boolean) {
        // Uses view?, so a call made without a view does nothing, unlike message().
        view?.findViewById<View>(R.id.basket_loading)?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    private fun message() = requireView().findViewById<TextView>(R.id.basket_message)

    private fun item(product: BasketProduct): BasketItemViewModel {
        val info = product.basicInformation
        // Only some fields are filled; the shown name falls back to the product id when the basic
        // information or its name is missing.
        return BasketItemViewModel(BasketItemInfoViewModel(null, product.id, info?.name ?: product.id, null,
            info?.completeImageUrl, product.seller, product.sellerDescription, null, null, false, null, product.quantity,
            product.price, product.inCashPrice, null, false, info?.brand, info?.categoryId, emptyList(), null, null),
            null, null, null)
    }

    private fun services(product: BasketProduct): List<BasketServiceItemViewModel> = product.services.orEmpty().map { addon ->
        val options = addon.items.orEmpty().map {
            BasketServiceOptionViewModel(it.id, it.description, it.price, it.durationYears, it.durationMonths,
                it.durationDays, it.isSelected, null, null)
        }
        // The first option marked selected, if any, gives the row its chosen flag, price and
        // option id; with none selected, the flag is false and both values are null.
        val selected = options.firstOrNull { it.selected == true }
        BasketServiceItemViewModel(product.id, product.seller, addon.category, selected != null, "", selected?.price,
            addon.category, selected?.id, options)
    }

    override fun onQuantityChanged(item: BasketItemViewModel, quantity: Int) =
        load { repository.updateQuantity(item.info.sku, item.info.sellerId, quantity) }

    override fun onRemove(item: BasketItemViewModel) = load { repository.remove(item.info.sku, item.info.sellerId) }

    override fun onServiceClicked(service: BasketServiceItemViewModel) =
        startActivityForResult(BasketServiceDetailActivity.createIntent(requireContext(), service, repository.basketId()), SERVICE)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed result reloads; the empty change just reads the basket again, which
        // picks up the service chosen there.
        if (requestCode == SERVICE && resultCode == Activity.RESULT_OK) load {}
    }

    override fun onContinue() {
        // Passes the last basket's zipcode, which is null before any basket has been shown.
        startActivity(CheckoutActivity.launchIntentWithZipcode(requireContext(), repository.basketId(),
            basket?.shippingAddress?.zipcode))
    }

    companion object {
        private const val ITEM = "item"
        /**
         * Request code that onActivityResult matches for the service screen.
         */
        private const val SERVICE = 31

        /**
         * Null parameters are allowed and mean the screen only shows the basket.
         */
        fun newInstance(itemParameters: BasketAddItemParameters?) = BasketFragment().apply {
            arguments = Bundle().apply { putSerializable(ITEM, itemParameters) }
        }
    }
}
