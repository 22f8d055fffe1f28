/*
 * Answers the bound integrity query by running the native check in NativeFunctions.
 */
package com.brasanor.security.detect.service

import com.brasanor.security.NativeFunctions
import device.integrity.IDeviceIntegrity

class IntegrityBinder : IDeviceIntegrity.Stub() {
  override fun checkIntegrity(): Boolean = NativeFunctions.catchMouse()
}
