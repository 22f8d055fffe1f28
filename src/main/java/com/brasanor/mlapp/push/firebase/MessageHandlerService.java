/*
 * Turns incoming Firebase messages into system notifications. The message data map, plus the
 * visible body under "notification_body", goes to the injected dispatcher, which emits parsed
 * PushNotification objects. Each one is mapped to a SplashActivity intent whose extras depend on
 * its purpose, tracked in analytics, and then shown. When an image URL is present, the image is
 * fetched with Picasso on the main thread before the notification is posted. notificationManager
 * is set in buildPush before any notification is shown, and pendingTargets is shared by all
 * instances while images load.
 */
package com.brasanor.mlapp.push.firebase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.dagger.components.PresentersInjector;
import com.brasanor.mlapp.legacy.bean.DeepLinkProductInfo;
import com.brasanor.mlapp.legacy.bean.DeepLinkingSelectionInfo;
import com.brasanor.mlapp.legacy.bean.Order;
import com.brasanor.mlapp.legacy.ui.activities.SplashActivity;
import com.brasanor.mlapp.push.domain.entities.ProductOrderPushNotification;
import com.brasanor.mlapp.push.domain.entities.ProductPushNotification;
import com.brasanor.mlapp.push.domain.entities.ProductSelection;
import com.brasanor.mlapp.push.domain.entities.ProductSelectionPushNotification;
import com.brasanor.mlapp.push.domain.entities.PushNotification;
import com.brasanor.mlapp.push.domain.entities.UTMTrackingInfo;
import com.brasanor.mlapp.push.presentation.PushNotificationDispatcher;
import com.brasanor.mlapp.utils.Preconditions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

public class MessageHandlerService extends FirebaseMessagingService {

  /**
   * Every push is posted under this one ID, so a new notification replaces the one currently
   * shown.
   */
  public static final int NOTIFICATION_ID = 2;

  @Inject PushNotificationDispatcher dispatcher;

  private NotificationManager notificationManager;
  private PresentersInjector injector;
  /**
   * Picasso holds a Target only weakly, so each anonymous Target is kept here until one of its
   * callbacks runs; without this it could be collected and the notification never shown.
   */
  private static final Set<Target> pendingTargets = new HashSet<>();

  @Override
  public void onCreate() {
    super.onCreate();
    // The dispatcher must be injected here, before onMessageReceived uses it.
    injector = MLApplication.get().coreComponent().presenters();
    injector.inject(this);
  }

