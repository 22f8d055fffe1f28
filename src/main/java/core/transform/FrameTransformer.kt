/*
 * Makes a function that scales a photo to a target size. It returns the photo itself when the size
 * already matches, and a filtered scaled copy otherwise.
 */
package core.transform

import android.graphics.Bitmap
import core.frame.Frame
import core.photo.PhotoFrame

/** Brings a photo to a size. */
object FrameTransformer {
    fun create(size: Frame): (PhotoFrame) -> Frame = { photo ->
        if (photo.width == size.width && photo.height == size.height) photo
        else PhotoFrame(Bitmap.createScaledBitmap(photo.bitmap, size.width, size.height, true))
    }
}
