// Stand-in for fotoapparat (camera library, not served here): the camera session of a CameraView. No
// camera device exists here, so a picture is the preview view as it shows, in the size the selector picks.
package io.fotoapparat

import android.content.Context
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.result.PhotoResult
import io.fotoapparat.view.CameraView

class Fotoapparat(
    private val context: Context,
    private val view: CameraView,
    private val transformer: (Iterable<Resolution>) -> Resolution,
    private val configuration: CameraConfiguration = CameraConfiguration()
) {
    private var started = false

    fun start() {
        // Only sets a flag, where the library opens the camera and starts its preview.
        started = true
    }

    fun stop() {
        started = false
    }

    /** A picture of what the camera shows now; none when the camera is stopped. */
    fun takePicture(): PhotoResult {
        val size = transformer(view.pictureSizes())
        return PhotoResult(if (started) size else null, view)
    }
}
