/*
 * Shows the terms-of-use text on an Android screen, driven by a presenter that pushes events
 * through RxJava. onCreate injects dependencies, attaches this activity as the presenter's view,
 * sets up the toolbar and requests the terms. The presenter then passes an Observable to each
 * onBind* function, and the activity subscribes on the main thread to show or hide the progress
 * bar, display the loaded text, or show an error with a retry. The text is held in termsText
 * between being stored and being shown, and the presenter is detached in onDestroy.
 */
package com.brasanor.mlapp.terms.ui

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import com.brasanor.component.toolbar.MlToolbarView
import io.reactivex.Observable
import mz.legalterms.R
import mz.messages.ErrorMessage
import mz.toolbar.BackNavigationListener
import mz.toolbar.ToolbarConfig
import mz.toolbar.ToolbarStyle
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import mz.terms.LegalTermsPresenter
import mz.terms.LegalTermsView
import mz.terms.TermsType
import mz.terms.TermsViewModel
import io.reactivex.functions.Function
import mz.base.BaseActivity
import mz.context.ContextWrapper2
import mz.logging.LogUtil
import mz.injection.ActivityInjector

class LegalTermsActivity : BaseActivity(R.layout.activity_legal_terms), LegalTermsView {

    /**
     * Filled by ActivityInjector.inject in onCreate, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: LegalTermsPresenter

    /**
     * Stays null until the first terms event arrives, and showTerms displays whatever is stored
     * here at that moment.
     */
    private var termsText: String? = null

    // Shows the error message with a retry action that reloads the terms.
    private fun showTermsError() {
        findViewById<ProgressBar>(R.id.progress_terms).visibility = View.GONE
        // The retry action makes the progress bar visible again before reloading, because the line
        // above has just hidden it.
        ErrorMessage.show(
            findViewById<AppCompatTextView>(R.id.legal_text),
            R.string.terms_error,
            R.string.terms_error_try,
            0,
            action = {
                findViewById<ProgressBar>(R.id.progress_terms).visibility = View.VISIBLE
                loadTerms()
            }
        )
    }

    private fun setupToolbar() {
        // Uses a safe call, so nothing is configured if the layout has no toolbar view.
        findViewById<MlToolbarView>(R.id.toolbar)?.let {
            it.configure(ToolbarConfig(
                title = getString(R.string.privacy_title),
                style = ToolbarStyle.CHILD)
            )

            // The toolbar's back arrow closes the screen, as the home menu item does in
            // onOptionsItemSelected.
            it.setOnBackNavigationClickListener(object : BackNavigationListener {
                override fun onBackClick() {
                    finish()
                }
            })
        }
    }

    private fun showTerms() {
        findViewById<ProgressBar>(R.id.progress_terms).visibility = View.GONE
        findViewById<AppCompatTextView>(R.id.legal_text).text = termsText
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before attach because presenter is lateinit, and attach must come
        // before loadTerms so the presenter has a view to send its events to.
        ActivityInjector.inject(this)
        presenter.attach(this)
        setupToolbar()
        loadTerms()
    }

    override fun onDestroy() {
        // Detaches before super.onDestroy so the presenter stops using this view while the
        // activity is being torn down.
        presenter.detach()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // Home still falls through to super after finish, so its return value is the result
        // reported for every item.
        return super.onOptionsItemSelected(item)
    }

    private fun storeTermsViewModel(termsViewModel: TermsViewModel) {
        this.termsText = termsViewModel.text
    }

    private fun loadTerms() {
        presenter.load(TermsType.TERMS_OF_USE)
    }

    /**
     * The error, try-again and reload bindings all subscribe the same way and each shows the error
     * message. Stream errors are only logged and completion does nothing.
     */
    override fun onBindErrorEvent(): Function<Observable<Unit>, Disposable> {
        return Function {
            // observeOn moves delivery to the main thread because every handler touches views.
            it.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { showTermsError() },
                            { t -> LogUtil.logError(t, t.message) },
                            { }
                    )
        }
    }

    override fun onBindTryAgainEvent(): Function<Observable<Unit>, Disposable> {
        return Function {
            it.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { showTermsError() },
                            { t -> LogUtil.logError(t, t.message) },
                            { }
                    )
        }
    }

    override fun onBindReloadEvent(): Function<Observable<Unit>, Disposable> {
        return Function {
            it.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { showTermsError() },
                            { t -> LogUtil.logError(t, t.message) },
                            { }
                    )
        }
    }

    override fun onBindShowProgress(): Function<Observable<Unit>, Disposable> {
        return Function {
            it.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                findViewById<ProgressBar>(R.id.progress_terms).visibility = View.VISIBLE
                            },
                            { t -> LogUtil.logError(t, t.message) },
                            { }
                    )
        }
    }

    override fun onBindHideProgress(): Function<Observable<Unit>, Disposable> {
        return Function {
            it.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { findViewById<ProgressBar>(R.id.progress_terms).visibility = View.GONE },
                            { t -> LogUtil.logError(t, t.message) },
                            { }
                    )
        }
    }

    /**
     * The terms are stored before showTerms runs because showTerms reads termsText rather than the
     * event itself.
     */
    override fun onBindTermsLoaded(): Function<Observable<TermsViewModel>, Disposable> {
        return Function {
            it.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { termsViewModel ->
                                storeTermsViewModel(termsViewModel)
                                showTerms()
                            },
                            { t -> LogUtil.logError(t, t.message) },
                            { }
                    )
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped in ContextWrapper2 before being attached, so the activity's
        // context lookups go through that wrapper.
        super.attachBaseContext(ContextWrapper2(newBase, null))
    }
}
