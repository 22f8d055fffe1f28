/*
 * A sealed tree naming screen parts; Bottom is the bottom navigation.
 */
package app.theming

/** The part of the screen a themed view sits in. */
sealed class ThemeSection {
    sealed class Navigation : ThemeSection() {
        object Bottom : Navigation()
    }
}
