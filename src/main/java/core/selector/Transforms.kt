package core.selector

import core.frame.Frame

/** How the face capture picks the size to take a picture in, of those the camera offers. */
object Transforms {
    /** The largest. */
    fun defaultSelector(): (Iterable<Frame>) -> Frame = { frames -> frames.maxByOrNull { it.width * it.height }!! }
}
