// Stand-in for fotoapparat (camera library, not served here): the camera preview. There is no camera
// device here: the preview is a plain dark surface, and a picture is what the view shows.
package io.fotoapparat.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import io.fotoapparat.parameter.Resolution

class CameraView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // A fixed dark fill, where the library's view shows the live camera preview.
        setBackgroundColor(Color.DKGRAY)
    }

    /** The sizes a picture can be taken in: the preview's own, and half of it. */
    internal fun pictureSizes(): List<Resolution> {
        val full = Resolution(width.takeIf { it > 0 } ?: DEFAULT_WIDTH, height.takeIf { it > 0 } ?: DEFAULT_HEIGHT)
        return listOf(full, Resolution(full.width / 2, full.height / 2))
    }

    /** What the preview shows, drawn at the size asked. */
    internal fun capture(size: Resolution): Bitmap {
        val bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        if (width > 0 && height > 0) {
            canvas.scale(size.width.toFloat() / width, size.height.toFloat() / height)
            draw(canvas)
        } else {
            canvas.drawColor(Color.DKGRAY)
        }
        return bitmap
    }

    private companion object {
        const val DEFAULT_WIDTH = 480
        const val DEFAULT_HEIGHT = 640
    }
}
