/*
 * Receives Firebase Cloud Messaging callbacks and fans them out to the app's push helpers.
 * Injection in onCreate fills the lateinit fields before Firebase delivers any message or token.
 * Each incoming message goes first to PushHelper and then to the Firebase integration. A new token
 * is stored in the session, registered as the AppsFlyer uninstall token, refreshed in PushHelper
 * and followed by a push resubscription, with any failure logged instead of thrown.
 */
package com.brasanor.push.providers

import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import modules.firebase.FirebaseIntegration
import mz.injection.Injector
import mz.logging.LogUtil
import modules.pushsdk.PushHelper
import mz.session.SessionManager
import modules.subscription.PushSubscription
import javax.inject.Inject

@Suppress("UNUSED")
class MlMessageHandlerService : FirebaseMessagingService() {

    @Inject
    lateinit var userManager: SessionManager
    @Inject
    lateinit var pushSubscription: PushSubscription
    @Inject
    lateinit var firebaseIntegration: FirebaseIntegration

    override fun onCreate() {
        super.onCreate()
        // Must run here, before any callback, because the lateinit fields throw
        // UninitializedPropertyAccessException if they are read before injection.
        Injector.inject(this)
    }

    /**
     * Called when a new message is received from Firebase.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        PushHelper.handleMessage(applicationContext, remoteMessage)
        firebaseIntegration.onMessageReceived(remoteMessage)
    }

    /**
     * Called when a new FCM registration token is generated.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        refreshFcmToken(token)
    }

    private fun refreshFcmToken(token: String) {
        // Steps run in order and the first exception skips the rest: if updateFcmToken throws,
        // neither the uninstall token nor the subscription is updated; the error is only logged,
        // so the callback returns normally.
        try {
            LogUtil.log("FCM-TOKEN - $token")
            userManager.updateFcmToken(token)
            registerUninstallToken(token)
            pushSubscription.subscribe()
        } catch (e: Exception) {
            LogUtil.logError(RefreshFCMTokenError(e), "Error on refresh token FCM - Error: ${e.message}")
        }
    }

    private fun registerUninstallToken(token: String) {
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
        PushHelper.refreshToken(application)
    }

    /**
     * Wrapping keeps the original exception as the cause, so the logged error carries its stack
     * trace.
     */
    class RefreshFCMTokenError(cause: Exception) : RuntimeException(cause)
}
