/*
 * A single zero-argument callback that does nothing, for wherever a () -> Unit listener is
 * required.
 */
package com.brasanor.mlapp.search.materialsearchview

object NoOpFunction : () -> Unit {
    override operator fun invoke() {
        //do nothing
    }
}
