/*
 * The toolbar calls onSearchClicked, which runs onSearchClick; overriding neither ignores the
 * press.
 */
package mz.toolbar

/** Told when the toolbar's search (icon or field) is pressed. */
interface SearchClickListener {

    fun onSearchClick() {}

    /** What the toolbar calls. */
    fun onSearchClicked() = onSearchClick()
}
