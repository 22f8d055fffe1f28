package mz.push

import android.os.Bundle
import javax.inject.Inject

// Written for the k4hh part (issue 15): missing in the tree. Tells whether a screen was opened from a push
// of the mobile API (an order's push carries "order.id").
class MobileApiPushValidation @Inject constructor() {
    fun isValid(extras: Bundle): Boolean = !extras.getString("order.id").isNullOrBlank()
}
