package core.cameraconfig

/** The face capture's camera settings (the camera library's). */
typealias CameraConfig = io.fotoapparat.configuration.CameraConfiguration
