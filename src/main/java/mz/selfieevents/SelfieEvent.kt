/*
 * Marker interfaces for the camera component's events. Only PhotoReady carries data, a nullable
 * path; Retake, Done and Back carry none.
 */
package mz.selfieevents

/**
 * What the selfie step reads of its camera component: the component's own commands (mz.selfie.Selfie.Command)
 * are these events: its confirm hands the photo (JPEG in Base64) as [PhotoReady.path].
 */
interface SelfieEvent {
    interface PhotoReady : SelfieEvent {
        val path: String?
    }
    interface Retake : SelfieEvent
    interface Done : SelfieEvent
    interface Back : SelfieEvent
}
