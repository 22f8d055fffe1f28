/*
 * Runs a captured photo frame through a FrameTransformer built from it and casts the result back
 * to PhotoFrame.
 */
package com.brasanor.magalupay.faceverification.view

import core.photo.PhotoFrame
import core.transform.FrameTransformer
import core.util.ImageMapper

internal object PhotoTransform : (PhotoFrame) -> PhotoFrame {

    override fun invoke(photoFrame: PhotoFrame) =
        FrameTransformer.create(ImageMapper.toFrame(photoFrame)).invoke(photoFrame) as PhotoFrame
}
