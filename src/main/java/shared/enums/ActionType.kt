/*
 * Lists the two kinds of action a caller can name: CLOSE and WEB_VIEW.
 */
package shared.enums

enum class ActionType {
    CLOSE,
    WEB_VIEW
}
