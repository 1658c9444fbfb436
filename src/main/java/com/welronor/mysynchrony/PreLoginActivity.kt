/*
 * Hosts the pre-login screens in one fragment container. initialize() styles the toolbar, sets the
 * content view, then picks the first screen from the "PRE_LOGIN_FLOW" intent extra. Each show
 * method swaps the container's fragment and adds a back-stack entry, first popping the top entry
 * when more than one exists, so the stack never grows past two. Back presses lead to
 * showExitDialog, which either finishes the activity or asks before resetting the session and
 * popping the current screen.
 */
package com.welronor.mysynchrony

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.Fragment
import com.welronor.mysynchrony.databinding.ActivityPreLoginBinding
import com.welronor.mysynchrony.databinding.AppBarPreLoginBinding
import com.welronor.mysynchrony.forgotusername.ForgotUsernameFragment
import com.welronor.mysynchrony.login.code.EnterCodeFragment
import com.welronor.mysynchrony.login.initiate.OtpInitiateFragment
import com.welronor.mysynchrony.login.ssn.AuthSsnFragment
import com.welronor.mysynchrony.privacy.PrivacyFragment
import com.welronor.mysynchrony.support.SupportFragment
import com.welronor.mysynchrony.utils.dialog.SyfDialog

class PreLoginActivity : BaseActivity() {
    private lateinit var binding: ActivityPreLoginBinding
    private lateinit var appBarPreLoginBinding: AppBarPreLoginBinding
    lateinit var toolbar: Toolbar

    override fun getLayoutId() = R.layout.activity_pre_login