  @Override
  public void onDestroy() {
    injector = null;
    super.onDestroy();
  }

  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    super.onMessageReceived(remoteMessage);
    // Only messages carrying a data map are processed; a notification-only payload with no data is
    // ignored.
    if (remoteMessage != null && remoteMessage.getData() != null) {
      Map<String, String> data = remoteMessage.getData();
      RemoteMessage.Notification notification = remoteMessage.getNotification();
      // The visible body is added only when present and non-empty, so the map handed to the
      // dispatcher also carries the text of the notification part.
      if (notification != null && !Preconditions.isNullOrEmpty(remoteMessage.getNotification().getBody())) {
          data.put("notification_body", remoteMessage.getNotification().getBody());
      }
      buildPush(remoteMessage.getData());
    }
  }

  private void buildPush(Map<String, String> message) {
    Timber.i("PUSH -> " + message);
    // Assigned before subscribing because launchNotification, reached through dispatch, reads this
    // field.
    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    // The three callbacks handle each emitted notification, a failure (only logged), and
    // completion.
    dispatcher.retrievePushNotification(message)
        .subscribe(this::dispatch, this::reportError, this::done);
  }

  final void reportError(Throwable throwable){
      Timber.d(throwable.toString());
  }

  /**
   * The intent is built first, then the push is tracked, then it is rendered with that intent as
   * its tap action.
   */
  final void dispatch(final PushNotification pushNotification) {
    Intent launchIntent = mapPushToIntent(pushNotification);
    trackNotification(pushNotification);
    renderNotification(pushNotification, launchIntent);
  }

  final void done() {
    Timber.d("PUSH DELIVERED");
  }

  private void renderNotification(PushNotification pushNotification, Intent launchIntent) {
    final String message = pushNotification.message();
    final String imageURL = pushNotification.imageURL();
    final String categoryTrackingId = pushNotification.categoryTrackingId();
    // Each PendingIntent gets a distinct request code from the clock, so Android does not hand
    // back an earlier one with stale extras. Equal intents that differ only in extras would
    // otherwise match.
    final int requestID = (int) System.currentTimeMillis();
    PendingIntent pendingIntent = PendingIntent.getActivity(this, requestID, launchIntent, 0);
    prepareNotification(message, categoryTrackingId, imageURL, pendingIntent);
  }

  private Intent mapPushToIntent(PushNotification pushNotification) {
    final Intent pushLauncherIntent = new Intent(this, SplashActivity.class);
    // Each case relies on the purpose matching the concrete subtype it casts to. Purposes not
    // listed here add only the category and action extras below.
    switch (pushNotification.purpose()) {
      case ORDER_DETAILS:
        final ProductOrderPushNotification orderPush =
            (ProductOrderPushNotification) pushNotification;
        Order order = new Order();
        order.setId(Integer.valueOf(orderPush.orderId()));
        pushLauncherIntent.putExtra("order", order);
        break;
      case PRODUCT_DETAIL:
        final ProductPushNotification productPush = (ProductPushNotification) pushNotification;
        final DeepLinkProductInfo productInfo = new DeepLinkProductInfo(productPush.productId());
        pushLauncherIntent.putExtra("product", productInfo);
        // The partner ID is passed to SplashActivity as a string extra.
        pushLauncherIntent.putExtra("partner", String.valueOf(productPush.partnerId()));
        pushLauncherIntent.putExtra("push_id", productPush.recommendationId());
        break;
      case PRODUCTS_SELECTION:
        final ProductSelectionPushNotification push =
            (ProductSelectionPushNotification) pushNotification;
        final ProductSelection selection = push.selection();
        final DeepLinkingSelectionInfo selectionInfo = new DeepLinkingSelectionInfo(selection.getProductsIds(),
          selection.getSelectionId());
        pushLauncherIntent.putExtra("selection", selectionInfo);
        break;

    }
    // The action computed here matches the one trackNotification logs, since both call
    // defineAction on the same push.
    final String pushNotificationAction = defineAction(pushNotification);
    pushLauncherIntent.putExtra("category", pushNotification.categoryTrackingId());
    pushLauncherIntent.putExtra("action", pushNotificationAction);
    return pushLauncherIntent;
  }

  private void trackNotification(PushNotification pushNotification) {
    final String message = pushNotification.message();
    final String categoryTrackingId = pushNotification.categoryTrackingId();
    final String pushNotificationAction = defineAction(pushNotification);
    Timber.i("PUSH TRACKING -> RECEBEU " + pushNotificationAction);
    // The message length is sent as the label; for example, a message of "Oferta" is tracked as
    // "6".
    TrackerManager
        .getInstance()
        .trackPush(this, categoryTrackingId, String.valueOf(message.length()));

    TrackerManager.getInstance()
        .trackEvent(this, "Push Notification", pushNotificationAction, "recebeu", true);

    UTMTrackingInfo utmTrackingInfo = pushNotification.utmInfo();
    if (utmTrackingInfo != null) {
      trackPushCampaign(utmTrackingInfo);
    }
  }

  /**
   * Order pushes map to "Transacional", and product pushes with a non-empty recommendationId map
   * to "Bobby". All other pushes, including product pushes without a recommendation, map to
   * "Promocional".
   */
  private String defineAction(PushNotification pushNotification) {
    String action;
    if (pushNotification instanceof ProductOrderPushNotification) {
      action = "Transacional";
    } else if (pushNotification instanceof ProductPushNotification) {
      final ProductPushNotification productPush = (ProductPushNotification) pushNotification;
      if (!Preconditions.isNullOrEmpty(productPush.recommendationId())) {
        return "Bobby";
      }
      action = "Promocional";
    } else {
      action = "Promocional";
    }
    return action;
  }

  /**
   * Any UTM field may be null and is still put into the map under its utm_ key. The hit is sent as
   * a non-interaction event with category "Campanha" and action "Push".
   */
  private void trackPushCampaign(UTMTrackingInfo info) {
    Map<String, String> params = new HashMap<>();
    params.put("utm_campaign", info.campaing());
    params.put("utm_source", info.source());
    params.put("utm_medium", info.medium());
    params.put("utm_term", info.term());
    params.put("utm_content", info.content());
    Tracker tracker = MLApplication.getInstance().getTracker();
    tracker.send(new HitBuilders.EventBuilder()
        .setAll(params)
        .setNonInteraction(true)
        .setCategory("Campanha")
        .setAction("Push")
        .build());
  }

  private void prepareNotification(final String message, final String category,
      final String imageUrl, PendingIntent intent) {
    // Picasso requires into(Target) to be called on the main thread, while this service receives
    // messages off it, so the load is posted to the main looper.
    if (!Preconditions.isNullOrEmpty(imageUrl)) {
      final Handler uiHandler = new Handler(Looper.getMainLooper());
      uiHandler.post(() -> {
        // The Target is kept in pendingTargets until a callback runs; the notification is shown
        // from either callback, without an image on failure.
        Target target = new Target() {
          @Override
          public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            pendingTargets.remove(this);
            launchNotification(message, category, bitmap, intent);
          }

          @Override
          public void onBitmapFailed(Drawable drawable) {
            pendingTargets.remove(this);
            Timber.e("GcmIntentService: onBitmapFailed");
            launchNotification(message, category, null, intent);
          }

          // Nothing is shown while the image loads; the notification appears only from the loaded
          // or failed callback.
          @Override
          public void onPrepareLoad(Drawable drawable) {

          }
        };
        pendingTargets.add(target);
        Picasso.with(getApplicationContext()).load(imageUrl).into(target);
      });
    } else {
      // With no image URL, the notification is posted right away with the expandable text style.
      launchNotification(message, category, null, intent);
    }
  }

  private void launchNotification(String message, String category, Bitmap bigImageBitmap,
      PendingIntent intent) {
    android.support.v4.app.NotificationCompat.Builder mBuilder =
        new android.support.v4.app.NotificationCompat.Builder(this);
    mBuilder.setSmallIcon(R.drawable.ic_notification);
    // The launcher icon is used as the large icon and the app name as the title for every push.
    Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
    String title = getString(R.string.app_name);
    mBuilder.setLargeIcon(icon)
        .setColor(ContextCompat.getColor(this, R.color.lochmara))
        .setContentTitle(title)
        .setContentText(message)
        .setAutoCancel(true)
        .setContentIntent(intent)
        .setStyle(bigImageBitmap != null ? getStyleForBigImage(bigImageBitmap, title, message)
            : getStyleForSimpleText(message));
    notificationManager.notify(MessageHandlerService.NOTIFICATION_ID, mBuilder.build());
  }

  private NotificationCompat.Style getStyleForBigImage(Bitmap image, String title,
      String summary) {
    // The expanded view shows the image with the app title and the message beneath it.
    return new NotificationCompat.BigPictureStyle().bigPicture(image)
        .setBigContentTitle(title)
        .setSummaryText(summary);
  }

  private NotificationCompat.Style getStyleForSimpleText(String message) {
    // The expanded view shows the whole message, which a single collapsed line may cut off.
    return new NotificationCompat.BigTextStyle().bigText(message);
  }
}
