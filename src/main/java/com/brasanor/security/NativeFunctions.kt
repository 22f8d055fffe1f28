package com.brasanor.security

/**
 * Utility for native code.
 */
object NativeFunctions {

  /**
   * Loads the native library once, on first access to this object, before any external call runs.
   */
  init {
    System.loadLibrary("brasanor")
  }

  /**
   * Runs the native device integrity check.
   */
  external fun catchMouse(): Boolean

}
