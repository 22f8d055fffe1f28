/*
 * Shows a blocking screen asking the user to update the app. It fills three labels from the update
 * checker's current info and sends the user to the store page when the button is pressed.
 * createIntent starts it in a fresh task so earlier screens are cleared. Injection must run before
 * the labels are bound, because binding reads the injected checker.
 */
package com.brasanor.updater

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import javax.inject.Inject
import mz.base.BaseActivity
import mz.context.ContextWrapper2
import dagger.android.AndroidInjection
import mz.update.AppUpdateChecker
import mz.update.R

class AppNeedUpdateActivity : BaseActivity() {
    @Inject
    lateinit var appUpdateChecker: AppUpdateChecker

    private fun bindUpdateInfo() {
        val info = appUpdateChecker.currentUpdateInfo()
        // Each field falls back on its own, so partial info mixes server text with defaults. A
        // null info uses all three bundled strings.
        findViewById<TextView>(R.id.update_subtitle).text = info?.subtitle ?: getString(R.string.update_on_store_label01)
        findViewById<TextView>(R.id.update_phrase).text = info?.phrase ?: getString(R.string.update_on_store_label02)
        findViewById<Button>(R.id.button_update_on_store).text = info?.actionLabel ?: getString(R.string.safeupdate_button_update_on_store)
    }

    private fun openStore() {
        // Implicit VIEW intent with no target component, so the system picks whichever app handles
        // the store link.
        val intent = Intent().apply {
            action = "android.intent.action.VIEW"
            data = Uri.parse("https://play.google.com/store/apps/details?id=com.example.storeapp")
        }
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_need_update)
        // Must precede bindUpdateInfo, since appUpdateChecker is lateinit and throws if read
        // before injection.
        AndroidInjection.inject(this)
        bindUpdateInfo()
        findViewById<Button>(R.id.button_update_on_store).setOnClickListener { openStore() }
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context in ContextWrapper2 before attaching it, so every context lookup
        // in this activity goes through the wrapper.
        super.attachBaseContext(ContextWrapper2(newBase, null))
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, AppNeedUpdateActivity::class.java).apply {
                // NEW_TASK allows starting from a non-activity context. CLEAR_TASK wipes the
                // existing task, so Back cannot return to previous screens.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }
    }
}
