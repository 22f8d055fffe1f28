package mz.icon

/** The kind of an icon the server sends (com.brasanor.component.model.Icon); NONE when it sends none. */
enum class IconType { NONE }
