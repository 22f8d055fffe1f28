package core.frame

/** A picture's size in pixels: what the camera can take, or what a photo is brought to. */
open class Frame(val width: Int, val height: Int)
