/*
 * Reacts to a Firebase token refresh by storing the new token locally and then asking the
 * application to register push. Any failure along the way is logged and swallowed, so a refresh
 * never crashes the service.
 */
package com.brasanor.mlapp.push.firebase;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.legacy.storage.UserManager;

import timber.log.Timber;

public class DeviceIdentificationService extends FirebaseInstanceIdService {

  @Override
  public void onTokenRefresh() {
    registerForPush();
  }

  private void registerForPush() {
    try {
      String token = FirebaseInstanceId.getInstance().getToken();
      Timber.d("FCM-TOKEN - refreshed");
      // The old token must be read before saveNotificationToken overwrites it, because it is what
      // registerPushToken receives.
      String replaced = UserManager.instance().getNotificationToken();
      UserManager.instance().saveNotificationToken(token);
      MLApplication.get().registerPushToken(replaced);
    } catch (Exception e) {
      Timber.e("FCM-TOKEN - error " + e.getMessage());
    }
  }
}
