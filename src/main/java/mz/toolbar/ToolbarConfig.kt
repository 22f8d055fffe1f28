/*
 * Holds every setting a screen's toolbar needs in one immutable value, with defaults for a plain
 * child screen: a back button, no actions, no header or overflow entries, and fixed scrolling. The
 * primary constructor is the canonical form, and @JvmOverloads gives Java callers its
 * leading-argument overloads. The secondary constructors only rename and reorder arguments for
 * different callers, and all of them end in the primary one. Where a constructor takes both a
 * title and a subtitle, the subtitle shows only when the title is null, so (null, "Order") shows
 * "Order". In the seven-argument form an explicit toolbarStyle overrides style. The last form puts
 * one icon on both search and basket.
 */
package mz.toolbar

import android.view.View
import app.toolbar.ScrollBehavior

/**
 * What a screen's toolbar shows: title, navigation button, which actions (search, share, basket)
 * and how, an optional header view under it, overflow entries, and how it scrolls.
 */
data class ToolbarConfig @JvmOverloads constructor(
    val title: CharSequence? = null,
    val style: ToolbarStyle = ToolbarStyle.CHILD,
    val searchIcon: ToolbarIcon = ToolbarIcon.HIDDEN,
    val basketIcon: ToolbarIcon = ToolbarIcon.HIDDEN,
    val shareIcon: ToolbarIcon = ToolbarIcon.HIDDEN,
    val searchHint: CharSequence? = null,
    val header: View? = null,
    val menuItems: List<ToolbarMenuItem> = emptyList(),
    val flat: Boolean = false,
    val rainbowVisible: Boolean = false,
    val scrollBehavior: ScrollBehavior = ScrollBehavior.FIXED
) {
    /** The same toolbar, named as the screens with a left (search), middle (share) and right (basket) action name it. */
    constructor(
        title: CharSequence? = null,
        subtitle: CharSequence? = null,
        leftIcon: ToolbarIcon,
        middleIcon: ToolbarIcon = ToolbarIcon.HIDDEN,
        rightIcon: ToolbarIcon = ToolbarIcon.HIDDEN,
        style: ToolbarStyle = ToolbarStyle.CHILD,
        toolbarStyle: ToolbarStyle = style
    ) : this(title = title ?: subtitle, style = toolbarStyle, searchIcon = leftIcon, shareIcon = middleIcon, basketIcon = rightIcon)

    /**
     * Style comes first here; every setting but the title keeps its default.
     */
    constructor(toolbarStyle: ToolbarStyle, title: CharSequence?) : this(title = title, style = toolbarStyle)

    /** Title (or subtitle), flat or not, and the search and basket actions, as a Java screen names them. */
    constructor(title: CharSequence?, subtitle: CharSequence?, flat: Boolean, searchIcon: ToolbarIcon, basketIcon: ToolbarIcon) :
        this(title = title ?: subtitle, searchIcon = searchIcon, basketIcon = basketIcon, flat = flat)

    /** The same, with the navigation button's style (a modal's close), as the checkout.common popup names it. */
    constructor(title: CharSequence?, subtitle: CharSequence?, flat: Boolean, searchIcon: ToolbarIcon, basketIcon: ToolbarIcon,
                style: ToolbarStyle) :
        this(title = title ?: subtitle, style = style, searchIcon = searchIcon, basketIcon = basketIcon, flat = flat)

    /** A title and the navigation button's rule (back, close or none), as the notification settings name them. */
    constructor(title: CharSequence?, navigationRule: ToolbarStyle, subtitle: CharSequence? = null) :
        this(title = title ?: subtitle, style = navigationRule)

    /** A title, the search and basket actions' icon, the navigation button's role and overflow entries. */
    constructor(title: CharSequence?, icon: ToolbarIcon, role: ToolbarStyle, options: List<ToolbarMenuItem>) :
        this(title = title, style = role, searchIcon = icon, basketIcon = icon, menuItems = options)

    /**
     * A read-only alias of style for callers that call it the navigation style; copy and equality
     * still go through style.
     */
    val navigationStyle: ToolbarStyle
        get() = style
}
