/*
 * Shows the recovered username and offers two ways on: opening a web page for the
 * forgotten-password flow, or handing the username back to the activity's caller. The name arrives
 * in the "USERNAME" argument set by ForgotUsernameSecurityQuestionFragment and is read in onStart,
 * so finishWithUsername uses the value loaded then. Handing it back sets activity result code 112
 * with the username as an extra and finishes the activity.
 */
package com.welronor.mysynchrony.forgotusername

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.welronor.mysynchrony.BaseFragment
import com.welronor.mysynchrony.PreLoginActivity
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.databinding.FragmentForgotUsernameStep3Binding
import com.welronor.mysynchrony.utils.MSUtils
import com.welronor.mysynchrony.webview.WebviewActivity

class FoundUsernameFragment : BaseFragment() {
    /**
     * Null until onStart reads the argument; finishWithUsername passes on whatever value it holds,
     * null included.
     */
    private var username: String? = null
    private lateinit var binding: FragmentForgotUsernameStep3Binding

    override fun getLayoutId(): Int = R.layout.fragment_forgot_username_step_3

    override fun getTitle(): String = getString(R.string.footer_button_forgot_username)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentForgotUsernameStep3Binding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Enables button1 again after openForgotPasswordWebview disabled it on tap, so it works
        // once the user comes back from the web page.
        binding.button1.isEnabled = true
        analyticsHandler?.logPageViewDirect("FORGOT_USERNAME_COMPLETE")
    }

    override fun initViews() {
        (activity as PreLoginActivity?)?.toolbar?.getChildAt(0)?.contentDescription =
            getString(R.string.accessibility_talkback_back_to_login)

        // Only DONE reaches handleImeAction and is consumed; other actions return false.
        binding.button2.setOnEditorActionListener { _, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    handleImeAction(actionId, event)
                    true
                }
                else -> false
            }
        }

        binding.button2.setOnClickListener {
            finishWithUsername()
        }

        binding.button1.setOnClickListener {
            openForgotPasswordWebview()
        }
    }

    override fun onStart() {
        super.onStart()
        username = arguments?.getString("USERNAME")
        binding.textView3.text = username
    }

    private fun openForgotPasswordWebview() {
        analyticsHandler?.logCategoryClick(
            "FORGOT_USERNAME_COMPLETE",
            getString(R.string.page_name),
            getString(R.string.event_request_forgot_password)
        )
        // A second tap cannot start another WebviewActivity until onResume enables the button
        // again.
        binding.button1.isEnabled = false

        val intent = Intent(activity, WebviewActivity::class.java)
        intent.putExtra("TITLE", getString(R.string.forgot_password_title))
        intent.putExtra("WEBLINK", getString(R.string.weblink_pre_forgot_password))
        intent.putExtra("SCREEN", "FORGOT_PASSWORD")
        startActivity(intent)
    }

    /**
     * For IME_NULL with a key event, only ACTION_DOWN is handled, so one Enter press, which sends
     * a down and an up event, finishes once. A null event is handled at once. GO and DONE always
     * hide the keyboard and finish.
     */
    private fun handleImeAction(actionId: Int?, keyEvent: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_NULL -> {
                if (keyEvent == null || keyEvent.action == KeyEvent.ACTION_DOWN) {
                    activity?.let { MSUtils.hideKeyboard(it) }
                    finishWithUsername()
                    return true
                }
                return false
            }
            EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_DONE -> {
                activity?.let { MSUtils.hideKeyboard(it) }
                finishWithUsername()
                return true
            }
            else -> {
                return false
            }
        }
    }

    private fun finishWithUsername() {
        analyticsHandler?.logCategoryClick(
            "FORGOT_USERNAME_COMPLETE",
            getString(R.string.page_name),
            getString(R.string.event_touch_return_to_login)
        )
        val intent = Intent()
        intent.putExtra("USERNAME", username)
        // Result code 112 and the USERNAME extra are what the activity's caller receives; finish()
        // then closes the whole hosting activity, not only this fragment.
        requireActivity().setResult(112, intent)
        requireActivity().finish()
    }
}
