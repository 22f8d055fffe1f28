/*
 * Holds a banner's data and its optional button behind Java-style getters, plus the two actions a
 * banner can report.
 */
package mz.banner

/** The text button over a banner. */
class BannerButton(private val text: String?, private val contentDescription: String? = null) {
    fun text() = text
    fun contentDescription() = contentDescription
}

/**
 * A banner: its picture (width / height [aspectRatio]), title, button, spacing round the picture (dp,
 * rounds its corners), whether it is inset from the screen's sides and flush with what follows;
 * [label] is what a screen reader reads for it (its title when none).
 */
data class Banner(
    val title: String?,
    private val imageUrl: String,
    private val aspectRatio: Float = 1f,
    private val imageSpacing: Int = 0,
    val isInset: Boolean = false,
    private val flushBottom: Boolean = false,
    private val button: BannerButton? = null,
    val label: String? = null
) {
    fun title() = title
    fun imageUrl() = imageUrl
    fun aspectRatio() = aspectRatio
    fun imageSpacing() = imageSpacing
    fun isFlushBottom() = flushBottom
    fun button() = button
    /**
     * Falls back to the title, so it is null only when both label and title are null.
     */
    fun contentDescription() = label ?: title
}

sealed class BannerAction {
    data class Clicked(val banner: Banner) : BannerAction()
    /**
     * An object, since this action carries no banner.
     */
    object TopButtonClicked : BannerAction()
}
