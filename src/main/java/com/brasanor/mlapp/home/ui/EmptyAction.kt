/*
 * RxJava Action whose run does nothing, for callers that need an Action.
 */
package com.brasanor.mlapp.home.ui

import io.reactivex.functions.Action

class EmptyAction : Action {
    override fun run() {
    }
}
