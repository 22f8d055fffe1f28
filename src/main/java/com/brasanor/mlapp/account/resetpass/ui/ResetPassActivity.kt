/*
 * An activity that runs the reset-password flow. It reads a reset hash and a deep-link flag from
 * intent extras and injects its dependencies. It then hands the toolbar and a single ResetPassStep
 * to ResetPassPresenter, which also provides the back handler and toolbar view. When the password
 * changes, it shows a success toast, starts the screen the router returns, and finishes.
 */
package com.brasanor.mlapp.account.resetpass.ui

import android.content.Context
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.brasanor.component.toolbar.MlToolbarView

import javax.inject.Inject

import mz.base.BaseActivity
import mz.context.ContextWrapper2
import mz.login.R
import mz.resetpass.ResetPassStep
import mz.router.ScreenRouter
import mz.stepper.BackHandler
import mz.stepper.ResetPassPresenter
import mz.stepper.ResetPassView
import mz.stepper.ToolbarStep

class ResetPassActivity : BaseActivity(R.layout.activity_login), ResetPassView {

  override val backHandler: BackHandler get() = presenter.backHandler

  override val toolbarView: MlToolbarView? get() = presenter.toolbarView

  @Inject
  lateinit var screenRouter: ScreenRouter

  private val presenter = ResetPassPresenter()

  /**
   * Read on first use. It is an empty string when there is no intent, the extra is missing, or the
   * extra is null.
   */
  private val resetHash by lazy {
    if (intent == null || !intent.hasExtra("extra.reset.pass.hash")) {
      return@lazy ""
    }

    intent.getStringExtra("extra.reset.pass.hash") ?: ""
  }

  /**
   * Read on first use. It is false when there is no intent or the extra is missing.
   */
  private val deepLinkFlag by lazy {
    if (intent == null || !intent.hasExtra("extra.from.deep.link")) {
      return@lazy false
    }

    intent.getBooleanExtra("extra.from.deep.link", false)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection runs before setupToolbar, and screenRouter is only read later in openNextScreen.
    dagger.android.AndroidInjection.inject(this)

    setupToolbar(
      this, findViewById(R.id.toolbar),
      arrayListOf(
        ResetPassStep(resetHash, deepLinkFlag)
      )
    )
  }

  override fun attachBaseContext(newBase: Context) {
    // The base context is wrapped before the activity uses it, so every resource lookup goes
    // through ContextWrapper2.
    super.attachBaseContext(ContextWrapper2(newBase, null))
  }

  override fun onPasswordChanged() {
    Toast.makeText(this, R.string.change_pwd_success, Toast.LENGTH_LONG).show()

    openNextScreen()
  }

  override fun onBackPressed() {
    // When the presenter's handler reports it can go back, the default back handling runs;
    // otherwise the activity finishes.
    if (backHandler.canGoBack()) {
      return super.onBackPressed()
    }

    finish()
  }

  override fun onCancel() = finish()

  private fun openNextScreen() {
    startActivity(screenRouter.nextScreen().createIntent(this))
    // Finishing after starting the next screen removes the reset screen from the back stack.
    finish()
  }

  fun setupToolbar(activity: AppCompatActivity, mlToolbar: MlToolbarView?, steps: List<ToolbarStep<*>>) {
    presenter.attach(activity, mlToolbar, steps)
  }
}
