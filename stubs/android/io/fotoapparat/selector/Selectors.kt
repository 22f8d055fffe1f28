// Stand-in for fotoapparat (camera library, not served here): picks the largest of the camera's sizes.
package io.fotoapparat.selector

import io.fotoapparat.parameter.Resolution

fun highestResolution(): (Iterable<Resolution>) -> Resolution = { sizes -> sizes.maxByOrNull { it.area }!! }
