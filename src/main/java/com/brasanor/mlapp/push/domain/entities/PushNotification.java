/*
 * Read-only shape shared by parsed pushes: purpose, text, optional image, category and UTM data.
 */
package com.brasanor.mlapp.push.domain.entities;

import android.support.annotation.Nullable;

public interface PushNotification {

  ExternalMessagePurpose purpose();

  String message();

  @Nullable
  String imageURL();

  @Nullable
  String categoryTrackingId();

  @Nullable
  UTMTrackingInfo utmInfo();
}
