/*
 * Shows one fixed web page in a WebView, with a menu item that goes back and a loading indicator.
 * initViews reads setupWebView, and that read loads the page and configures the view.
 * WebviewClient shows the indicator when a page starts loading. The indicator is hidden when the
 * page finishes or when the chrome client reports 100 percent progress. Links starting with tel:
 * open the phone dialer, and every other link loads in the same WebView.
 */
package com.welronor.mysynchrony.knowledgecenter

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.webView.WebViewInstrumentationCallbacks
import com.welronor.mysynchrony.BaseFragment
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.databinding.FragmentKnowledgeCenterWebviewBinding

@Instrumented
class KnowledgeCenterWebviewFragment : BaseFragment() {
    private lateinit var binding: FragmentKnowledgeCenterWebviewBinding

    /**
     * Reading this Unit-typed property runs all of this setup, so each read sets up and loads the
     * page again. It uses the lateinit binding, so it can only be read after onCreateView has
     * assigned it, or it throws.
     */
    private val setupWebView: Unit
        get() {
            setHasOptionsMenu(true)
            val myUrl: String = getString(R.string.single_site_knowledgecenter_options_webview)
            // Notifies the New Relic WebView instrumentation before each loadUrl, as
            // shouldOverrideUrlLoading does too.
            WebViewInstrumentationCallbacks.loadUrlCalled(binding.webView)
            binding.webView.loadUrl(myUrl)
            binding.webView.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    // Progress reaches 100 when the page is done, so this and onPageFinished both
                    // clear the indicator, and whichever fires first hides it.
                    if (100 == newProgress) { //page finished loading code
                        hideLoading()
                    }
                }
            }
            binding.webView.webViewClient = WebviewClient()
            binding.webView.clearCache(true)
            binding.webView.clearHistory()
            binding.webView.getSettings().javaScriptEnabled = true
            binding.webView.getSettings().supportZoom()
            binding.webView.getSettings().builtInZoomControls = true
            binding.webView.getSettings().displayZoomControls = true
            binding.webView.getSettings().domStorageEnabled = true
            binding.webView.isHorizontalScrollBarEnabled = false
        }
    override fun getLayoutId(): Int = R.layout.fragment_knowledge_center_webview
    override fun getTitle(): String = getString(R.string.profile_tab_knowledge_center)

    /**
     * Runs because setupWebView calls setHasOptionsMenu(true); without that call this menu would
     * not be shown.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_knowledge_center, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentKnowledgeCenterWebviewBinding.inflate(inflater)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the back-to-top item is handled here, by passing a back press to the activity. Any
        // other item goes to the superclass.
        return if (item.itemId == R.id.action_back_top) {
            requireActivity().onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun initViews() {
        setupWebView
    }

    /**
     * Declared inner so it can call the fragment's showLoading, hideLoading and startActivity.
     */
    @Instrumented
    inner class WebviewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            hideLoading()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            showLoading()
        }

        /**
         * The url parameter carries any URL. A null URL throws at the !! check.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean { //check protocol
            // Returning true in both branches tells the WebView not to load the URL itself. The
            // code either hands the link to the dialer or loads it by hand.
            return if (url!!.startsWith("tel:")) { //open the phone dialer
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. The WebView then reloads its current page.
                val intent = Intent("android.intent.action.DIAL", Uri.parse(url))
                startActivity(intent)
                view?.reload()
                true
            } else { //opens in same webview
                // With a null view nothing is loaded, yet true is still returned, so the link is
                // dropped.
                if (view != null) {
                    WebViewInstrumentationCallbacks.loadUrlCalled(view)
                    view.loadUrl(url)
                }
                true
            }
        }
    }
}
