/*
 * Removes a push token from the server's subscription list with a background call whose result is
 * not reported.
 */
package mz.push

import com.brasanor.mlapp.MLApplication
import com.brasanor.mlapp.legacy.storage.UserManager
import com.brasanor.mlapp.networking.payloads.output.RemovePushSubscriptionBody
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import mz.logging.LogUtil

// The device's push subscription at the servers.
class PushSubscription @Inject constructor() {

    /** Takes the device's push token (or another) off the servers' list (in the background; a failure is only logged). */
    @JvmOverloads
    fun unsubscribe(token: String? = UserManager.instance().notificationToken) {
        // With no token there is nothing to remove, so no request is made.
        if (token.isNullOrEmpty()) return
        // The request runs on the io scheduler; an error only goes to LogUtil, and the caller
        // never hears of it.
        Completable.fromAction {
            MLApplication.get().coreComponent().apigee()
                .removePushSubscription("application/json", RemovePushSubscriptionBody(token)).execute()
        }.subscribeOn(Schedulers.io()).subscribe({}, LogUtil::e)
    }
}
