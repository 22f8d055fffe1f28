package app.themestyle

/** The colours a toolbar is painted with. */
data class ToolbarColors(
    val background: Int,
    val titleColor: Int,
    val iconTint: Int,
    val searchColor: Int,
    val searchBackground: Int,
    val searchRipple: Int
)
