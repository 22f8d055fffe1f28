/*
 * A missing, empty or whitespace-only "order.id" extra makes isValid false; any other value makes
 * it true.
 */
package mz.push

import android.os.Bundle
import javax.inject.Inject

// Tells whether a screen was opened from a push
// of the mobile API (an order's push carries "order.id").
class MobileApiPushValidation @Inject constructor() {
    fun isValid(extras: Bundle): Boolean = !extras.getString("order.id").isNullOrBlank()
}
