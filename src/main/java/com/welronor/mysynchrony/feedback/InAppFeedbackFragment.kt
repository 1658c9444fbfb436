/*
 * Runs a feedback form where the user picks a feedback type from a bottom sheet and types a
 * description, then posts both through the injected syf client. Views are bound by ButterKnife.
 * The sheet's dismiss listener and the description's focus listener check each field as the user
 * leaves it, and swap the plus icon and error icons to match the TextInputLayout errors. On
 * submit, validateFields refreshes the cached type and text and returns true if anything is
 * missing. Only a false result leads to submitFeedback, which reads those cached strings, so
 * validation must run first.
 */
package com.welronor.mysynchrony.feedback

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import butterknife.BindView
import butterknife.OnClick
import butterknife.OnEditorAction
import butterknife.Optional
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.BaseFragment
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.utils.FieldValidationUtils
import com.welronor.mysynchrony.utils.MSUtils
import com.welronor.mysynchrony.webview.WebviewActivity
import com.welronor.synchronysdk.appbot.AppBotCallback
import kotlin.jvm.JvmField

class InAppFeedbackFragment : BaseFragment() {

    @JvmField
    @BindView(R.id.inputFeedbackType)
    var inputFeedbackType: TextInputLayout? = null

    @JvmField
    @BindView(R.id.inputFeedbackDescription)
    var inputFeedbackDescription: TextInputLayout? = null

    @JvmField
    @BindView(R.id.errorType)
    var errorType: ImageView? = null

    @JvmField
    @BindView(R.id.errorDescription)
    var errorDescription: ImageView? = null

    @JvmField
    @BindView(R.id.plus)
    var plus: ImageView? = null

    @JvmField
    @BindView(R.id.editFiledBackDescription)
    var edFeedbackText: EditText? = null

    @JvmField
    @BindView(R.id.privacyPolicyButton)
    var privacyPolicyButton: Button? = null

    @JvmField
    @BindView(R.id.submitFeedbackButton)
    var submitFeedbackButton: Button? = null

    @JvmField
    @BindView(R.id.feedbackType)
    var feedbackType: EditText? = null

    @JvmField
    @BindView(R.id.cardView)
    var cardView: CardView? = null

    /**
     * Created in initViews; when it is dismissed, its chosen type is copied into the form.
     */
    private var feedbackTypeSheet: FeedbackTypeSheet? = null
    /**
     * Cached field values, refreshed by validateFields and by the listeners; submitFeedback sends
     * exactly these, so they must be refreshed before it runs.
     */
    private var selectedFeedbackType: String? = null
    private var feedbackDescriptionText: String? = null

