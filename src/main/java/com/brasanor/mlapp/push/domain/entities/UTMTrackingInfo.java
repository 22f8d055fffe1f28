/*
 * Immutable set of optional UTM campaign fields, any of which may be null; MessageHandlerService
 * copies them into an analytics event.
 */
package com.brasanor.mlapp.push.domain.entities;

import android.support.annotation.Nullable;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface UTMTrackingInfo {

  @Nullable
  String source();

  @Nullable
  String campaing();

  @Nullable
  String content();

  @Nullable
  String medium();

  @Nullable
  String term();
}
