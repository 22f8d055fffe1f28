// Stand-in for fotoapparat (camera library, not served here): the camera's settings (this stand-in's
// device camera has none to choose).
package io.fotoapparat.configuration

/**
 * Holds no settings, unlike the library's configuration.
 */
class CameraConfiguration
