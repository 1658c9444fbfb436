/*
 * Runs the first step of username recovery: it gathers an account number, an optional CVV, an SSN
 * and a date typed as MM/DD/YYYY, then submits them. One TextWatcher serves both the account and
 * date fields. On the account side, once 8 characters exist it asks the SDK whether the card is a
 * dual card, which decides if the CVV row is shown. On the date side it inserts slashes and
 * leading zeros as the user types. Submitting validates the fields and then calls the SDK. A
 * verify success with code "0" stores the returned security question, transaction id and session
 * id in the companion object before replacing the screen with
 * ForgotUsernameSecurityQuestionFragment.
 */
package com.welronor.mysynchrony.forgotusername

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.welronor.mysynchrony.BaseFragment
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.databinding.FragmentForgotUsernameStep1Binding
import com.welronor.mysynchrony.utils.FieldValidationUtils
import com.welronor.mysynchrony.utils.MSUtils
import com.welronor.synchronysdk.accountservice.plcc_dc.PLCCDCCallback
import com.welronor.synchronysdk.accountservice.plcc_dc.PLCCDCErrorResponse
import com.welronor.synchronysdk.accountservice.plcc_dc.PLCCDCResponse
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.forgotcredentials.ForgotCredentialsVerifyDetailsResponse
import com.welronor.synchronysdk.forgotcredentials.forgotusername.verifydetails.ForgotUsernameVerifyDetailsCallback
import com.welronor.synchronysdk.forgotcredentials.forgotusername.verifydetails.ForgotUsernameVerifyDetailsErrorResponse
import com.welronor.synchronysdk.models.common.SecurityQuestion
import com.welronor.synchronysdk.models.common.Status
import com.welronor.synchronysdk.utils.FormattingUtils

/**
 * Implements both SDK callback interfaces so that it can pass itself as the listener to the two
 * SDK requests it starts.
 */
class ForgotUsernameFragment : BaseFragment(), ForgotUsernameVerifyDetailsCallback, PLCCDCCallback {

    /**
     * Assigned in onCreateView; any member that touches binding before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentForgotUsernameStep1Binding

    private val screenName = "ForgotUNStep1"

    companion object {

        /**
         * Companion values are shared by every instance and outlive this fragment; username is
         * filled from the account field text at submit time, and only securityQuestion has a
         * public setter.
         */
        var username: String? = null
            private set
        var securityQuestion: SecurityQuestion? = null
        var easTransId: String? = null
            private set
        var sessionId: String? = null
            private set

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflates without a parent container; the binding root becomes the fragment's view.
        binding = FragmentForgotUsernameStep1Binding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Hides the loader and logs the error message mapped from the response code before picking
     * which error to show.
     */
    override fun onForgotUsernameVerifyDetailsFailure(checkUserStatusResponse: ForgotUsernameVerifyDetailsErrorResponse?) {
        AnalyticLogger.leaveBreadcrumb("V: Forgot-UN-Check-User-Status Failure")
        hideLoading()
        val status: Status? = checkUserStatusResponse?.status
        analyticsHandler?.logErrorPageView(
            "FORGOT_USERNAME",
            errorHandler?.messageForResponseCode(status?.responseCode)
        )
        // Response code "10101" gets the locked-account presentation; every other code, including
        // a null status, goes to the generic status error.
        if (status?.responseCode == "10101") {
            showLockedAccountError(status)
        } else {
            showStatusError(status, false)
        }
    }

    override fun onForgotUsernameVerifyDetailsSuccess(checkUserStatusResponse: ForgotCredentialsVerifyDetailsResponse?) {
        AnalyticLogger.leaveBreadcrumb("V: Forgot-UN-Check-User-Status Success")
        val status: Status? = checkUserStatusResponse?.status

        // A nullable String's equals yields false when status or its code is null, so a missing
        // status takes the else branch and only hides the loader, with no message.
        if (status?.responseCode.equals("0")) {
            hideLoading()
            // These assignments must happen before the transaction below, so the stored values are
            // in place when the next fragment is created.
            securityQuestion = checkUserStatusResponse?.securityQuestion
            easTransId = checkUserStatusResponse?.easTransId
            sessionId = checkUserStatusResponse?.sessionId

            // When more than one entry is on the back stack, the pop is queued ahead of the new
            // transaction. Example: with two entries, the top one is removed and the
            // security-question entry takes its place, so the depth stays at 2.
            requireActivity().supportFragmentManager.apply {
                if (backStackEntryCount > 1) {
                    popBackStack()
                }
                beginTransaction().apply {
                    // Replaces whatever is in the pre-login container and records the entry under
                    // the new fragment's simple class name, so Back returns here.
                    replace(R.id.pre_login_container, ForgotUsernameSecurityQuestionFragment(), "FORGOT_USERNAME")
                    addToBackStack(ForgotUsernameSecurityQuestionFragment::class.java.simpleName)
                    commit()
                }
            }
        } else {
            hideLoading()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the next step logs another page view.
        analyticsHandler?.logPageViewDirect("FORGOT_USERNAME")
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_forgot_username_step1
    }

    override fun getTitle(): String? {
        return getString(R.string.forgot_username_page_title)
    }

    /**
     * The same watcher instance goes on both the date and account fields, so its state fields are
     * shared by edits to either one.
     */
    override fun initViews() {
        binding.tentativeDateEditText.addTextChangedListener(inputWatcher)
        binding.tentativeBinEditText.addTextChangedListener(inputWatcher)
        binding.tentativeForgotUnSubmitButton.setOnClickListener {
            retrieveUsername()
        }
        // Only the Done action is forwarded; any other action returns false and the system handles
        // it by default.
        binding.tentativeDateEditText.setOnEditorActionListener { v, actionId, event ->
            var handled = false
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> handled = handleEditorAction(actionId, event)
            }
            return@setOnEditorActionListener handled
        }
    }

