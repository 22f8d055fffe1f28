package mz.module

/** What a card of a module asks for when it is tapped: its action. */
data class Command<T>(val action: T)

/** A module's margins, in dp. */
data class Margin(val left: Int = 0, val top: Int = 0, val right: Int = 0, val bottom: Int = 0)

/** How a module is laid out. */
data class ComponentConfig(val margin: Margin? = null)