    // Validates the description once its field loses focus
    private val focusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        val id = v.id
        // The text is cached on every focus change, whether focus is gained or lost, though it is
        // checked only on loss.
        feedbackDescriptionText = edFeedbackText!!.text.toString()
        if (id == R.id.editFiledBackDescription) {
            if (!hasFocus) {
                FieldValidationUtils.showFeedbackDescriptionError(
                    inputFeedbackDescription,
                    feedbackDescriptionText,
                    requireActivity()
                )
            }
        }
        // The icon follows whatever error the layout currently holds, so on gaining focus an
        // earlier error icon stays until the next check.
        if (isDescriptionErrorShown) {
            errorDescription!!.visibility = View.VISIBLE
        } else {
            errorDescription!!.visibility = View.GONE
        }
    }

    private val onFeedbackTypeSheetDismissed = DialogInterface.OnDismissListener { dialog: DialogInterface? ->
        feedbackType!!.setText(feedbackTypeSheet!!.selectedFeedbackType)
        selectedFeedbackType = feedbackType!!.text.toString()
        FieldValidationUtils.showFeedbackTypeError(
            inputFeedbackType,
            selectedFeedbackType,
            requireActivity()
        )
        // The plus icon and the type error icon are never visible together; plus returns whenever
        // no error is present.
        if (inputFeedbackType != null) {
            if (inputFeedbackType!!.error != null) {
                plus!!.visibility = View.GONE
                errorType!!.visibility = View.VISIBLE
            } else {
                plus!!.visibility = View.VISIBLE
                errorType!!.visibility = View.GONE
            }
        } else {
            plus!!.visibility = View.VISIBLE
            errorType!!.visibility = View.GONE
        }
    }

    /**
     * Returns true when at least one field is empty and false when both have text; callers submit
     * only on false. With both empty, both errors are shown. With only the type empty, the type
     * error is shown. With only the description empty, only its error icon changes and plus is
     * left as it is. Example: type "Bug" with description "" reaches the third branch and returns
     * true.
     */
    private fun validateFields(): Boolean {
        selectedFeedbackType = feedbackType!!.text.toString()
        feedbackDescriptionText = edFeedbackText!!.text.toString()

        if (selectedFeedbackType!!.isEmpty() && feedbackDescriptionText!!.isEmpty()) {
            FieldValidationUtils.showFeedbackTypeError(
                inputFeedbackType,
                selectedFeedbackType,
                requireActivity()
            )
            FieldValidationUtils.showFeedbackDescriptionError(
                inputFeedbackDescription,
                feedbackDescriptionText,
                requireActivity()
            )

            // The error icons appear only if both layouts report an error; otherwise every error
            // icon is hidden and plus is shown.
            if (isFeedbackTypeErrorShown && isDescriptionErrorShown) {
                plus!!.visibility = View.GONE
                errorType!!.visibility = View.VISIBLE
                errorDescription!!.visibility = View.VISIBLE
            } else {
                plus!!.visibility = View.VISIBLE
                errorType!!.visibility = View.GONE
                errorDescription!!.visibility = View.GONE
            }
            return true
        }

        if (selectedFeedbackType!!.isEmpty()) {
            FieldValidationUtils.showFeedbackTypeError(
                inputFeedbackType,
                selectedFeedbackType,
                requireActivity()
            )
            if (isFeedbackTypeErrorShown) {
                plus!!.visibility = View.GONE
                errorType!!.visibility = View.VISIBLE
            } else {
                plus!!.visibility = View.VISIBLE
                errorType!!.visibility = View.GONE
            }
            return true
        }

        if (feedbackDescriptionText!!.isEmpty()) {
            FieldValidationUtils.showFeedbackDescriptionError(
                inputFeedbackDescription,
                feedbackDescriptionText,
                requireActivity()
            )
            if (isDescriptionErrorShown) {
                errorDescription!!.visibility = View.VISIBLE
            } else {
                errorDescription!!.visibility = View.GONE
            }
            return true
        }
        return false
    }

    private val isDescriptionErrorShown: Boolean
        get() = inputFeedbackDescription!!.error != null && inputFeedbackDescription != null

    private val isFeedbackTypeErrorShown: Boolean
        get() = inputFeedbackType!!.error != null && inputFeedbackType != null

    @Optional
    @OnClick(R.id.feedbackType)
    fun feedbackTypeClicked() {
        // The show listener is set before show so the sheet opens fully expanded each time.
        feedbackTypeSheet!!.setOnShowListener(expandBottomSheet)
        feedbackTypeSheet!!.show()
    }

    override fun onResume() {
        super.onResume()
        // Re-enables the button that privacyPolicyClicked disables, so it responds again after the
        // user returns from the web view.
        privacyPolicyButton!!.isEnabled = true
        // Page views are logged under a different screen name and method depending on whether the
        // session is signed in.
        if (session.isAuthenticated()) {
            analyticsHandler!!.logPageView("FEEDBACK")
        } else {
            analyticsHandler!!.logPageViewDirect("FEEDBACK_PRE_LOGIN")
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_inappfeedback

    @Optional
    @OnClick(R.id.privacyPolicyButton)
    fun privacyPolicyClicked() {
        // Stays disabled until onResume, so repeated taps cannot start the web view more than
        // once.
        privacyPolicyButton!!.isEnabled = false
        val intent = Intent(activity, WebviewActivity::class.java)
        intent.putExtra("WEBLINK", "https://www.company.example/privacy-policy.html")
        intent.putExtra("TITLE", getString(R.string.drc_privacyPolicyLink))
        intent.putExtra("SCREEN", "PRIVACY_POLICY_PRE_LOGIN")
        startActivity(intent)
    }

    @OnEditorAction(R.id.editFiledBackDescription)
    fun submitEditorAction(actionId: Int): Boolean {
        var handled = false
        // Only the Done action submits; returning false for other actions leaves them to the
        // editor's default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitFeedbackClicked()
            MSUtils.hideKeyboard(requireActivity())
            handled = true
        }
        return handled
    }

    @Optional
    @OnClick(R.id.submitFeedbackButton)
    fun submitFeedbackClicked() {
        // Feedback is posted and the click logged only when validation found no empty field.
        if (!validateFields()) {
            submitFeedback()
            if (session.isAuthenticated()) {
                analyticsHandler!!.logClick(
                    "FEEDBACK",
                    getString(R.string.submit),
                    getString(R.string.feedback_submission)
                )
            } else {
                analyticsHandler!!.logCategoryClick(
                    "FEEDBACK",
                    getString(R.string.submit), getString(R.string.feedback_submission)
                )
            }
            MSUtils.hideKeyboard(requireActivity())
        }
    }

    /** Sends the checked type and text to AppBot; once posted, the rating sheet opens. */
    private fun submitFeedback() {
        // Success opens the FeedbackSnackbarSheet; failure shows a generic error message without
        // the second flag.
        val callback = object : AppBotCallback {
            override fun onReviewPostedSuccess() {
                FeedbackSnackbarSheet().show(parentFragmentManager, null)
            }

            override fun onReviewPostedFailed() {
                showErrorMessage(getString(R.string.something_wrong), false)
            }
        }
        if (session.isAuthenticated()) {
            // Signed-in posts also send the username, which becomes an empty string if it is null.
            syf!!.sendPostLoginInAppFeedback(selectedFeedbackType!!, feedbackDescriptionText!!, syf!!.username.orEmpty(), callback)
        } else {
            syf!!.sendPreLoginInAppFeedback(selectedFeedbackType!!, feedbackDescriptionText!!, callback)
        }
    }

    override fun getTitle(): String = getString(R.string.module_user_rate)

    override fun initViews() {
        // Injection must come before syf is used on the next line.
        BaseApplication.appComponent.inject(this)
        syf!!.setDeviceData(requireActivity())
        // A new sheet is built on each initViews, and its dismiss listener is attached here so
        // every closing updates the form.
        val feedbackTypeSheet = FeedbackTypeSheet(activity)
        this.feedbackTypeSheet = feedbackTypeSheet
        feedbackTypeSheet.setOnDismissListener(onFeedbackTypeSheetDismissed)

        edFeedbackText!!.onFocusChangeListener = focusChangeListener
    }

    companion object {
        /**
         * Shared show listener that finds the dialog's bottom sheet container and sets its
         * behavior to expanded, so the sheet opens at full height instead of peeking.
         */
        private val expandBottomSheet = DialogInterface.OnShowListener { dialog: DialogInterface? ->
            val d = dialog as BottomSheetDialog?
            val bottomSheet: FrameLayout = d!!.findViewById(com.qualtrics.digital.R.id.design_bottom_sheet)!!
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
