/*
 * Builds the basket screen's intent, carrying the product to add under extra.product; @JvmStatic
 * lets Java call it as a plain static method.
 */
package mz.basket

import android.content.Context
import android.content.Intent
import com.brasanor.mlapp.checkout.basket.ui.BasketActivity
import com.brasanor.mlapp.checkout.basket.ui.model.BasketProductParameter

/** Opens the newer basket adding a product (BasketActivity reads it from "extra.product"). */
object BasketNavigator {
    @JvmStatic
    fun intentFor(context: Context, product: BasketProductParameter): Intent =
        Intent(context, BasketActivity::class.java).putExtra("extra.product", product)
}
