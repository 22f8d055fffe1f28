/*
 * Opens the URL passed in the "url" extra as a Trusted Web Activity as soon as the activity is
 * created. The launch is built with extra trusted origins from resources and a toolbar color. If
 * building or launching throws, the URL goes to a plain VIEW intent through an activity result
 * launcher instead. This activity finishes when that intent returns RESULT_OK, when the launcher
 * runs the finish runnable, or on back press.
 */
package com.brasanor.magalupay.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.trusted.TrustedWebActivityIntentBuilder
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import mz.base.BaseActivity
import common.twa.TrustedWebActivityLauncher

internal class TwaPageMpay : BaseActivity() {
    private val url by lazy {
        intent.extras?.getString(KEY_URL).orEmpty()
    }

    /**
     * Registered in a field initializer so registration happens before the activity is started, as
     * the result API requires. Only RESULT_OK finishes this activity; any other result code leaves
     * it open.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            finish()
        }
    }
    /**
     * Lazy because resources cannot be read until the activity is attached to its context.
     */
    private val trustedOrigins by lazy {
        resources.getStringArray(R.array.twa_trusted_origins).toList()
    }

    private val webActivityConfig = TrustedWebActivityLauncher.FALLBACK_STRATEGY

    private fun openTrustedWebActivity() =
        try {
            val uri: Uri = url.toUri()
            // The builder is only configured here; the launcher receives it and performs the
            // actual launch.
            val twaIntent = TrustedWebActivityIntentBuilder(uri).also {
                it.setAdditionalTrustedOrigins(trustedOrigins)
                it.setDefaultColorSchemeParams(createColorSchemeParams())
            }
            TrustedWebActivityLauncher(this).let {
                it.launch(twaIntent, createCallback(), null, createFinishRunnable(), webActivityConfig)
            }
        } catch (e: Exception) {
            // Any launch failure falls back to a plain VIEW intent
            resultLauncher.launch(Intent(Intent.ACTION_VIEW, url.toUri()))
        }

    private fun createColorSchemeParams(): CustomTabColorSchemeParams =
        CustomTabColorSchemeParams.Builder()
            .setToolbarColor(ContextCompat.getColor(this, R.color.base_slot_1))
            .build()

    private fun createCallback() = TwaCustomTabsCallback()

    /**
     * Handed to the launcher, which decides when to run it and so when this activity closes.
     */
    private fun createFinishRunnable() =
        Runnable {
            finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, including recreation with saved state.
        openTrustedWebActivity()
    }

    override fun onBackPressed() {
        finish()
    }

    private class TwaCustomTabsCallback : CustomTabsCallback() {
    }

    companion object {
        private const val KEY_URL = "url"
    }
}
