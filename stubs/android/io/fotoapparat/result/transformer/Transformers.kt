// Stand-in for fotoapparat (camera library, not served here): scales a picture's size.
package io.fotoapparat.result.transformer

import io.fotoapparat.parameter.Resolution

fun scaled(scaleFactor: Float): (Resolution) -> Resolution = { size ->
    Resolution((size.width * scaleFactor).toInt().coerceAtLeast(1), (size.height * scaleFactor).toInt().coerceAtLeast(1))
}
