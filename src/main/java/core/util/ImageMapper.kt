/*
 * Computes the size a photo is sent at from its own size and a scale factor.
 */
package core.util

import core.frame.Frame
import core.photo.PhotoFrame
import io.fotoapparat.parameter.Resolution
import mz.image.scaleFactorFor

/** The size a photo is sent in: its own, brought down to the longest side the servers take. */
object ImageMapper {
    /**
     * Sides are truncated to whole pixels and kept at least 1: a factor of 0.5 turns 4001×1 into
     * 2000×1.
     */
    fun toFrame(photo: PhotoFrame): Frame = scaleFactorFor(Resolution(photo.width, photo.height)).let { factor ->
        Frame((photo.width * factor).toInt().coerceAtLeast(1), (photo.height * factor).toInt().coerceAtLeast(1))
    }
}
