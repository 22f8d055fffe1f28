/*
 * Gives AspectRatioImageView a setter function for its aspectRatio property, which assigns the
 * ratio unchanged.
 */
package com.brasanor.component.productwindowdisplay

import com.brasanor.foundation.component.aspectratioimageview.AspectRatioImageView

/** The picture's width / height. */
fun AspectRatioImageView.setAspectRatio(ratio: Float) {
    aspectRatio = ratio
}
