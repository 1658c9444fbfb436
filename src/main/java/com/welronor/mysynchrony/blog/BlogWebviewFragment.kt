/*
 * Shows the page at R.string.blog_url in a WebView, with the loader shown as pages start and
 * hidden when they finish. Back presses, the parent OverlayFragment's toolbar navigation and the
 * menu back item all lead to popping the activity's fragment back stack. Links stay inside the
 * WebView except tel: links, which open the dialer. On resume it reports to the analytics
 * handlers.
 */
package com.welronor.mysynchrony.blog

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.addCallback

import butterknife.BindView

import com.newrelic.agent.android.instrumentation.Instrumented
import com.welronor.mysynchrony.BaseFragment
import com.welronor.mysynchrony.OverlayFragment
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.more.MoreMenuAnalytic

import kotlin.jvm.JvmField

@Instrumented
class BlogWebviewFragment : BaseFragment() {



    @BindView(R.id.webView)
    @JvmField
    var webView: WebView? = null


    private fun navigateBack() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so system back pops the back stack
        // only while the fragment is active.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            navigateBack()
        }
        (parentFragment as? OverlayFragment)?.toolbar?.let {
            it.setNavigationOnClickListener { navigateBack() }
        }
    }

    override fun getLayoutId() = R.layout.fragment_webview

    override fun getTitle() = getString(R.string.blog_title)

    override fun initViews() {
        setUpWebView()
    }

    private fun setUpWebView() {
        setHasOptionsMenu(true)
        // webView is filled by view binding, so it must be bound before initViews runs or this
        // throws.
        webView!!.run {
            loadUrl(getString(R.string.blog_url))
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, progress: Int) {
                    // Hiding at 100 percent also covers pages where onPageFinished is late; the
                    // loader may then be hidden twice.
                    if (100 == progress) {
                        hideLoading()
                    }
                }
            }
            webViewClient = WebviewClient()
            // The cache is cleared and caching disabled so each load fetches the blog again from
            // the network.
            clearCache(true)
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            clearHistory()
            settings.javaScriptEnabled = true
            settings.setSupportZoom(true)
            settings.setBuiltInZoomControls(true)
            settings.setDisplayZoomControls(true)
            isHorizontalScrollBarEnabled = false

        }
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.blog_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The back menu item goes through the activity, which reaches the back callback registered
        // in onCreate.
        if (item.itemId == R.id.webview_option_menu_back) {
            activity?.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    inner class WebviewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            hideLoading()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            showLoading()
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Dial links open the phone dialer and reload the current page; every other URL is
            // loaded in this same WebView.
            if (url?.contains("tel:")!!) {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                startActivity(intent)
                view?.reload()
            } else view?.run {
                loadUrl(url)
            }
            // Returning true means the WebView never handles navigation itself; this method
            // decides every case.
            return true
        }
    }

    override fun onResume() {
        super.onResume()
        // analyticsHandler must be set by the time the fragment resumes, or this throws.
        analyticsHandler!!.resumeFromWebView()
        with(MoreMenuAnalytic) { analyticsHelper.trackStoredPage() }
    }

}
