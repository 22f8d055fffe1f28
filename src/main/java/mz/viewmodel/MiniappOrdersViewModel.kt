package mz.viewmodel

import java.io.Serializable

/** The orders a customer placed in mini-apps: one row per mini-app, handed to MiniappOrdersActivity. */
class MiniappOrdersViewModel(private val orders: List<MiniappOrderItem>) : Serializable {

    fun items(): List<MiniappOrderItem> = orders

    /** One mini-app's orders: its name and the slug that opens it. */
    data class MiniappOrderItem(val title: String, val slug: String) : Serializable
}