    /**
     * The toolbar is styled and passed to setSupportActionBar only after the binding's root is set
     * as content, and the flow switch runs last so fragments are placed into an attached
     * fragment_container.
     */
    override fun initialize() {
        binding = ActivityPreLoginBinding.inflate(layoutInflater)
        appBarPreLoginBinding = binding.appBarPreLogin
        toolbar = appBarPreLoginBinding.toolbar

        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white))
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.main_blue))

        setContentView(binding.root)

        setSupportActionBar(toolbar)

        toolbar.setNavigationOnClickListener { onBackPressed() }

        // Marks whichever view is the toolbar's first child at this moment as an accessibility
        // heading, so screen readers announce it as one.
        ViewCompat.setAccessibilityDelegate(toolbar.getChildAt(0), object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.isHeading = true
            }
        })

        // A missing or unknown value matches no branch, leaving the container empty and the back
        // stack at zero entries.
        when (intent.getStringExtra("PRE_LOGIN_FLOW")) {
            "OTP_SSN_SOFTNER" -> showSsnAuth()
            "OTP_INITIATE" -> showOtpInitiate()
            "OTP_ENTER_CODE" -> showEnterCode()
            "FORGOT_USERNAME" -> showForgotUsername()
            "SUPPORT" -> showSupport()
            "PRIVACY_POLICY" -> showPrivacyPolicy()
        }
    }

    /**
     * Shows the up arrow and sets the title to the forgot-username string, whichever flow calls
     * it.
     */
    private fun configureActionBar() {
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = getString(R.string.forgot_username)
        }
    }

    private fun showForgotUsername() {
        replaceFragment(ForgotUsernameFragment(), "FORGOT_USERNAME")
    }

    /**
     * popBackStack is queued before this commit, so with entries [A, B] the result is [A, C]; with
     * one entry [A] nothing is popped and it becomes [A, C].
     */
    private fun replaceFragment(fragment: Fragment, preLoginFlow: String) {
        val fragmentManager = supportFragmentManager
        if (fragmentManager.backStackEntryCount > 1) {
            fragmentManager.popBackStack()
        }
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, fragment, preLoginFlow)
        // The back-stack entry is named after the fragment class, while the tag passed to replace
        // is the flow key.
        transaction.addToBackStack(fragment.javaClass.simpleName) // add to backstack
        configureActionBar()
        transaction.commit()
    }

    private fun showEnterCode() {
        replaceFragment(EnterCodeFragment(), "OTP_ENTER_CODE")
    }

    /**
     * Uses the same pop-then-replace steps as replaceFragment, but forwards three intent extras to
     * OtpInitiateFragment as its arguments.
     */
    private fun showOtpInitiate() {
        val manager = supportFragmentManager

        if (manager.backStackEntryCount > 1) {
            manager.popBackStack()
        }

        val bundle = intent.extras
        // Needs intent extras: when they are null the cast to Boolean throws, and after this line
        // bundle is smart-cast to non-null for the next reads.
        val isEmpty =
            bundle?.getBoolean("OTP_INITIATE_PHONE_NUMBERS_EMPTY") as Boolean
        val phoneNumberList =
            bundle.getStringArrayList("OTP_INITIATE_PHONE_NUMBERS_LIST")
        val transId = bundle.getString("OTP_INITIATE_TRANS_ID")

        val fragmentArgs = Bundle()
        fragmentArgs.putBoolean("OTP_INITIATE_PHONE_NUMBERS_EMPTY", isEmpty)
        fragmentArgs.putStringArrayList(
            "OTP_INITIATE_PHONE_NUMBERS_LIST",
            phoneNumberList
        )
        fragmentArgs.putString("OTP_INITIATE_TRANS_ID", transId)

        val fragment = OtpInitiateFragment()
        fragment.arguments = fragmentArgs
        val transaction = manager.beginTransaction()
        transaction.replace(R.id.fragment_container, fragment, "OTP_INITIATE")
        transaction.addToBackStack(OtpInitiateFragment::class.java.simpleName)
        configureActionBar()
        transaction.commit()
    }

    /**
     * The message is formatted with the session's remaining login-code attempts and logged as the
     * analytics error message before any dialog appears.
     */
    private fun showExitDialog() {
        val loginCodeAttempts: String =
            String.format(
                getString(R.string.prelogin_exitdialog_message),
                session.publicState.value.loginCodeAttemptsLeft
            )

        analyticsHandler.setPageName(getString(R.string.screen_most_attributes_otp_login))
        analyticsHandler.setErrorMessage(loginCodeAttempts)
        analyticsHandler.logPageViewDirect("OTP_LOGIN")

        // The positive button only logs a click and dismisses, keeping the user on the current
        // screen; the negative button logs, resets the session and pops the current back-stack
        // entry.
        val config = SyfDialog.Config(
            body = getString(R.string.prelogin_exitdialog_title), positiveButtonText = getString(
                R.string.alert_leavepage_continue
            ), negativeButtonText = getString(
                R.string.alert_leavepage_cancel
            ),
            positiveButtonClickListener = { dialog ->
                analyticsHandler.setPageName(getString(R.string.screen_most_attributes_otp_login))
                analyticsHandler.logCategoryClick(
                    "OTP_LOGIN",
                    getString(R.string.modal),
                    getString(R.string.analytics_otp_login_primary)
                )
                dialog.dismiss()
            },
            negativeButtonClickListener =
            { dialog ->
                analyticsHandler.setPageName(getString(R.string.screen_most_attributes_otp_login))
                analyticsHandler.logCategoryClick(
                    "OTP_LOGIN",
                    getString(R.string.modal),
                    getString(R.string.analytics_otp_login_secondary)
                )
                session.reset()
                supportFragmentManager.popBackStack()
                dialog.dismiss()
            },
            positiveButtonPresent = true, negativeButtonPresent = true,
            headerImageRes = R.drawable.ic_prompt
        )
        val dialog = SyfDialog.newInstance(config)
        // With exactly one entry the activity finishes, and the dialog built above is never shown.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            dialog.showDialog(supportFragmentManager)
        }
    }

    private fun showSsnAuth() {
        replaceFragment(AuthSsnFragment(), "OTP_SSN_SOFTNER")
    }

    private fun showPrivacyPolicy() {
        replaceFragment(PrivacyFragment(), "PRIVACY_POLICY")
    }

    private fun showSupport() {
        replaceFragment(SupportFragment(), "SUPPORT")
    }

    /**
     * Traced: one entry reaches showExitDialog, which finishes; two or more entries show the
     * dialog whether or not the session is active; zero entries show the dialog when the session
     * is inactive and use the default back handling only when it is active.
     */
    override fun onBackPressed() {
        analyticsHandler.setErrorOccurred(false)
        if (supportFragmentManager.backStackEntryCount == 1) {
            showExitDialog()
        } else {
            if (session.isActive() == false) {
                showExitDialog()
            } else {
                if (supportFragmentManager.backStackEntryCount > 1) {
                    showExitDialog()
                } else {
                    super.onBackPressed()
                }
            }
        }
    }
}
