/*
 * LoginPresenter drives the host through this interface. The host supplies the initial state and a
 * transformer that subscribes to the presenter's states, and it emits itself on its ready and gone
 * events so the presenter can call back into it.
 */
package mz.login

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function

/** The login host as its presenter and steps drive it. */
interface LoginView {
    fun initialState(): LoginState
    fun stateTransformer(): Function<Observable<LoginState>, Disposable>
    /** Sent when the host goes away. */
    fun stateEvents(): Observable<LoginView>
    /** Sent when the host is ready for the login's result. */
    fun resultEvents(): Observable<LoginView>
    /** True when the user is signed in already (the host has closed then). */
    fun handleRegisteredUser(): Boolean
    /** Opens the app's login screen (by e-mail in the checkout, else with the social accounts), for the host's result. */
    fun openLogin(data: String)
    /**
     * The presenter calls the connect methods only when no user is signed in yet.
     */
    fun connectGoogleSignIn()
    fun connectFacebookSignIn()
    fun disconnectGoogleSignIn()
    fun disconnectFacebookSignIn()
    /** The user signed in. */
    fun onLoginDismissed()
    fun onLoginCancelled()
}
