/*
 * Names the kinds of input an onboarding screen collects.
 */
package modules.screen

/** What an onboarding input screen asks for; UNKNOWN when the payload names no type. */
enum class ScreenType {
    UNKNOWN,
    NAME,
    DOCUMENT,
    EMAIL,
    PHONE
}
