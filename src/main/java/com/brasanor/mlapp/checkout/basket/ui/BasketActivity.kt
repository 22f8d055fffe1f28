/*
 * Screen that hosts BasketFragment and can pass it a description of an item to add, built from the
 * launching intent. onCreate runs injection, then builds the item parameters, then adds the
 * fragment, so the fragment is always created with whatever parameters exist at that point. A
 * product extra is preferred over a cross-items extra. When neither extra is present, the fragment
 * gets null. Up navigation, the back button and closeScreen all end the activity, and the first
 * two report to the tracker first.
 */
package com.brasanor.mlapp.checkout.basket.ui

import android.content.Context
import android.os.Bundle
import android.view.MenuItem

import com.brasanor.checkout.model.BasketAddItemParameters
import com.brasanor.mlapp.checkout.basket.ui.model.BasketProductParameter

import mz.base.BaseActivity
import mz.basket.BasketFragment
import mz.injection.ActivityInjector
import mz.toolbar.BackNavigationListener
import mz.resources.R
import mz.tracking.BasketTracker
import mz.context.ContextWrapper2

class BasketActivity:
    BaseActivity(
        layoutResId = R.layout.activity_basket
    ), BackNavigationListener {

    lateinit var fragment: BasketFragment
    /**
     * Both lateinit fields are declared but never assigned in this class, and tracker is read on
     * up and back navigation.
     */
    lateinit var tracker: BasketTracker

    private var addItemParameters: BasketAddItemParameters? = null

    /**
     * The extra is read lazily, at most once, and is null if the intent has no product.
     */
    private val productParameter: BasketProductParameter? by lazy {
        intent.getParcelableExtra<BasketProductParameter?>("extra.product")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityInjector.inject(this)
        buildAddItemParameters()
        showFragment()
    }

    /**
     * The order of the branches decides precedence: when an intent carries both extras, only the
     * product is used and the cross items are ignored.
     */
    private fun buildAddItemParameters() {
        when {
            hasProductParameter() -> buildItemFromProduct()
            hasCrossItems() -> buildItemFromCrossItems()
        }
    }

    private fun buildItemFromProduct() {
        // If the product extra is present but reads as null, addItemParameters stays null.
        productParameter?.let {
            addItemParameters = BasketAddItemParameters(
                isChangeQuantityOperation = false,
                eventListName = it.listName,
                eventCategory = intent.getStringExtra("extra.event.category"),
                productCategory = it.categoryName,
                productCategoryId = it.categoryId,
                productSubcategoryName = it.subcategoryName,
                productSubcategoryId = it.subcategoryId,
                productTitle = it.title,
                sku = it.sku,
                sellerId = it.sellerId,
                price = it.priceForTracking
            )

        }

    }

    private fun buildItemFromCrossItems() {
        // The safe cast yields null when the extra is not an ArrayList, and the parameters are
        // still built with null cross items.
        val crossItems = intent.getSerializableExtra("extra.cross.items") as? ArrayList<*>
        addItemParameters = BasketAddItemParameters(
            isChangeQuantityOperation = false,
            eventCategory = intent.getStringExtra("extra.event.category"),
            crossItems = crossItems
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The tracker call and finish apply only to the home (up) button, and every item is still
        // passed to the superclass.
        if (item.itemId == android.R.id.home) {
            tracker.trackUpNavigation()
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * replace swaps out any fragment already in the container, so only this instance is shown
     * there.
     */
    private fun showFragment() {
        fragment = BasketFragment.newInstance(
            itemParameters = addItemParameters
        )

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }

    override fun onBackPressed() {
        tracker.trackBackPressed()
        super.onBackPressed()
    }

    override fun closeScreen() {
        finish()
    }

    private fun hasCrossItems(): Boolean = intent.hasExtra("extra.cross.items")
    private fun hasProductParameter(): Boolean = intent.hasExtra("extra.product")

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(ContextWrapper2(newBase, null))
    }
}
