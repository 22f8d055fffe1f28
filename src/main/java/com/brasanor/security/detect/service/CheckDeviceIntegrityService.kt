package com.brasanor.security.detect.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Exposes the native device integrity check through a bound service.
 */
class CheckDeviceIntegrityService : Service() {
  /**
   * Each bind gets a fresh binder; the check itself runs in native code on every call.
   */
  override fun onBind(intent: Intent): IBinder = IntegrityBinder()
}
