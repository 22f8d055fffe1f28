// Stand-in for fotoapparat (camera library, not served here): a picture being taken, handed over on the
// main thread once it is ready.
package io.fotoapparat.result

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.view.CameraView

class BitmapPhoto(val bitmap: Bitmap, val rotationDegrees: Int = 0)

class PendingResult<T>(private val produce: () -> T?) {
    /** Calls back on the main thread with the result (null when none could be made). */
    fun whenAvailable(callback: (T?) -> Unit) {
        // Builds the result on the main thread too; the library builds it in the background.
        Handler(Looper.getMainLooper()).post { callback(produce()) }
    }
}

class PhotoResult internal constructor(private val size: Resolution?, private val view: CameraView) {
    /** The picture as a bitmap, in the size [sizeTransformer] makes of the picture's. */
    fun toBitmap(sizeTransformer: (Resolution) -> Resolution = { it }): PendingResult<BitmapPhoto> =
        PendingResult { size?.let { BitmapPhoto(view.capture(sizeTransformer(it))) } }
}
