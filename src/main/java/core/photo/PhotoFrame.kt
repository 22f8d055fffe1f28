package core.photo

import android.graphics.Bitmap
import core.frame.Frame

/** A photo the camera took, with its size. */
class PhotoFrame(val bitmap: Bitmap) : Frame(bitmap.width, bitmap.height)
