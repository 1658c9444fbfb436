/*
 * Shows either a web page or a hosted PDF in a WebView, chosen from intent extras, and turns back
 * and up navigation into activity results for the caller. initialize reads the extras and builds
 * the target URL from a blog keyword or a web link. It then configures the WebView clients and
 * settings, and either converts a PDF to HTML or loads the URL. The screen value is shared state:
 * it picks which PDF loads, which result code back or up returns, and whether the close menu item
 * appears. The inner WebViewClient checks each page start and may finish with a result, open the
 * link in another app or send the user to LoginActivity.
 */
package com.welronor.mysynchrony.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.os.Message
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.net.toUri
import com.newrelic.agent.android.webView.WebViewInstrumentationCallbacks
import com.welronor.mysynchrony.BaseActivity
import com.welronor.mysynchrony.LoginActivity
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.databinding.ActivityWebviewBinding
import com.welronor.mysynchrony.more.MoreMenuAnalytic
import com.welronor.mysynchrony.ui.ExitConfirmationDialog
import com.welronor.mysynchrony.utils.PdfToWebViewHelper
import timber.log.Timber

class WebviewActivity : BaseActivity() {
    private lateinit var binding: ActivityWebviewBinding
    private lateinit var pdfHelper: PdfToWebViewHelper

