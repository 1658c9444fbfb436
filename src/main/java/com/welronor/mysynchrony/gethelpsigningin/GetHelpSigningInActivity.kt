/*
 * Hosts the sign-in help screen. initialize builds the toolbar and puts SigninHelpFragment in
 * frameLayout. The activity implements that fragment's OnClickCallback, so each card tap arrives
 * in one of the four on...Click methods here. Each of those logs a click under GET_HELP_SIGNING_IN
 * and then acts: the knowledge center is swapped into the same frame on the back stack, the two
 * forgot links open WebviewActivity, and the brand selector restarts WelcomeActivity.
 */
package com.welronor.mysynchrony.gethelpsigningin

import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.welronor.mysynchrony.BaseActivity
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.databinding.ActivityGetHelpSigningInBinding
import com.welronor.mysynchrony.knowledgecenter.KnowledgeCenterWebviewFragment
import com.welronor.mysynchrony.login.welcome.WelcomeActivity
import com.welronor.mysynchrony.webview.WebviewActivity
import java.util.logging.Logger

class GetHelpSigningInActivity : BaseActivity(), SigninHelpFragment.OnClickCallback {
    private val logger: Logger = Logger.getLogger(GetHelpSigningInActivity::class.simpleName!!)
    private lateinit var binding: ActivityGetHelpSigningInBinding

    override fun getLayoutId(): Int =
        R.layout.activity_get_help_signing_in

    override fun initialize() {
        binding = ActivityGetHelpSigningInBinding.inflate(layoutInflater)
        binding.frameLayout.isFocusable = false
        binding.toolbar.setTitleTextColor(
            ContextCompat.getColor(this, R.color.textColorWhite)
        )
        binding.toolbar.setBackgroundColor(
            ContextCompat.getColor(this, R.color.primaryDark)
        )
        // The toolbar must become the support action bar before addSigninHelpFragment runs,
        // because configureActionBar reaches it through supportActionBar, whose null-safe calls
        // would otherwise do nothing.
        setSupportActionBar(binding.toolbar)
        addSigninHelpFragment()

        // Marks the toolbar's first child as a heading for accessibility services, which assumes
        // the toolbar has a child at index 0 by now.
        ViewCompat.setAccessibilityDelegate(binding.toolbar.getChildAt(0), object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.isHeading = true
            }
        })
        setContentView(binding.root)
    }

    private fun configureActionBar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = getString(R.string.signin_help)
    }

    private fun addSigninHelpFragment() {
        supportFragmentManager.beginTransaction().run {
            replace(R.id.frameLayout, SigninHelpFragment())
            // The up arrow enabled here is handled in onOptionsItemSelected.
            configureActionBar()
            commit()
        }
    }

    override fun onKnowledgeCenterClick() {
        analyticsHandler.logClick(
            "GET_HELP_SIGNING_IN",
            getString(R.string.aep_key_service),
            getString(R.string.aep_get_help_signing_in_knowledge_center)
        )

        supportFragmentManager.beginTransaction().run {
            replace(R.id.frameLayout, KnowledgeCenterWebviewFragment())
            // Putting the swap on the back stack lets back or the up arrow return to
            // SigninHelpFragment instead of closing the activity.
            addToBackStack(KnowledgeCenterWebviewFragment().javaClass.simpleName)
            commit()
        }
    }

    override fun onForgotPasswordClick() {
        analyticsHandler.logClick(
            "GET_HELP_SIGNING_IN",
            getString(R.string.aep_key_service),
            getString(R.string.aep_get_help_signing_in_forgot_password)
        )
        val intent = Intent(this@GetHelpSigningInActivity, WebviewActivity::class.java)
        intent.putExtra("TITLE", getString(R.string.forgot_password))
        intent.putExtra("WEBLINK", getString(R.string.forgot_password_link))
        intent.putExtra("SCREEN", "SIGNIN_HELP_FORGOT_PASSWORD")
        startActivity(intent)
    }

    override fun onBrandSelectorClick() {
        analyticsHandler.logClick(
            "GET_HELP_SIGNING_IN",
            getString(R.string.aep_key_service),
            getString(R.string.aep_get_help_signing_in_brand_selector)
        )
        val intent = Intent(
            applicationContext, WelcomeActivity::class.java
        )
        // CLEAR_TOP reuses an existing WelcomeActivity in the task and finishes any activities
        // above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("direct_to_brand_selector", true)
        startActivity(intent)
        // Also finishes this activity and those below it with the same affinity, so back from the
        // welcome screen cannot return here.
        finishAffinity()
    }

    override fun onForgotUsernameClick() {
        analyticsHandler.logClick(
            "GET_HELP_SIGNING_IN",
            getString(R.string.aep_key_service),
            getString(R.string.aep_get_help_signing_in_forgot_username)
        )
        val intent = Intent(this@GetHelpSigningInActivity, WebviewActivity::class.java)
        intent.putExtra("TITLE", getString(R.string.forgot_username_title))
        intent.putExtra("WEBLINK", getString(R.string.forgot_username_link))
        intent.putExtra("SCREEN", "SIGNIN_HELP_FORGOT_USERNAME")
        startActivity(intent)
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    @SuppressWarnings("deprecation")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result codes 112 and 122 are forwarded, each with its data unchanged, and then this
        // activity finishes. Any other code leaves it open.
        when(resultCode){
            112 -> {
                setResult(112, data)
                finish()
            }
            122 -> {
                setResult(122, data)
                finish()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the up arrow. Routing it to onBackPressed first pops the knowledge
        // center fragment if it is on the back stack, and only otherwise closes the activity.
        if(item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        // This runs on every resume, so coming back from WebviewActivity logs a new page view.
        super.onResume()
        analyticsHandler.logPageView(
            "GET_HELP_SIGNING_IN"
        )
    }

}
