/*
 * Prepares photos: JPEG encoding to Base64, rotation, and a scale factor that caps the longest
 * side at 1280. For 2560x1920 the factor is 1280/2560 = 0.5, and for 800x600 it is 1. The 1 inside
 * maxOf keeps a zero size from dividing by zero.
 */
package mz.image

import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Base64
import io.fotoapparat.parameter.Resolution
import java.io.ByteArrayOutputStream

/** The picture as JPEG, Base64-encoded (what the servers take for a photo). */
fun Bitmap.encodeToBase64(quality: Int = 90): String {
    val bytes = ByteArrayOutputStream()
    // quality runs from 0 to 100 for JPEG and defaults to 90.
    compress(Bitmap.CompressFormat.JPEG, quality, bytes)
    // NO_WRAP puts the whole encoding on one line with no line breaks.
    return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
}

/** The picture turned by the degrees given (clockwise). */
fun Bitmap.rotate(degrees: Float): Bitmap =
    Bitmap.createBitmap(this, 0, 0, width, height, Matrix().apply { postRotate(degrees) }, true)

/** The longest side a photo keeps (sent to the servers). */
private const val MAX_PHOTO_SIDE = 1280f

/** The factor that brings a picture of this size down to [MAX_PHOTO_SIDE] (1 when it is smaller). */
fun scaleFactorFor(size: Resolution): Float =
    minOf(1f, MAX_PHOTO_SIDE / maxOf(size.width, size.height, 1))
