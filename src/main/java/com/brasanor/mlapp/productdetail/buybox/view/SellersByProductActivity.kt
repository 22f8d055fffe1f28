/*
 * Shows the sellers offering one product and opens the basket for the seller the user picks.
 * Product fields and the seller list arrive as intent extras that are read lazily. Each seller
 * becomes a row whose buy button pushes a SellerClicked event into a relay. onCreate binds the
 * relay to the presenter, the presenter's states to the adapter, and its actions to navigation and
 * tracking, then emits Loaded with the sellers; onDestroy tears these bindings down.
 */
package com.brasanor.mlapp.productdetail.buybox.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasanor.component.toolbar.MlToolbarView
import com.brasanor.mlapp.checkout.basket.ui.model.BasketProductParameter
import javax.inject.Inject
import mz.adapter.AdapterProvider
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import mz.base.BaseActivity
import mz.basket.BasketNavigator
import com.badoo.mvicore.binder.Binder
import mz.buybox.R
import mz.buyboxsellers.SellersAction
import mz.buyboxsellers.SellersEvent
import mz.buyboxsellers.SellersPresenter
import mz.buyboxstate.SellersState
import mz.buyboxtracking.SellersTracking
import io.reactivex.functions.Consumer
import mz.image.request
import dagger.android.AndroidInjection
import mz.model.Seller
import mz.payment.InstallmentPrice
import mz.price.PriceFormatter
import com.jakewharton.rxrelay2.PublishRelay
import mz.toolbar.BackNavigationListener
import mz.toolbar.ToolbarConfig
import mz.tracking.TrackerManager

class SellersByProductActivity : BaseActivity(R.layout.activity_buybox_sellers) {

    @Inject lateinit var priceFormatter: PriceFormatter
    @Inject lateinit var presenter: SellersPresenter
    @Inject lateinit var trackerManager: TrackerManager

    /**
     * Feeds click and load events to the presenter; a PublishRelay keeps no past values, so
     * anything accepted before bindEvents runs is lost.
     */
    private val eventSubject = PublishRelay.create<SellersEvent>()
    /**
     * Holds every connection made in bindEvents so that releaseResources can end them all with one
     * clear call.
     */
    private val disposables = Binder()

    private val productId by lazy { intent?.getStringExtra(ARG_PRODUCT_ID) }
    private val imageUrl by lazy { intent?.getStringExtra(ARG_PRODUCT_IMAGE) }

    private val description by lazy { intent?.getStringExtra(ARG_PRODUCT_DESCRIPTION) }
    private val category by lazy { intent?.getStringExtra(ARG_PRODUCT_CATEGORY) }
    private val subcategory by lazy { intent?.getStringExtra(ARG_PRODUCT_SUBCATEGORY) }
    private val brand by lazy { intent?.getStringExtra(ARG_PRODUCT_BRAND) }

    private val productImage by lazy { findViewById<ImageView>(R.id.img_product) }
    private val descriptionLabel by lazy {
        findViewById<AppCompatTextView>(R.id.label_product_description)
    }

    /**
     * Any ArrayList under ARG_SELLERS is taken as sellers without checking its elements, then
     * copied to a read-only list; a missing extra or any other type gives an empty list, so Loaded
     * never receives null.
     */
    private val sellers by lazy {
        intent?.getSerializableExtra(ARG_SELLERS).let {
            if (it != null && it is ArrayList<*>) {
                @Suppress("UNCHECKED_CAST")
                it as ArrayList<Seller>
                it.toList()
            } else emptyList()
        }
    }

    private val delegatesManager by lazy {
        adapterDelegate<Seller, Seller>(R.layout.buybox_seller_list_item) {
            bind {
                val seller = item
                // Only an InstallmentPrice payment yields an amount and instalment text; any other
                // payment type passes null to the formatter and to the label.
                val instalmentPrice = item.payment as? InstallmentPrice
                val nameColor = if (seller.isPreferred) R.color.base_slot_1 else R.color.grayscale_slot_6
                itemView.findViewById<AppCompatTextView>(R.id.label_seller_name)
                    .apply {
                        text = seller.description
                        setTextColor(ContextCompat.getColor(this@adapterDelegate.context, nameColor))
                    }

                itemView.findViewById<AppCompatTextView>(R.id.label_price)
                    .text = priceFormatter.format(instalmentPrice?.amount)

                itemView
                    .findViewById<AppCompatTextView>(R.id.label_instalment_price)
                    .text = instalmentPrice?.installmentText

                with(itemView.findViewById<LinearLayout>(R.id.view_button_buy)) {
                    tag = seller
                    // The click does not open the basket here; navigation happens only when
                    // presenter.observeEvents emits OpenBasket for it.
                    setOnClickListener { eventSubject.accept(SellersEvent.SellerClicked(seller)) }
                }
            }
        }
    }

    private val adapter by lazy { AdapterProvider(delegatesManager) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before bindEvents and before any row binds, because presenter, priceFormatter
        // and trackerManager are lateinit and throw if read first.
        AndroidInjection.inject(this)
        setupToolbar()
        loadProductImage()
        setupRecycler()
        bindEvents()
        // Sent last, after bindEvents, because the relay does not replay and an earlier Loaded
        // would never reach the presenter.
        eventSubject.accept(SellersEvent.Loaded(sellers))
    }

