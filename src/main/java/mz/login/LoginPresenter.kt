/*
 * Keeps the login state in a relay that the view renders, and reacts to the view's ready and gone
 * events. attach must run before update has any effect, and release ends every subscription that
 * attach made.
 */
package mz.login

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Drives the login host: when it is ready it closes at once for a user already signed in, else connects the
 * social sign-ins; when it goes away it disconnects them. The host renders the states through its transformer.
 */
class LoginPresenter @Inject constructor() {

    private val disposables = CompositeDisposable()
    private val states = BehaviorRelay.create<LoginState>()

    fun attach(view: LoginView) {
        // The relay is seeded before the transformer subscribes, so it replays the initial state
        // to the view at once.
        states.accept(view.initialState())
        disposables.add(view.stateTransformer().apply(states))
        disposables.add(view.resultEvents().subscribe { host ->
            if (!host.handleRegisteredUser()) {
                host.connectGoogleSignIn()
                host.connectFacebookSignIn()
            }
        })
        disposables.add(view.stateEvents().subscribe { host ->
            host.disconnectGoogleSignIn()
            host.disconnectFacebookSignIn()
        })
    }

    /** A step moved the login on. */
    fun update(state: LoginState) = states.accept(state)

    /**
     * clear rather than dispose, so the same presenter can attach again later.
     */
    fun release() = disposables.clear()
}
