/*
 * Requested carries no data; Captured carries the photo as a string.
 */
package mz.camera

/** What the selfie's orientation hands on: the customer asks for the camera, or a photo was taken (JPEG in Base64). */
sealed class CameraResult {
    object Requested : CameraResult()
    data class Captured(val value: String) : CameraResult()
}