    /**
     * Compared in every when block; a value that matches no branch falls through to the else or
     * default handling.
     */
    private var screen: String? = ""
    /**
     * Restored as the activity title once loading reaches 100%, and compared to the privacy policy
     * string to turn on the eConsent and external-link rules in onPageStarted.
     */
    private var pageTitle: String? = ""
    /**
     * While false, any page start whose URL begins with an entry of account_consumer_login_urls
     * opens LoginActivity.
     */
    private var allowConsumerLogin: Boolean = false
    /**
     * Non-null copy of screen, used only for the analytics calls.
     */
    private var screenName: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_webview
    }

    override fun initialize() {
        // The binding is inflated first, but its root is set as content only at the end of
        // initialize. The WebView is configured and loaded before it is attached.
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The CLI_MFE extra only changes the action bar title and icon here; the up-button branch
        // for CLI_MFE depends on screen instead.
        if (intent.getBooleanExtra("CLI_MFE", false)) {
            supportActionBar?.title = getString(R.string.home_cli_application)
            supportActionBar?.setIcon(R.drawable.mfe_close_icon)
        } else {
            supportActionBar?.title = getString(R.string.common_sync)
        }
        pageTitle = intent.getStringExtra("TITLE") ?: ""
        title = pageTitle
        configureWebView()
        // A blog keyword takes precedence over WEBLINK: the keyword is formatted into
        // blog_url_template and WEBLINK is ignored.
        val blogArticle =
            intent.getStringExtra("BLOG_ARTICLE_KEYWORD")
                ?: "" // Blog URL & web link are different
        screen = intent.getStringExtra("SCREEN") ?: ""
        var url =
            if (blogArticle.isEmpty()) intent.getStringExtra("WEBLINK") ?: "" else String.format(
                getString(R.string.blog_url_template),
                blogArticle
            )
        // Links without a scheme are opened over https
        val scheme = "https://"
        if (!url.startsWith("http://") && !url.startsWith(scheme)) {
            url = scheme + url
        }
        // Read again without the empty fallback, so a missing SCREEN extra leaves screen null, and
        // every when on it takes its else branch.
        screen = intent.getStringExtra("SCREEN")
        allowConsumerLogin = intent.getBooleanExtra("ALLOW_CONSUMER_CENTER_LOGIN", false)

        screenName = screen ?: ""
        with(MoreMenuAnalytic) { analyticsHelper.setPageTag(screenName) }
        analyticsHandler.setWebView(screenName)
        // Created before the when below, because loadPdf uses pdfHelper straight away.
        pdfHelper = PdfToWebViewHelper(this)

        // These screens show a hosted PDF rendered as HTML instead of the web link
        when (screen) {
            "AUTOPAY_TERMS_CONDITIONS" -> {
                loadPdf("https://images.cardservices.example/assets/makeapayment/rc/en/autopay_authorization.pdf")
            }
            "STATEMENTS" -> {
                loadPdf("https://images.cardservices.example/assets/generic/en/eConsent_document.pdf")
            }
            "NOTIFICATIONS_SCREEN" -> {
                loadPdf("https://images.cardservices.example/assets/alerts/en/text_email_policy.pdf")
            }
            else -> {
                // Any screen without a fixed PDF loads the built URL; otherwise a toast is shown
                // and the screen-specific back handling runs.
                if (!TextUtils.isEmpty(url)) {
                    loadUrl(url)
                } else {
                    Toast.makeText(
                        this,
                        getString(R.string.a11y_something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                    onBackPressed()
                }
            }
        }
        setContentView(binding.root)
    }

    private fun loadPdf(url: String) {
        // runOnUiThread keeps the WebView calls on the main thread, whichever thread the helper
        // calls back on.
        pdfHelper.generateHtmlFromPdfUrl(url) { htmlContent ->
            runOnUiThread {
                if (!htmlContent.isNullOrEmpty()) {
                    // The HTML is loaded as data with no base URL, so relative links inside it
                    // have no origin to resolve against.
                    binding.webView.loadDataWithBaseURL(
                        null,
                        htmlContent,
                        "text/html",
                        "utf-8",
                        null
                    )
                    // The rendered PDF cannot take focus and is hidden from accessibility
                    // services.
                    binding.webView.isFocusable = false
                    binding.webView.importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_NO
                } else {
                    // On an empty or null result, only a log line is written and the WebView stays
                    // blank.
                    Timber.d("Failed to generate HTML content")
                }
            }
        }
    }

    private fun configureWebView() {
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message,
            ): Boolean {
                // Hands a new WebView to the window request
                val newWebView = WebView(view.context)
                // Uses the WebViewTransport handshake: the new WebView is put in the message, and
                // sending it hands the view to the page that asked for a window.
                val transport = resultMsg.obj as WebView.WebViewTransport
                transport.webView = newWebView
                resultMsg.sendToTarget()
                // Returning true tells the WebView that a window was provided for the request.
                return true
            }

            // Shows the loading title on every progress step; at exactly 100 it hides the
            // animation and restores pageTitle.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                title = resources.getString(R.string.common_loading)
                if (100 == newProgress) {
                    binding.loadingAnimation.visibility = View.GONE
                    title = pageTitle
                }
            }
        }

        binding.webView.webViewClient = MySyncWebViewClient()
        // Together with LOAD_NO_CACHE, this makes each load fetch from the network instead of
        // reusing cached pages.
        binding.webView.clearCache(true)
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webView.clearHistory()
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.setSupportZoom(true)
        // Renders text at 70% of its default size.
        binding.webView.settings.textZoom = 70
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.displayZoomControls = true
        binding.webView.isHorizontalScrollBarEnabled = false
        binding.webView.setDownloadListener(MySyncDownLoadListener())
    }

    private fun loadUrl(url: String) {
        // The instrumentation callback is made before each loadUrl; shouldOverrideUrlLoading
        // follows the same order.
        WebViewInstrumentationCallbacks.loadUrlCalled(binding.webView)
        binding.webView.loadUrl(url)
    }

    inner class MySyncDownLoadListener : DownloadListener {
        override fun onDownloadStart(
            url: String,
            userAgent: String,
            contentDisposition: String,
            mimetype: String,
            contentLength: Long,
        ) {
            // Downloads are not saved by the app; the URL is passed in an ACTION_VIEW intent to
            // another app that can open it.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = url.toUri()
            try {
                // resolveActivity is checked first so that startActivity is called only when some
                // app can handle the URL.
                if (intent.resolveActivity(packageManager) != null) startActivity(intent)
                else {
                    Timber.d("Download blocked due to invalid or empty URL: $url")
                }
            } catch (anf: ActivityNotFoundException) {
                // Still caught here in case the handler disappears between the check and the
                // start.
                analyticsHelper.recordException(anf)
            }
        }
    }

    inner class MySyncWebViewClient : WebViewClient() {

        override fun onPageStarted(
            view: WebView,
            url: String,
            favicon: Bitmap?,
        ) {
            super.onPageStarted(view, url, favicon)

            // On the privacy policy page, reaching the accept URL (but not the decline URL)
            // finishes the activity with result 122 before the page loads further.
            if (pageTitle == resources.getString(R.string.common_privacy_policy) && url.startsWith(
                    resources.getString(R.string.eConsent_accept_url)
                ) && !url.startsWith(resources.getString(R.string.eConsent_decline_url))
            ) {
                setResult(122)
                finish()
                return
            }

            // On the privacy policy page, any other URL outside the policy and decline prefixes
            // stops loading, opens in an external app, and ends this activity.
            if (pageTitle == resources.getString(R.string.common_privacy_policy) && !url.startsWith(
                    resources.getString(R.string.privacy_policy_url)
                ) && !url.startsWith(resources.getString(R.string.eConsent_decline_url))
            ) {
                binding.webView.stopLoading()
                val openUrl = Intent(Intent.ACTION_VIEW, url.toUri())
                startActivity(openUrl)
                finish()
                return
            }

            // The login redirect does not finish this activity; FLAG_ACTIVITY_CLEAR_TOP reuses an
            // existing LoginActivity in the task if one is there.
            if (!allowConsumerLogin) {
                val accountConsumerUrls =
                    resources.getStringArray(R.array.account_consumer_login_urls)
                for (accountPageUrl in accountConsumerUrls) {
                    if (url.startsWith(accountPageUrl)) {
                        val loginIntent =
                            Intent(this@WebviewActivity, LoginActivity::class.java)
                        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(loginIntent)
                        return
                    }
                }
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // A null url throws here because of the !! operator.
            if (url!!.startsWith("tel:")) {
                // tel: links open the dialer with the number filled in and reload the current
                // page. Every other URL is loaded in this same WebView, and returning true in both
                // cases keeps the WebView from handling the URL itself.
                val intent = Intent(Intent.ACTION_DIAL, url.toUri())
                this@WebviewActivity.startActivity(intent)
                view?.reload()
                return true
            } else {
                if (view != null) {
                    WebViewInstrumentationCallbacks.loadUrlCalled(view)
                    view.loadUrl(url.toString())
                }
                return true
            }
        }
    }

    /**
     * Maps the back press to a result code per screen. AUTOPAY_TERMS_CONDITIONS finishes without
     * setting a result, and all other screens use the default back behaviour.
     */
    override fun onBackPressed() {
        when (screen) {
            "GET_HELP_SIGNING_IN" -> {
                setResult(127)
                finish()
            }
            "ACCESS_FULL_SITE" -> {
                setResult(126)
                finish()
            }
            "STATEMENTS" -> {
                setResult(124)
                finish()
            }
            "AUTOPAY_MODIFY" -> {
                setResult(124)
                finish()
            }
            "AUTOPAY_TERMS_CONDITIONS" -> {
                finish()
            }
            else -> super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The close icon is added only for BLOG and ACCESS_FULL_SITE; returning true shows the
        // menu in every case.
        if (screen == "BLOG" || screen == "ACCESS_FULL_SITE") menuInflater.inflate(
            R.menu.menu_close_icon,
            menu
        )
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up navigation sets a result code per screen and finishes. BLOG and CLI_MFE do not
            // finish directly, and unknown screens fall back to the default handling.
            android.R.id.home -> {
                when (screen) {
                    "SIGNIN_HELP_FORGOT_PASSWORD" -> {
                        setResult(127)
                        finish()
                    }
                    "SIGNIN_HELP_KNOWLEDGE_CENTER" -> {
                        setResult(127)
                        finish()
                    }
                    "ACCESS_FULL_SITE" -> {
                        setResult(126)
                        finish()
                    }
                    "TERMS_CONDITIONS" -> {
                        setResult(128)
                        finish()
                    }
                    "STATEMENTS" -> {
                        setResult(124)
                        finish()
                    }
                    "PRIVACY_POLICY_PRE_LOGIN" -> {
                        setResult(125)
                        finish()
                    }
                    "BLOG" -> {
                        // On BLOG, up steps back through the WebView history; on the first page it
                        // falls back to the default handling.
                        if (binding.webView.canGoBack()) binding.webView.goBack() else return super.onOptionsItemSelected(
                            item
                        )
                    }
                    "AUTOPAY_MODIFY" -> {
                        setResult(124)
                        finish()
                    }
                    "CLI_MFE" -> showCloseConfirmationDialog()
                    "FIND_MY_ACCOUNT" -> {
                        setResult(127)
                        finish()
                    }
                    "AUTOPAY_TERMS_CONDITIONS" -> {
                        finish()
                    }
                    else -> return super.onOptionsItemSelected(item)
                }
                return true
            }
            R.id.action_close -> {
                // Close sets result 126 only for ACCESS_FULL_SITE; on any other screen it finishes
                // without a result.
                if (screen == "ACCESS_FULL_SITE") setResult(126)
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showCloseConfirmationDialog() {
        // The state is held in a plain local, not remembered in composition, and is captured by
        // the content lambda. Dismissing hides the dialog, but the ComposeView stays added, and
        // each call adds another one.
        var isCloseDialogShown by mutableStateOf(true)

        val composeView = ComposeView(this).apply {
            setContent {
                if (isCloseDialogShown) {
                    ExitConfirmationDialog(
                        onDismiss = { isCloseDialogShown = false },
                        onConfirm = {
                            finish()
                        }
                    )
                }
            }
        }

        // The overlay fills the window on top of the existing content.
        addContentView(
            composeView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returning from an external app opened from a link or a
        // download.
        analyticsHandler.resumeFromWebView()
        with(MoreMenuAnalytic) { analyticsHelper.trackStoredPage() }
    }

}