    override fun onDestroy() {
        releaseResources()
        super.onDestroy()
    }

    private fun setupRecycler() = findViewById<RecyclerView>(R.id.recycler_sellers).apply {
        layoutManager = LinearLayoutManager(this@SellersByProductActivity).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        adapter = this@SellersByProductActivity.adapter
    }

    private fun setupToolbar() {
        // If the layout has no toolbar, or configure returns null, neither the title nor the back
        // listener is set.
        findViewById<MlToolbarView>(R.id.toolbar)?.configure(
            ToolbarConfig(title = resources.getString(R.string.all_sellers))
        )?.setOnBackNavigationClickListener(object : BackNavigationListener {
            override fun onBackNavigationClick() {
                finish()
            }
        })
    }

    private fun loadProductImage() {
        productImage.request {
            url(imageUrl)
            fadeIn()
            skipCache()
            placeholder(R.drawable.img_placeholder_product_selection)
        }
        descriptionLabel.text = description
    }

    private fun releaseResources() {
        disposables.clear()
        presenter.dispose()
    }

    private fun openBasket(model: Seller) {
        model.run {
            // A null sku, sellerId or payment value ends the call without opening the basket. The
            // price is narrowed to Float for priceForTracking, so a payment value of 129.9 becomes
            // 129.9f.
            val id: String = sku ?: return
            val sellerId: String = sellerId ?: return
            val price = payment.value?.toFloat() ?: return
            val basketProductParameter = BasketProductParameter(
                sku = id,
                sellerId = sellerId,
                priceForTracking = price
            )

            val intent = BasketNavigator.intentFor(this@SellersByProductActivity, basketProductParameter)
            startActivity(intent)
        }
    }

    private fun bindEvents() {
        // Events flow into the presenter and states flow to the adapter. The presenter's actions
        // go both to navigation and to SellersTracking, which receives the same product fields and
        // seller list that the screen shows.
        disposables.bind(eventSubject to presenter)
        disposables.bind(presenter to Consumer<SellersState> { handleSellerAction(it) })
        disposables.bind(presenter.observeEvents() to eventConsumer())
        disposables.bind(presenter.observeEvents() to SellersTracking(
            productId = productId,
            productDescription = description,
            productCategory = category,
            productSubCategory = subcategory,
            productBrand = brand,
            trackerManager = trackerManager,
            sellers = sellers
        ))
    }

    private fun eventConsumer() = Consumer<SellersAction> { handleEvent(it) }

    private fun handleSellerAction(state: SellersState) {
        // Rows come from the presenter's state, not straight from the sellers extra, so the list
        // shows whatever items the presenter emits after Loaded.
        adapter.update(state.items)
    }

    private fun handleEvent(action: SellersAction) {
        // Only OpenBasket has a branch; any other action is ignored here.
        when (action) {
            is SellersAction.OpenBasket -> openBasket(action.seller)
        }
    }

    companion object {

        const val ARG_PRODUCT_ID = "arg.product"
        /**
         * The brand, category and subcategory keys extend ARG_PRODUCT_ID, so ARG_PRODUCT_BRAND is
         * "arg.product.brand".
         */
        const val ARG_PRODUCT_BRAND = "$ARG_PRODUCT_ID.brand"
        const val ARG_PRODUCT_DESCRIPTION = "arg.description"
        const val ARG_PRODUCT_CATEGORY = "$ARG_PRODUCT_ID.category"
        const val ARG_PRODUCT_SUBCATEGORY = "$ARG_PRODUCT_ID.subcategory"
        const val ARG_PRODUCT_IMAGE = "arg.image"

        /**
         * Private, so Kotlin callers outside this class can attach sellers only through
         * createIntent.
         */
        private const val ARG_SELLERS = "arg.sellers"

        @JvmStatic
        fun createIntent(
            context: Context?,
            productId: String?,
            listSellers: ArrayList<Seller>?,
            imageUrl: String?,
            productDescription: String?,
            productCategory: String?,
            productSubCategory: String?,
            productBrand: String?
        ) = Intent(context, SellersByProductActivity::class.java).apply {
            putExtra(SellersByProductActivity.ARG_PRODUCT_ID, productId)
            // The list is stored as a Serializable ArrayList, which the sellers property reads
            // back. Any of these extras may be null, and the matching lazy property then yields
            // null, or an empty list in the case of sellers.
            putExtra(SellersByProductActivity.ARG_SELLERS, listSellers)
            putExtra(SellersByProductActivity.ARG_PRODUCT_IMAGE, imageUrl)
            putExtra(SellersByProductActivity.ARG_PRODUCT_DESCRIPTION, productDescription)
            putExtra(SellersByProductActivity.ARG_PRODUCT_CATEGORY, productCategory)
            putExtra(SellersByProductActivity.ARG_PRODUCT_SUBCATEGORY, productSubCategory)
            putExtra(SellersByProductActivity.ARG_PRODUCT_BRAND, productBrand)
        }
    }
}