    /**
     * currentLength holds the date field's length from just before each change, even when the edit
     * is in the account field. oldbin holds the last 8-character prefix that was looked up.
     */
    private val inputWatcher = object : TextWatcher {
        private var currentLength = 0
        private var isDeleting = false
        private var oldbin = ""
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
            currentLength = binding.tentativeDateEditText.text.toString().length
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            // The card-type lookup runs only while the account field has focus, so date edits
            // never trigger it.
            if (binding.tentativeBinEditText.hasFocus()) {
                val cardNumber =
                    binding.tentativeBinEditText.text.toString()

                when {
                    // At exactly 8 characters the lookup fires on every change, including a
                    // deletion from 9 back down to 8.
                    cardNumber.length == 8 -> {
                        oldbin = cardNumber
                        onIsoBinEntered(cardNumber)
                            }
                    // Past 8 characters only a changed prefix triggers a new lookup. Example:
                    // typing "123456789" after "12345678" keeps the prefix "12345678", so no call
                    // is made. Editing any of the first 8 characters does trigger one.
                    cardNumber.length > 8 -> {
                        val bin = cardNumber.substring(0, 8) //Get the first 8 characters
                        if (oldbin != bin) {
                            oldbin = bin
                            onIsoBinEntered(bin)
                        }
                    }
                }
            }
            // This part runs for edits in either field; an account-field edit leaves the date
            // length equal to currentLength, so none of the insert handling applies.
            val date = binding.tentativeDateEditText.text.toString()

            val nbChars = date.length
            // count == 0 means text was removed and nothing inserted.
            if (count == 0) {
                isDeleting = true
                // Backspacing over a separator also drops the digit before it. Example: "12/"
                // becomes "12" after the deletion and is then trimmed to "1". The setText call
                // re-enters this watcher, and the caret is moved to the end.
                if (nbChars == 2 || nbChars == 5) {
                    date.substring(0, date.length - 1)
                        .also { binding.tentativeDateEditText.setText(it) }
                    binding.tentativeDateEditText.setSelection(binding.tentativeDateEditText.length())
                }
            } else isDeleting = false

            // The date must have grown and the date field must hold focus; character is the single
            // character inserted at start.
            if (!isDeleting && currentLength < date.length) {
                if (binding.tentativeDateEditText.hasFocus()) {
                    val character = date.substring(start, start + 1)
                    // adds a 0 at the beginning of the entered MM on a date format
                    if (date.length == 1 && character != "0") {
                        // Example: typing "5" becomes "05". The nested watcher pass then has its
                        // afterTextChanged see length 2 and append "/", which yields "05/". A "1"
                        // stays as typed because it may start 10–12. The early return skips the
                        // rest of this outer pass.
                        if (character != "1" && character != "/") {
                            binding.tentativeDateEditText.setText("0$date")
                            binding.tentativeDateEditText.setSelection(
                                binding.tentativeDateEditText.length()
                            )
                            return
                        }
                    }
                    // a "1" followed by 3-9 becomes month 01; the day also gets a leading 0 when it is 4-9
                    else if (date.length == 2) {
                        val text = date.substring(0, 1)
                        if (text == "1" && listOf("3", "4", "5", "6", "7", "8", "9").contains(
                                character
                            )
                        ) {
                            // day is the character just typed. Example: "15" becomes "01/05/",
                            // while "13" becomes "01/3" and waits for more day digits.
                            val day = date.substring(1, 2)
                            (if (day in listOf("4", "5", "6", "7", "8", "9")) {
                                "0$text/0$day/"
                            } else "0$text/$day")
                                .also { binding.tentativeDateEditText.setText(it) }
                            binding.tentativeDateEditText.setSelection(
                                binding.tentativeDateEditText.length()
                            )
                            return
                        }
                    }
                    //adds a 0 at the beginning of the entered DD on a date format
                    else if (date.length == 4) {
                        // Example: "01/5" becomes "01/05". The nested pass then appends "/", which
                        // gives "01/05/". Characters 0–3 and "/" are left as typed.
                        if (character !in listOf("0", "1", "2", "3", "/")) {
                            (date.substring(0, date.length - 1) + "0" + date.substring(date.length - 1)).also {
                                binding.tentativeDateEditText.setText(
                                    it
                                )
                            }
                            binding.tentativeDateEditText.setSelection(
                                binding.tentativeDateEditText.length()
                            )
                            return
                        }
                    }
                    // a day starting with 3 followed by 2-9 becomes 03 and the digit moves on to the year
                    else if (date.length == 5) {
                        // Despite its name, month holds index 3, the first digit of the day.
                        // Example: "01/34" is rebuilt from "01/" plus "03/4", which gives
                        // "01/03/4".
                        val month = date.substring(3, 4)
                        if (month == "3" && listOf(
                                "2",
                                "3",
                                "4",
                                "5",
                                "6",
                                "7",
                                "8",
                                "9"
                            ).contains(character)
                        ) {
                            date.substring(0, date.length - 2)
                                .plus("03/$character")
                                .also { binding.tentativeDateEditText.setText(it) }

                            binding.tentativeDateEditText.setSelection(
                                binding.tentativeDateEditText.length()
                            )
                            return
                        }
                    }
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {
            val date = binding.tentativeDateEditText.text.toString()
            // Appends the slash only when the date grew to length 2 or 5. Example: "12" becomes
            // "12/". The append re-enters the watcher at length 3 or 6, so it does not add a
            // second slash.
            if (date.length == 2 || date.length == 5) {
                if (currentLength < date.length) {
                    binding.tentativeDateEditText.append("/")
                }
            }

        }

    }

    /**
     * Returns true when at least one field failed. The checks further down read isErrorEnabled, so
     * they depend on the state the FieldValidationUtils calls just left on each layout.
     */
    private fun validateFields(): Boolean {
        var isError = false
        FieldValidationUtils.showAccountNumberError(
            binding.tentativeTextInputLayoutBin,
            binding.tentativeBinEditText.text.toString(),
            requireContext()
        )
        // The CVV is validated only while its layout is shown, which also needs every ancestor
        // view to be visible.
        if (binding.tentativeTextInputLayoutCvv.isShown)
        FieldValidationUtils.showCvvError(
            binding.tentativeTextInputLayoutCvv,
            binding.tentativeCvvEditText.text.toString(),
            requireContext()
        )
        FieldValidationUtils.showSsnError(
            binding.tentativeTextInputLayoutSsn,
            binding.tentativeSsnEditText.text.toString(),
            requireContext()
        )
        FieldValidationUtils.showDobError(
            binding.tentativeTextInputLayoutDate,
            binding.tentativeDateEditText.text.toString(),
            requireContext()
        )
        // Resets every title to visible and every error icon to hidden, so markers from an earlier
        // submit do not carry over.
        binding.tentativeUserTitle.visibility = View.VISIBLE
        binding.tentativePswTitle.visibility = View.VISIBLE
        binding.tentativeDateDiscText.visibility = View.VISIBLE
        binding.tentativeTitleAndText.visibility = View.VISIBLE
        binding.validationForgotUsernameIcon1.visibility = View.GONE
        binding.validationForgotUsernameIcon2.visibility = View.GONE
        binding.validationForgotUsernameIcon3.visibility = View.GONE
        binding.validationForgotUsernameIcon4.visibility = View.GONE

        // Collects the failed field names, joined with ":". Example: bad account and date fields
        // give "<account>:<dob>", and a suffix is added before the names are logged.
        var errorFields = ""

        if (binding.tentativeTextInputLayoutBin.isErrorEnabled) {
            isError = true
            binding.tentativeUserTitle.visibility = View.GONE
            binding.validationForgotUsernameIcon1.visibility = View.VISIBLE
            errorFields = errorFields.plus(getString(R.string.field_name_account_number))
        }

        if (binding.tentativeTextInputLayoutCvv.isShown && binding.tentativeTextInputLayoutCvv.isErrorEnabled) {
            isError = true
            binding.tentativePswTitle.visibility = View.GONE
            binding.validationForgotUsernameIcon2.visibility = View.VISIBLE
            errorFields = if (errorFields.isNotEmpty()) {
                errorFields.plus(":" + getString(R.string.field_name_cvv))
            } else errorFields.plus(getString(R.string.field_name_cvv))
        }

        if (binding.tentativeTextInputLayoutSsn.isErrorEnabled) {
            isError = true
            binding.tentativeDateDiscText.visibility = View.GONE
            binding.validationForgotUsernameIcon3.visibility = View.VISIBLE
            errorFields = if (errorFields.isNotEmpty()) {
                errorFields.plus(":" + getString(R.string.field_name_ssn))
            } else errorFields.plus(getString(R.string.field_name_ssn))
        }

        if (binding.tentativeTextInputLayoutDate.isErrorEnabled) {
            isError = true
            binding.tentativeTitleAndText.visibility = View.GONE
            binding.validationForgotUsernameIcon4.visibility = View.VISIBLE
            errorFields = if (errorFields.isNotEmpty()) {
                errorFields.plus(":" + getString(R.string.field_name_dob))
            } else{
                errorFields.plus(getString(R.string.field_name_dob))
            }
        }
        // Nothing is logged when every field passes.
        if(errorFields.isNotEmpty()) {
            errorFields =  errorFields.plus(" " + getString(R.string.validation_error))
            analyticsHandler?.logErrorPageView("FORGOT_USERNAME", errorFields)
        }
        return isError
    }

    private fun retrieveUsername() {
        analyticsHandler?.logCategoryClick("FORGOT_USERNAME", getString(R.string.analytics_link_type), getString(R.string.analytics_link_para))
        // Proceeds only when validateFields found no error; the date text is converted with the
        // "MM/dd/yyyy" pattern before it is sent.
        if (!validateFields()) {
            val dob: String =
                FormattingUtils.formatDateForService(binding.tentativeDateEditText.text.toString(), "MM/dd/yyyy")
            showLoading()
            // The CVV flag follows the CVV layout's visibility: "Y" sends the typed CVV, while "N"
            // sends an empty string. In both cases this fragment is passed as the callback, and
            // username is taken from the account field.
            if (binding.tentativeTextInputLayoutCvv.isShown) {
                username = binding.tentativeBinEditText.text.toString()
               syf?.generateRetrieveUNSession(this, binding.tentativeBinEditText.text.toString(), binding.tentativeSsnEditText.text.toString(), dob, "Y", binding.tentativeCvvEditText.text.toString(),"security")
            } else {
                username = binding.tentativeBinEditText.text.toString()
                syf?.generateRetrieveUNSession(this, binding.tentativeBinEditText.text.toString(), binding.tentativeSsnEditText.text.toString(), dob, "N", "","security")
            }
        }
    }

    /**
     * Returns true only when it submitted; IME_NULL comes from a hardware Enter key and submits on
     * key-down or a null event, so the matching key-up does not submit a second time.
     */
    private fun handleEditorAction(actionId: Int, event: KeyEvent?): Boolean {
        return when (actionId) {
            EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_DONE -> {
                retrieveUsername()
                MSUtils.hideKeyboard(requireActivity())
                true
            }
            EditorInfo.IME_NULL -> {
                if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                    retrieveUsername()
                    MSUtils.hideKeyboard(requireActivity())
                    true
                }
                else
                    false
            }
            else -> false
        }
    }

    private fun onIsoBinEntered(isoBin: String) {
        // Passes this fragment as the callback, so the answer arrives in onPLCCDCSuccess or
        // onPLCCDCFailure.
        syf?.plccOrDualCard(this, isoBin)
    }

    /**
     * On failure the CVV row is hidden, so a later submit takes the "N" path unless a later lookup
     * succeeds.
     */
    override fun onPLCCDCFailure(errorResponse: PLCCDCErrorResponse?) {
        AnalyticLogger.leaveBreadcrumb("V: Forgot-UN-PLCCDC Failure")
        val status = errorResponse?.status
        analyticsHandler?.logErrorPageView("FORGOT_USERNAME", errorHandler?.messageForResponseCode(status?.responseCode))
        showStatusError(status, false)
        binding.cvvTableRow.visibility = View.GONE
    }

    override fun onPLCCDCSuccess(plccdcResponse: PLCCDCResponse?) {
        AnalyticLogger.leaveBreadcrumb("V: Forgot-UN-PLCCDC Success")
        val status: Status? = plccdcResponse?.status
        // Only code "0" changes the layout; any other code leaves the CVV row and focus order as
        // they were.
        if (status?.responseCode.equals("0")) {
            // "DC" shows the CVV row and sends forward focus from the account field to the CVV;
            // any other type hides it and sends focus straight to the SSN.
            if (plccdcResponse?.accountType == "DC") {
                binding.apply {
                    cvvTableRow.visibility = View.VISIBLE
                    tentativeBinEditText.nextFocusForwardId = R.id.tentative_cvv_edit_text
                }
            } else {
                binding.apply {
                    cvvTableRow.visibility = View.GONE
                    tentativeBinEditText.nextFocusForwardId = R.id.tentative_ssn_edit_text
                }
            }
        }
    }



}
