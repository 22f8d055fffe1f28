/*
 * The presenter reads refreshIntent and saveIntent as streams and passes its state stream to
 * stateTransformer. The Disposable that stateTransformer returns ends the rendering. close is the
 * one member that is neither a stream nor state.
 */
package mz.presentation

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import mz.customer.CustomerBody
import mz.state.ProfileState

/** The profile screen as its presenter drives it: it asks for loads and saves, and renders the states. */
interface ProfileView {
    var state: ProfileState
    fun stateTransformer(): Function<Observable<ProfileState>, Disposable>
    fun refreshIntent(): Observable<Unit>
    fun saveIntent(): Observable<CustomerBody>
    fun close()
}
