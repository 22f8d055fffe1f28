/*
 * Resolves the final target of a link before routing it. Marketing e-mail and mobile-site URLs are
 * fetched over HTTP so their redirects are followed, and other URIs pass through unchanged. The
 * resulting URL and the original extras go into an intent for DeepLinkActivity, which is started
 * before this activity finishes with a fade. Any failure, including the five-second fetch timeout,
 * is logged, and the activity then just finishes. The subscription is kept in a
 * CompositeDisposable.
 */
package com.brasanor.deeplink.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import java.util.concurrent.TimeUnit
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers
import app.emitters.emitError
import app.emitters.emitSuccess
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.deeplinkresources.DeepLinkLayouts
import app.deeplinkresources.DeepLinkStrings
import app.logging.logError
import dagger.android.AndroidInjection
import okhttp3.OkHttpClient
import okhttp3.Request

class DeepLinkRedirectActivity : AppCompatActivity() {

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(DeepLinkLayouts.activity_deeplink_redirect)

        // subscribeOn puts the work, including the blocking fetch, on the io scheduler. observeOn
        // delivers the intent or the error on the main thread, where startActivity and finish are
        // called.
        disposables.add(
            Single.just(intent)
                .flatMap { buildDeepLink(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { launchAndFinish(it) },
                    { onRedirectError(it) }
                )
        )
    }

    private fun onRedirectError(it: Throwable) {
        it.logError(it.message)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }

    private fun launchAndFinish(it: Intent) {
        startActivity(it)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }

    private fun buildDeepLink(it: Intent): Single<Intent> =
        Single.just(it)
            .flatMap { resolveRedirect(it) }
            .map { finalUrl ->
                toDeepLinkIntent(
                    finalUrl,
                    it
                )
            }

    // Marketing e-mail and mobile site links redirect; they are followed to get the final URL
    private fun resolveRedirect(it: Intent): SingleSource<String> {
        // The URL is fetched only when its text contains one of the two configured string
        // resources; a missing data URI skips the fetch.
        val shouldFetch = it.data != null && (isEmailMarketingUrl(it.data!!) || isBobMsiteUrl(it.data!!))

        return if (shouldFetch) {
            val deeplinkUrl = it.data?.toString() ?: ""
            fetchFinalUrl(deeplinkUrl)
        } else {
            // With no data URI this emits an empty string, which toDeepLinkIntent still parses and
            // passes on.
            val deeplinkUrl = it.data?.toString() ?: ""
            Single.just(deeplinkUrl)
        }
    }

    private fun toDeepLinkIntent(finalUrl: String, it: Intent) =
        DeepLinkActivity.createIntent(
            this,
            Uri.parse(finalUrl),
            it.extras
        )

    private fun isBobMsiteUrl(url: Uri): Boolean {
        val bobMsiteUrl = getString(DeepLinkStrings.url_deeplink_bob_msite)
        return url.toString().contains(bobMsiteUrl)
    }

    private fun isEmailMarketingUrl(url: Uri): Boolean {
        val bobMsiteUrl = getString(DeepLinkStrings.url_deeplink_emailmkt_bob)
        return url.toString().contains(bobMsiteUrl)
    }

    /**
     * The timeout raises an error when the redirect chain takes longer than five seconds, and that
     * error ends in onRedirectError.
     */
    private fun fetchFinalUrl(url: String): Single<String> = Single.create<String> { fetchRedirectUrl(url, it) }
        .subscribeOn(Schedulers.io())
        .timeout(5, TimeUnit.SECONDS)

    // Emits the URL of the last request after the client has followed the redirects
    private fun fetchRedirectUrl(
        url: String,
        emitter: SingleEmitter<String>
    ) {
        try {
            val response = OkHttpClient().newCall(Request.Builder().url(url).build()).execute()
            // The client follows redirects itself, so the request attached to the response is the
            // last hop and its URL is the final one.
            val finalUrl = response.request().url().toString()
            response.body()?.close()
            emitter.emitSuccess(finalUrl)
        } catch (exception: Exception) {
            exception.logError(exception.message)

            emitter.emitError(exception)
        }
    }
}
