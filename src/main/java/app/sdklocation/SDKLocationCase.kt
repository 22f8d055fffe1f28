/*
 * Wraps the location SDK's suspending request in an RxJava Single. Each subscription starts a new
 * request, and disposing the Single cancels it. A success is emitted as is, and a failure becomes
 * the Single's error.
 */
package app.sdklocation

import android.content.Context
import com.brasanor.sdk.location.BrasaNorLocationSDK
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.rx2.rxSingle
import mz.locationresult.LocationResult

/** Asks the location SDK for the customer's place (its location screens); a place not found is an error. */
object SDKLocationCase {
    @JvmStatic
    // Unconfined: the SDK opens its screen on the caller's (main) thread, before it waits for the answer.
    fun invoke(context: Context): Single<LocationResult.Success> = rxSingle(Dispatchers.Unconfined) {
        // Each request gets its own shared flow, which keeps its last value for late collectors.
        when (val result = BrasaNorLocationSDK.requestLocation(context, null, MutableSharedFlow(replay = 1))) {
            is LocationResult.Success -> result
            is LocationResult.Failure -> throw result.error
        }
    }
}
