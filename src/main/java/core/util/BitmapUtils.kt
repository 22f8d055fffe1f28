/*
 * Rotates face-capture photos and writes them as JPEG temporary files, returning each file's path.
 */
package core.util

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import mz.image.rotate
import mz.logging.LogUtil

/** The face capture's photos: turned, and kept in a file until sent. */
object BitmapUtils {
    fun rotate(bitmap: Bitmap, degrees: Float): Bitmap = bitmap.rotate(degrees)

    /** The photo as a JPEG file in the temporary folder (the app's cache); its path (null when it could not be written). */
    fun saveToFile(bitmap: Bitmap): String? = try {
        // Each call makes a new, uniquely named file at JPEG quality 90. Only an IOException is
        // caught, and it is turned into null.
        File.createTempFile("face_capture", ".jpg").also { file ->
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }.path
    } catch (e: java.io.IOException) {
        LogUtil.e(e)
        null
    }
}
