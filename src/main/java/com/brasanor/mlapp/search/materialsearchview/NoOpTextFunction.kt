/*
 * A single (String) -> Unit callback that ignores its text argument.
 */
package com.brasanor.mlapp.search.materialsearchview

object NoOpTextFunction : (String) -> Unit {
    override operator fun invoke(text: String) {
        //do nothing
    }
}
