/*
 * Injectable wrapper that builds a new ProductRouter on each call and returns its product intent
 * for the sku, without starting it.
 */
package mz.productdetail

import android.content.Context
import android.content.Intent
import app.productrouting.ProductRouter
import javax.inject.Inject

// Opens a product's page.
class ProductDetailIntent @Inject constructor() {
    fun createIntent(context: Context, sku: String): Intent = ProductRouter().productIntent(context, sku)
}
