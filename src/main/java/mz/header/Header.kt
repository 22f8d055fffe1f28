package mz.header

/** A screen's header: its title. */
data class Header(val title: String)
