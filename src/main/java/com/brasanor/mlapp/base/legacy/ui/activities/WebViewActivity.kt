/*
 * Shows a web page inside an activity, either as a plain in-app browser or as a viewer that saves
 * an invoice or bankslip to the public Downloads folder. onCreate reads the intent extras and
 * picks the mode. With openInWebView set, configureWebViewClient loads the URL and hands mailto
 * and tel links to other apps. Otherwise a Bearer Authorization header is built from the injected
 * token, and setupHtmlDownload runs through WebViewPermissions. In that mode the page HTML goes
 * through a JavaScript bridge into an .html file, PDF links go through DownloadManager, and a
 * FileObserver plus a completion receiver then open the saved file by the name from
 * composeFileName.
 */
package com.brasanor.mlapp.base.legacy.ui.activities

import android.annotation.TargetApi
import android.app.DownloadManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.FileObserver
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.content.FileProvider
import com.brasanor.component.toolbar.MlToolbarView
import com.brasanor.mlapp.base.legacy.ui.fragments.DialogData
import com.brasanor.world.model.World
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import kotlinx.android.synthetic.main.activity_simple_webview.loading
import mz.base.BaseActivity
import mz.dialog.PermissionDialog
import mz.http.HttpHeader
import mz.injection.ActivityInjector
import mz.utils.KeyboardUtils
import mz.logging.LogUtil
import mz.permission.WebViewPermissions
import mz.text.TextUtils2
import mz.toolbar.BackNavigationListener
import mz.toolbar.ToolbarConfig
import mz.webview.R

class WebViewActivity : BaseActivity(R.layout.activity_simple_webview), BackNavigationListener {

    /**
     * Filled by ActivityInjector.inject at the start of onCreate; read only to build the Bearer
     * header.
     */
    @Inject
    @JvmField
    var token: String? = null

    /**
     * Stays null in browser mode; in download mode it holds the single Authorization header that
     * is sent with both the page load and DownloadManager requests.
     */
    private var headers: List<HttpHeader>? = null
    /**
     * Built by startDownload and then enqueued by the download listener, so startDownload must run
     * before enqueue.
     */
    private var downloadRequest: DownloadManager.Request? = null
    /**
     * Started by watchDownloadsDirectory and stopped in onStop.
     */
    private var downloadObserver: FileObserver? = null

    private var url: String? = null
    private var title: String? = null
    private var orderId: String? = null
    /**
     * Chooses the file name and the toast text; false means a bankslip file named with orderId.
     */
    private var invoice: Boolean = false
    private var openInWebView: Boolean = false

    /**
     * Ends with a separator so that composed file names can be appended directly to form a full
     * path.
     */
    private val downloadsDirectory: String =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path + File.separator

    /**
     * When false, back always finishes the activity instead of walking the WebView history.
     */
    private var backActionEnabled: Boolean = true

    /**
     * Lazy so the lookup runs only after BaseActivity has inflated the layout.
     */
    private val webView: WebView by lazy { findViewById<WebView>(R.id.webview) }

    /**
     * Same inputs always give the same name, which lets the writer, observer and receiver agree on
     * it: invoice true with "pdf" gives "notafiscal.pdf"; invoice false, orderId "123" with "html"
     * gives "boleto-123.html", and a null orderId gives "boleto-null.html".
     */
    private fun composeFileName(extension: String): String {
        val name: String = if (invoice) INVOICE_NAME else "$BANKSLIP_NAME-$orderId"

        return "$name.$extension"
    }

    /**
     * Wraps the absolute path in a content URI under the FileProvider authority named in
     * resources, so another app can open it with the grant flags set in openDownloadedFile.
     */
    private fun toFileUri(path: String): Uri {
        val context = this.baseContext
        return FileProvider.getUriForFile(context, getString(R.string.file_provider_name), File(path))
    }

    /**
     * Clears an older copy so the new file can take the exact composed name that is later looked
     * up.
     */
    private fun deleteDownloadedFile(fileName: String) {
        val outputFile = File(this.downloadsDirectory + fileName)
        if (outputFile.exists()) {
            outputFile.delete()
        }
    }

    /**
     * Prepares the download request for the invoice or bankslip PDF.
     */
    private fun startDownload(url: String) {
        val uri = Uri.parse(url)
        val file = this.composeFileName("pdf")
        this.deleteDownloadedFile(file)

        // The request saves to public Downloads under the composed pdf name and shows a system
        // notification when complete; it is only built here and is enqueued by the caller.
        this.downloadRequest =
            DownloadManager.Request(uri)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, file)

        // Sends the same Authorization header used for the page, so the file request carries the
        // same credentials.
        this.headers?.forEach {
            this.downloadRequest?.addRequestHeader(it.key, it.value)
        }

