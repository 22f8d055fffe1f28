package core.cameraview

/** The camera preview the face capture draws into (the camera library's view). */
typealias CameraView = io.fotoapparat.view.CameraView
