/*
 * A recommendation holding only a title, empty by default, and Serializable.
 */
package mz.recommendation

import java.io.Serializable

data class Recommendation(val title: String = "") : Serializable
