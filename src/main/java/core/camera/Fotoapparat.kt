/*
 * Wraps the Fotoapparat camera library behind the app's Frame and PhotoFrame types. The
 * constructor turns each offered resolution into a Frame for transform, and the chosen Frame back
 * into a Resolution. start opens the session that takePicture needs, and stop ends it.
 */
package core.camera

import android.content.Context
import core.cameraconfig.CameraConfig
import core.cameraview.CameraView
import core.frame.Frame
import core.photo.PhotoFrame
import io.fotoapparat.parameter.Resolution

/** The face capture's camera: the camera library's session, its picture sizes chosen by [transform]. */
class Fotoapparat(context: Context, view: CameraView, transform: (Iterable<Frame>) -> Frame, cameraConfiguration: CameraConfig) {

    private val camera = io.fotoapparat.Fotoapparat(context, view, transformer = { sizes ->
        transform(sizes.map { Frame(it.width, it.height) }).let { Resolution(it.width, it.height) }
    }, configuration = cameraConfiguration)

    fun start() = camera.start()

    fun stop() = camera.stop()

    /** The picture being taken (none when the camera is stopped). */
    fun takePicture() = Photo { done -> camera.takePicture().toBitmap().whenAvailable { done(it?.let { photo -> PhotoFrame(photo.bitmap) }) } }

    /** A picture handed on once it is ready, on the main thread. */
    class Photo(private val take: ((PhotoFrame?) -> Unit) -> Unit) {
        /**
         * map is lazy: nothing runs until subscribe, and a null photo stays null instead of
         * reaching transform.
         */
        fun map(transform: (PhotoFrame) -> PhotoFrame) = Photo { done -> take { photo -> done(photo?.let(transform)) } }

        fun subscribe(onPhoto: (PhotoFrame?) -> Unit) = take(onPhoto)
    }
}
