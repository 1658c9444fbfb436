/*
 * Collects the answer to a security question during username recovery and sends it to be checked.
 * The question and the identifiers sent with the answer are read from shared fields on
 * ForgotUsernameFragment, which must be filled before this screen submits. Submitting passes this
 * fragment as the ForgotUsernameValidateAnswerCallback, so the result arrives at
 * onValidateAnswerSuccess or onValidateAnswerFailure. A success with status code "0" replaces this
 * screen with FoundUsernameFragment, which receives the username in its arguments. A failure shows
 * a message; for one code it also swaps in a new question and writes it back to the shared field.
 */
package com.welronor.mysynchrony.forgotusername

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.welronor.mysynchrony.BaseFragment
import com.welronor.mysynchrony.PreLoginActivity
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.databinding.FragmentForgotUsernameStep2Binding
import com.welronor.mysynchrony.utils.MSUtils
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.forgotcredentials.ForgotCredentialsValidateAnswerResponse
import com.welronor.synchronysdk.forgotcredentials.forgotusername.easquestion.ForgotUsernameValidateAnswerCallback
import com.welronor.synchronysdk.forgotcredentials.forgotusername.easquestion.ForgotUsernameValidateAnswerErrorResponse
import com.welronor.synchronysdk.models.common.Status

class ForgotUsernameSecurityQuestionFragment : BaseFragment(), ForgotUsernameValidateAnswerCallback {
    private lateinit var binding: FragmentForgotUsernameStep2Binding

    override fun getLayoutId(): Int = R.layout.fragment_forgot_username_step_2

    override fun getTitle(): String = getString(R.string.footer_button_forgot_username)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Kept in a lateinit field, so reading binding before this runs throws
        // UninitializedPropertyAccessException.
        binding = FragmentForgotUsernameStep2Binding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        analyticsHandler?.logPageViewDirect("FORGOT_USERNAME_2")
    }

    override fun initViews() {
        // The text comes from the shared field; if the question is null the label is set to null
        // and shows nothing.
        val question = ForgotUsernameFragment.securityQuestion
        binding.textView2.text = question?.challengeQuestionText

        (activity as PreLoginActivity?)?.toolbar?.getChildAt(0)?.contentDescription =
            getString(R.string.accessibility_talkback_back_to_forgotusername)

        binding.button.setOnClickListener {
            submitAnswer()
        }

        // Only IME_ACTION_DONE is forwarded, and it is consumed by returning true; other actions
        // return false so the system's default handling runs.
        binding.textInput.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    handleImeAction(actionId)
                    true
                }
                else -> false
            }
        }
    }

    private fun submitAnswer() {
        analyticsHandler?.logCategoryClick(
            "FORGOT_USERNAME_2",
            getString(R.string.page_name),
            getString(R.string.event_request_username)
        )

        val customerAnswer = binding.textInput.text.toString()

        // Only a zero-length answer is stopped here, so an answer made of spaces is sent as typed.
        // When it is stopped, the error shows, textView1 is hidden, imageView is shown and no
        // request starts.
        if (customerAnswer.isEmpty()) {
            analyticsHandler?.logErrorPageView("FORGOT_USERNAME_2", getString(R.string.empty_password))

            binding.inputLayout.isErrorEnabled = true
            binding.inputLayout.error = getString(R.string.errors_textinput_securityquestion_empty_error)
            binding.textView1.visibility = View.GONE
            binding.imageView.visibility = View.VISIBLE

            return
        }

        showLoading()

        // Clears any earlier empty-answer error and puts textView1 and imageView back to their
        // normal state before the request.
        binding.inputLayout.isErrorEnabled = false
        binding.inputLayout.error = ""
        binding.imageView.visibility = View.GONE
        binding.textView1.visibility = View.VISIBLE

        val username = ForgotUsernameFragment.username
        val sessionId = ForgotUsernameFragment.sessionId
        val easTransId = ForgotUsernameFragment.easTransId
        val securityQuestion = ForgotUsernameFragment.securityQuestion
        val challengeAuthQuestionId = securityQuestion?.challengeQuestionId

        // Each !! throws NullPointerException if ForgotUsernameFragment has not stored that value
        // yet. The customer's answer is sent as a string together with the id of the question it
        // answers.
        syf?.forgotUNValidateAnswer(
            this,
            username!!,
            sessionId!!,
            easTransId!!,
            challengeAuthQuestionId!!,
            customerAnswer
        )
    }

    /**
     * For GO or DONE it submits first, then hides the keyboard through MSUtils. The Boolean tells
     * the caller whether the action was handled.
     */
    private fun handleImeAction(actionId: Int?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_DONE -> {
                submitAnswer()
                MSUtils.hideKeyboard(requireActivity())
                return true
            }

            else -> {
                return false
            }
        }
    }

    override fun onValidateAnswerSuccess(response: ForgotCredentialsValidateAnswerResponse?) {
        AnalyticLogger.leaveBreadcrumb("V: Forgot-UN-Validate-Answer Success")

        val status: Status? = response?.status

        // Only status code "0" counts as success. Any other code, or a null response or status,
        // just hides the loading state without a message.
        if (status?.responseCode == "0") {
            hideLoading()

            val fragmentManager = requireActivity().supportFragmentManager
            // With more than one back-stack entry, the top entry is popped and beacon sending is
            // switched off first. For example, with two entries one is popped and the result
            // screen is pushed above the one that remains.
            if (fragmentManager.backStackEntryCount > 1) {
                analyticsHandler?.setSendBeacon(false)
                fragmentManager.popBackStack()
            }

            val ft = fragmentManager.beginTransaction()

            val foundUsernameFragment = FoundUsernameFragment()

            val args = Bundle()
            val username = response!!.username
            // The "USERNAME" key must match the key FoundUsernameFragment reads in onStart.
            args.putString("USERNAME", username)
            foundUsernameFragment.arguments = args

            ft.replace(R.id.forgot_container, foundUsernameFragment, "FORGOT_USERNAME")
            ft.addToBackStack(FoundUsernameFragment::class.java.simpleName)
            ft.commit()

        } else {
            hideLoading()
        }
    }

    override fun onValidateAnswerFailure(response: ForgotUsernameValidateAnswerErrorResponse?) {
        AnalyticLogger.leaveBreadcrumb("V: Forgot-UN-Validate-Answer Failure")

        hideLoading()

        val status = response?.status

        // The error page view is logged only when a status exists; its message comes from
        // errorHandler for that response code.
        if (status != null) {
            analyticsHandler?.logErrorPageView("FORGOT_USERNAME_2", errorHandler?.messageForResponseCode(status.responseCode))
        }

        status?.responseCode?.let {
            // Each matched code returns early. Unmatched codes, and a null status or code, fall
            // through to the general showStatusError at the end.
            when (it) {
                "10114" -> {
                    showErrorMessage(getString(R.string.forgot_un_answer_exceeded_attempts), false)
                    return
                }
                "10101" -> {
                    showLockedAccountError(status)
                    return
                }
                "10109" -> {
                    showLockedAccountError(status)
                    return
                }
                "10110" -> {
                    showStatusError(status, false)

                    // The response carries a new question to answer
                    val securityQuestion = response!!.securityQuestion
                    // Written back to the shared field so that the next submitAnswer sends the new
                    // question's id.
                    ForgotUsernameFragment.securityQuestion = securityQuestion

                    val question = securityQuestion.challengeQuestionText
                    binding.textView2.text = question

                    return
                }
            }
        }

        showStatusError(status, false)
    }
}
