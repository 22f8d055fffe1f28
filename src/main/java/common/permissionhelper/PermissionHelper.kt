/*
 * Runs the camera request for FaceCapturePermissionDisclaimerActivity and routes the answer to one
 * of its three callbacks. The activity must forward its onRequestPermissionsResult here.
 */
package common.permissionhelper

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import com.brasanor.magalupay.faceverification.view.FaceCapturePermissionDisclaimerActivity
import common.permission.Permission
import common.permission.PermissionChecker

/** Asks for the camera for the face capture's disclaimer and hands it the answer (as a permissions dispatcher would). */
object PermissionHelper {
    private const val REQUEST_CAMERA = 7

    fun requestPermissions(activity: FaceCapturePermissionDisclaimerActivity) {
        // Marked before asking, so PermissionChecker can tell a camera never asked for from one
        // refused for good.
        PermissionChecker.markAsked(activity, Permission.CAMERA)
        ActivityCompat.requestPermissions(activity, arrayOf(Permission.CAMERA.manifestName), REQUEST_CAMERA)
    }

    fun onRequestPermissionsResult(activity: FaceCapturePermissionDisclaimerActivity, requestCode: Int, grantResults: IntArray) {
        if (requestCode != REQUEST_CAMERA) return
        when {
            grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED } -> activity.openFaceCapture()
            // Refused while a rationale may still be shown means denied this time; otherwise the
            // system will not ask again.
            ActivityCompat.shouldShowRequestPermissionRationale(activity, Permission.CAMERA.manifestName) -> activity.onCameraDenied()
            else -> activity.onCameraNeverAskAgain()
        }
    }
}
