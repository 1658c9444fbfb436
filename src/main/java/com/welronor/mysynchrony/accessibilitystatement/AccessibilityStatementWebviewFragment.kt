/*
 * Shows a fixed accessibility statement page in a WebView, with a close menu item that goes back.
 * onCreateView inflates the binding that setUpWebView later configures, so initViews must run
 * after it or the lateinit binding throws. The loading indicator appears when a page starts and is
 * hidden when the page finishes or progress reaches 100.
 */
package com.welronor.mysynchrony.accessibilitystatement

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
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.welronor.mysynchrony.BaseFragment
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.databinding.FragmentAccessibilityStatementWebviewBinding

class AccessibilityStatementWebviewFragment : BaseFragment() {
    /**
     * Set only in onCreateView; every other member reads it.
     */
    private lateinit var binding: FragmentAccessibilityStatementWebviewBinding

    override fun getLayoutId() = R.layout.fragment_accessibility_statement_webview

    override fun getTitle() = getString(R.string.advocacy_accessibility)

    override fun initViews() = setUpWebView()

    private fun setUpWebView() {
        setHasOptionsMenu(true)
        binding.webView.loadUrl("https://www.bank.example/accessibility/?UISCode=0000000&sitecode=exampleapp")
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Progress reaching 100 also hides the indicator, alongside onPageFinished, so
                // whichever fires first clears it.
                if (100 == newProgress) {
                    hideLoading()
                }
            }
        }
        binding.webView.webViewClient = WebviewClient()
        // Clearing the cache and using LOAD_NO_CACHE make each load fetch the page from the
        // network instead of stored copies.
        binding.webView.clearCache(true)
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webView.clearHistory()
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.supportZoom()
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.displayZoomControls = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.isHorizontalScrollBarEnabled = false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.learn_more_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Close acts like the back button; any other item goes to the default handling.
        return if (item.itemId == R.id.menu_close) {
            requireActivity().onBackPressed()
            true
        } else
            super.onOptionsItemSelected(item)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAccessibilityStatementWebviewBinding.inflate(inflater)
        return binding.root
    }

    inner class WebviewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Phone links open the dialer instead of loading in the web view
            return if (url?.startsWith("tel:")!!) {
                startActivity(
                    Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse(url)
                    )
                )
                // After the number goes to the dialer, the current page reloads, and returning
                // true stops the WebView from loading the tel: link.
                view?.reload()
                true
            } else {
                // Every other link loads in this same WebView, and returning true suppresses the
                // default handling.
                view?.loadUrl(url)
                true
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // Each navigation shows the indicator again, including loads started from
            // shouldOverrideUrlLoading.
            showLoading()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            hideLoading()
        }
    }
}
