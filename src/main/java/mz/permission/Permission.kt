/*
 * Names the device permissions the screens ask for, each with the manifest string it maps to, and
 * the states a permission check can end in.
 */
package mz.permission

import android.Manifest

/** A device permission the wallet's screens ask for. */
enum class Permission(val manifestName: String) {
    CAMERA(Manifest.permission.CAMERA)
}

/**
 * Whether a permission is granted; else whether the app may ask for it (not asked yet, or refused once), or the
 * customer refused it for good (only the device's settings can grant it); unknown where no screen can tell.
 */
enum class PermissionState {
    GRANTED,
    NEED_ASK,
    DENIED,
    UNKNOWN
}