        this.downloadRequest?.allowScanningByMediaScanner()

        val toastMessage: Int = if (this.invoice) {
            R.string.invoice_toast_download
        } else {
            R.string.bankslip_toast_download
        }
        Toast.makeText(this, toastMessage, Toast.LENGTH_LONG).show()
    }

    private fun upgradeToHttps(urlToConvert: String?): String? =
        if (urlToConvert != null && urlToConvert.startsWith("http://")) {
            urlToConvert.replace("http://", "https://")
        } else {
            urlToConvert
        }

    /**
     * Browser mode: loads the URL without the Authorization header and shows the spinner while
     * each page loads.
     */
    private fun configureWebViewClient() {
        this.webView.webViewClient = object : WebViewClient() {
            private fun handleUrlRedirection(view: WebView, url: String): Boolean {
                LogUtil.logDebug("handleUrlRedirection - url: $url")
                // mailto and tel links go to an outside app, and true stops the WebView from
                // loading them; every other URL returns false and loads in place.
                if (url.startsWith("mailto:") || url.startsWith("tel:")) {
                    openExternalUrl(url)
                    return true
                }
                return false
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return handleUrlRedirection(view, url)
            }

            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url: String = request.url.toString()
                return handleUrlRedirection(view, url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                loading.visibility = View.GONE

                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                loading.visibility = View.VISIBLE

                super.onPageStarted(view, url, favicon)
            }
        }

        // Loading starts only after the client is set, so the first navigation already reaches the
        // callbacks above.
        this.url?.let { this.webView.loadUrl(it) }
    }

    private fun openExternalUrl(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            // Starts nothing when no app can handle the URI; any exception is logged, not thrown.
            if (intent.resolveActivity(this.packageManager) != null) {
                startActivity(intent)
            }
        } catch (e: Exception) {
            LogUtil.logError(e)
        }
    }

    private fun watchDownloadsDirectory() {
        // Reacts to every file in Downloads that is closed after writing and whose name ends in
        // "html", but it always opens the composed html name, not the matched path.
        this.downloadObserver = object : FileObserver(downloadsDirectory) {
            override fun onEvent(event: Int, path: String?) {
                if (event == FileObserver.CLOSE_WRITE && path != null && path.endsWith(
                        "html"
                    )
                ) {
                    val fileUri = toFileUri(this@WebViewActivity.downloadsDirectory + composeFileName("html"))
                    openDownloadedFile(fileUri)
                }
            }
        }

        this.downloadObserver?.startWatching()
    }

    private fun openDownloadedFile(path: Uri) {
        val pm = this@WebViewActivity.packageManager
        val openDownloadedFile = Intent(Intent.ACTION_VIEW)
        // The grant flags give the receiving app access to the FileProvider URI for this intent
        // only.
        openDownloadedFile.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        openDownloadedFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        openDownloadedFile.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        openDownloadedFile.setData(path)

        // An html file also posts a notification so it can be reopened later; a PDF is only
        // opened. With no viewer installed, a toast is shown and posted to the UI thread because
        // FileObserver events arrive on a background thread.
        if (pm.resolveActivity(openDownloadedFile, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            if (path.toString().endsWith("html")) {
                this@WebViewActivity.showDownloadNotification(openDownloadedFile)
                startActivity(openDownloadedFile)
            } else {
                startActivity(openDownloadedFile)
            }
        } else {
            runOnUiThread {
                Toast.makeText(this@WebViewActivity, R.string.bankslip_app_not_found, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun registerDownloadReceiver() {
        // Runs on any DOWNLOAD_COMPLETE broadcast without checking its download id, and always
        // opens the composed pdf name.
        this.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val fileUri = toFileUri(this@WebViewActivity.downloadsDirectory + composeFileName("pdf"))

                openDownloadedFile(fileUri)
            }
        }, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    private fun showDownloadNotification(downloadIntent: Intent) {
        // Notification id 0 is fixed, so each new notification replaces the previous one; tapping
        // it replays the view intent.
        val pIntent = PendingIntent.getActivity(this, 0, downloadIntent, PendingIntent.FLAG_IMMUTABLE)

        (this@WebViewActivity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(
            0,
            Notification.Builder(this@WebViewActivity)
                .setContentTitle(this@WebViewActivity.composeFileName("html"))
                .setContentText(this.getString(R.string.download_complete))
                .setSmallIcon(R.drawable.ic_download)
                .setAutoCancel(true)
                .setContentIntent(pIntent)
                .notification
        )
    }

    /**
     * Download mode, reached from onCreate through
     * WebViewPermissions.setupHtmlDownloadWithPermissionCheck. It replaces any earlier
     * WebViewClient, and the interface name "HTMLOUT" must match the name used in the injected
     * script below.
     */
    fun setupHtmlDownload() {
        val downloadManager = this.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        this.webView.addJavascriptInterface(HtmlBridge(), "HTMLOUT")
        /* Once loaded, the page hands its HTML to the JavaScript bridge. */
        this.webView.webViewClient = object : WebViewClient() {
            // Any load error ends the screen after a toast, so nothing is saved for a failed page.
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                Toast.makeText(this@WebViewActivity, R.string.bankslip_error_message, Toast.LENGTH_LONG).show()
                this@WebViewActivity.finish()
            }

            // Runs after every finished navigation, so each page reached is passed to processHTML
            // again and overwrites the same html file.
            override fun onPageFinished(view: WebView, url: String) {
                this@WebViewActivity.webView.loadUrl(
                    "javascript:window.HTMLOUT.processHTML" +
                        "('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');"
                )
            }
        }

        // Converted to a map for the loadUrl overload that adds the headers to this first request.
        val headerMap = mutableMapOf<String, String>()
        this.headers?.forEach { header ->
            headerMap[header.key] = header.value
        }
        if (this.url != null) {
            this.webView.loadUrl(this.url!!, headerMap)
        }

        /* Downloads files offered by the page and opens them when done. */
        this.webView.setDownloadListener { url, _, _, _, _ ->
            this.startDownload(url)
            // Enqueues the request that startDownload has just stored in downloadRequest.
            downloadManager.enqueue(this@WebViewActivity.downloadRequest)

            // Registers a new completion receiver each time a download starts.
            this.registerDownloadReceiver()
        }
        // Watching starts right after the load begins, and processHTML can run only once the page
        // has finished, so the observer is in place before the html file is written.
        this.watchDownloadsDirectory()
    }

    /**
     * Callback to receive the downloaded HTML code from the web view and trigger its download
     * in the filesystem.
     */
    inner class HtmlBridge {
        @Suppress("unused")
        @JavascriptInterface
        fun processHTML(html: String) {
            // The text between the last "<body>" and the first "</body>" is used only as an
            // emptiness check; +6 skips the six characters of "<body>". For "<body></body>", the
            // body is empty and nothing is saved. The whole html string, not the body, is what
            // gets written.
            val body = html.substring(html.lastIndexOf("<body>") + 6, html.indexOf("</body>"))

            if (body.isNotEmpty()) {
                val file = this@WebViewActivity.composeFileName("html")
                val path = this@WebViewActivity.downloadsDirectory + file

                this@WebViewActivity.deleteDownloadedFile(file)
                val outputFile = File(path)

                try {
                    // false overwrites instead of appending. Closing the stream raises
                    // CLOSE_WRITE, which makes the observer open the file.
                    FileOutputStream(outputFile, false).use { output ->
                        output.write(html.toByteArray())
                        output.close()

                        val toastMessage: Int = if (this@WebViewActivity.invoice) {
                            R.string.invoice_toast_download
                        } else {
                            R.string.bankslip_toast_download
                        }
                        Toast.makeText(this@WebViewActivity, toastMessage, Toast.LENGTH_LONG).show()
                    }
                } catch (exception: IOException) {
                    // On a write failure the error is only logged, and the observer never fires
                    // because no html file is closed.
                    LogUtil.logError(exception)
                }
            }
        }
    }

    /**
     * Shows a fixed message and closes the screen.
     */
    fun showPermissionDeniedMessage() {
        Toast.makeText(this, "Precisamos da permissão para continuar", Toast.LENGTH_LONG).show()
        finish()
    }

    /**
     * Both dialog buttons finish the activity; the positive one also hides the soft keyboard
     * first.
     */
    fun showPermissionDialog() {
        PermissionDialog.create(
            DialogData(
                R.string.permission_alert_title,
                R.string.permission_alert_write_external_description,
                R.string.permission_alert_positive,
                R.string.permission_alert_negative
            ),
            {
                KeyboardUtils.hideSoftKeyboard(this)
                finish()
            },
            {
                finish()
            }
        ).show(supportFragmentManager, PermissionDialog.tag())
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Runs before super.onCreate so the token is set before anything in setup can read it.
        ActivityInjector.inject(this)

        super.onCreate(savedInstanceState)

        this.intent.apply {
            // The URL is upgraded to https once here, so every later load uses the upgraded value.
            this@WebViewActivity.url = this@WebViewActivity.upgradeToHttps(this.getStringExtra(EXTRA_KEY_URL))
            this@WebViewActivity.title = this.getStringExtra(EXTRA_KEY_TITLE)
            this@WebViewActivity.orderId = this.getStringExtra(EXTRA_KEY_ORDER_ID)
            this@WebViewActivity.invoice = this.getBooleanExtra(EXTRA_KEY_INVOICE, false)
            this@WebViewActivity.openInWebView = this.getBooleanExtra(EXTRA_KEY_OPEN_IN_WEBVIEW, false)
            this@WebViewActivity.backActionEnabled = this.getBooleanExtra(EXTRA_KEY_BACK_ACTION, true)
        }

        val toolbar = findViewById<MlToolbarView>(R.id.toolbar)

        toolbar.configure(
            ToolbarConfig(
                title
            )
        )

        webView.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
        }

        // Only intents from createWebViewIntent set openInWebView; invoice and order intents take
        // the download path.
        if (openInWebView) {
            configureWebViewClient()
        } else {
            // Built even when the token is null: String.format then gives "Bearer null".
            this.headers =
                mutableListOf(HttpHeader("Authorization", String.format("Bearer %s", this.token)))
            if (this.headers?.isNotEmpty() == true) {
                WebViewPermissions.setupHtmlDownloadWithPermissionCheck(this)
            } else {
                if (this.url != null) {
                    this.webView.loadUrl(this.url!!)
                }
            }
        }
    }

    /**
     * Back goes through onBackPressed so that history and backActionEnabled apply. Forward returns
     * true even when there is no forward page, so the key is always consumed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when {
            keyCode == KeyEvent.KEYCODE_BACK -> {
                this.onBackPressed()
                true
            }
            keyCode == KeyEvent.KEYCODE_FORWARD -> {
                if (this.webView.canGoForward()) {
                    this.webView.goForward()
                }
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the grant results to WebViewPermissions, which decides whether setupHtmlDownload
        // runs.
        WebViewPermissions.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    override fun onStop() {
        super.onStop()

        // Watching resumes only if setupHtmlDownload runs again.
        this.downloadObserver?.stopWatching()
    }

    override fun onBackRequested() {
        onBackPressed()
    }

    override fun onBackPressed() {
        // Goes back in page history only when there is history and back is enabled; otherwise it
        // closes.
        if (webView.canGoBack() && backActionEnabled) {
            webView.goBack()
        } else {
            finish()
        }
    }

    /**
     * Extra keys shared by the intent builders below and onCreate.
     */
    companion object {
        private const val EXTRA_KEY_TITLE = "extra.title"
        private const val EXTRA_KEY_URL = "extra.url"
        private const val EXTRA_KEY_ORDER_ID = "extra.orderid"
        private const val EXTRA_KEY_INVOICE = "extra.is.invoice"
        private const val EXTRA_KEY_OPEN_IN_WEBVIEW = "extra.open.webview"
        private const val EXTRA_KEY_BACK_ACTION = "extra.back.action"
        private const val EXTRA_WORLD = "extra.world"

        private const val BANKSLIP_NAME = "boleto"
        private const val INVOICE_NAME = "notafiscal"

        /**
         * Builds an intent for browser mode. A null or empty title is left out, so onCreate reads
         * a null title.
         */
        fun createWebViewIntent(
            origin: Context?,
            url: String?,
            title: String?,
            world: World?,
            enableBack: Boolean
        ) = Intent(origin, WebViewActivity::class.java).also {
            it.putExtra(EXTRA_KEY_URL, url)
            it.putExtra(EXTRA_KEY_OPEN_IN_WEBVIEW, true)
            it.putExtra(EXTRA_KEY_BACK_ACTION, enableBack)

            world?.let { world ->
                it.putExtra(EXTRA_WORLD, world)
            }
            title?.takeIf(String::isNotEmpty)?.let { title ->
                it.putExtra(EXTRA_KEY_TITLE, title)
            }
        }

        /**
         * Builds an intent for download mode with invoice naming; back navigation stays enabled by
         * default.
         */
        fun createInvoiceIntent(origin: Context?, uri: String?, title: String?) = Intent(
            origin,
            WebViewActivity::class.java
        ).also { createInvoiceIntent ->
            createInvoiceIntent.putExtra(EXTRA_KEY_URL, uri)
            title?.takeIf(String::isNotEmpty)?.let {
                createInvoiceIntent.putExtra(EXTRA_KEY_TITLE, it)
            }
            createInvoiceIntent.putExtra(EXTRA_KEY_INVOICE, true)
        }

        /**
         * Builds an intent for download mode with bankslip naming, where orderId becomes part of
         * the file name. JvmStatic lets Java callers use it without Companion.
         */
        @JvmStatic
        fun createOrderIntent(
            origin: Context?,
            url: String?,
            title: String?,
            orderId: String?
        ) = Intent(origin, WebViewActivity::class.java).also { createOrderIntent ->
            createOrderIntent.putExtra(EXTRA_KEY_URL, url)
            title?.takeIf(String::isNotEmpty)?.let {
                createOrderIntent.putExtra(EXTRA_KEY_TITLE, it)
            }
            createOrderIntent.putExtra(EXTRA_KEY_ORDER_ID, orderId)
        }
    }
}
