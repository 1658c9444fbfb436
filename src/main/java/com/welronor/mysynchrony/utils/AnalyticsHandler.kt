/*
 * Builds analytics events from app screens. A caller names a feature set, and the handler maps it
 * to category, sub-category, title, page name, error message and detail, then sends the result to
 * AnalyticLogger and, for page views and clicks, to TealiumServicing. All event data lives in
 * mutable fields of one instance: setters stage values for the next event, applyFeatureSet fills
 * in the rest, and each log method ends with resetState so staged values last for one event only.
 * Page views also record currentFeatureSet, which logAppRating and logPhoneClick replay later.
 * Tealium calls block the calling thread until they finish on the IO dispatcher.
 */
package com.welronor.mysynchrony.utils

import android.content.Context
import com.welronor.analytics.TealiumServicing
import com.welronor.analytics.data.ClickEventData
import com.welronor.analytics.data.ViewEventData
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.custom.CustomizedSharedPreferences
import com.welronor.mysynchrony.locator.LocatorChoicesTracker
import com.welronor.synchronysdk.analytics.AnalyticLogger
import javax.inject.Inject
import kotlin.jvm.JvmField
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

@Deprecated(
    message = "Analytics is being migrated to use org.synchrony.sa.utils.AnalyticsHandler"
)
/**
 * Each log method fills the shared fields, sends them and then clears them, so one instance builds
 * one event at a time from whatever state the previous calls left behind.
 */
class AnalyticsHandler(private val context: Context) {
    /**
     * getSignedInLabel is the only reader that accepts a null session.
     */
    @Inject
    @JvmField
    var session: Session? = null

    /**
     * The core event fields. applyFeatureSet assigns them per feature set, and resetState sets
     * them back to empty strings rather than null, so after the first event they hold "" unless a
     * case or a setter changes them.
     */
    private var category: String? = null
    private var subCategory: String? = null
    private var title: String? = null
    /**
     * Unlike the other event fields, this survives resetState while errorOccurred or
     * keepErrorMessage is true; setErrorMessage and logErrorPageView stage it.
     */
    private var errorMessage: String? = null

    /**
     * Copied into detail by the PAYMENT_COMPLETE case.
     */
    private var paymentCompleteMessage: String? = null
    /**
     * Both limits are printed by resolveFeatureText for the two CLI approval cases; a null limit
     * appears there as the text null.
     */
    private var oldCreditLimit: String? = null
    private var newCreditLimit: String? = null

    /**
     * Non-null, unlike its neighbours. The log methods append "error" to it while errorOccurred is
     * true, so a page name "Start" is sent as "Starterror".
     */
    private var pageName = ""
    /**
     * Set by the click methods before applyFeatureSet and not touched by resetState, so these
     * fields keep the last click's values between events.
     */
    private var elementType: String? = null
    private var elementTitle: String? = null
    /**
     * Starts as "" because resolveFeatureText dereferences it with !! and only computes text when
     * it is empty; a non-empty value staged with setDetail is sent instead of the computed text.
     */
    private var detail: String? = ""
    /**
     * resolveFeatureText reads indices 0 and 1, so a non-null array needs at least two entries.
     */
    private var notificationValues: Array<String>? = null

    /**
     * When false, the next event skips its sends, except for the Tealium view in
     * logPageViewDirect. resetState turns it back on, so setSendBeacon(false) affects a single
     * event.
     */
    private var sendBeacon = true
    /**
     * firstLogin and signInPrompted are one-shot inputs to resolveFeatureText for the account
     * summary and multi-account details; each is cleared once it has decided a detail.
     */
    private var firstLogin = false
    private var errorOccurred = false
    private var signInPrompted = false
    /**
     * pendingHint and showStatus are read and cleared by buildStatusText.
     */
    private var pendingHint = false
    private var showStatus = false
    /**
     * Changes the detail only while signInPrompted is being consumed in resolveFeatureText;
     * callers can also read it back through getBiometricEnabled.
     */
    private var biometricEnabled = false

    /**
     * Updated by logPageView and logPageViewDirect, including to null. logAppRating and
     * logPhoneClick replay it, so they describe the screen that was viewed last.
     */
    var currentFeatureSet: String? = null
        private set
    /**
     * Cleared neither by resetState nor by resumeFromWebView, so each resumeFromWebView call
     * repeats the same page view.
     */
    private var webViewPage: String? = ""
    /**
     * Becomes the title for MARKETPLACE; a null label is sent to Tealium as "".
     */
    private var marketplaceLabel: String? = null
    /**
     * These suffixes are appended to the computed detail for MAKE_A_PAYMENT and the account
     * summary cases, with a separating space only when that detail is non-empty.
     */
    private var makePaymentSuffix: String? = null
    private var accountSummarySuffix: String? = null
    /**
     * When true, neither resetState nor setErrorOccurred(false) clears errorMessage.
     */
    private var keepErrorMessage = false
    /**
     * Not passed to either logger in this class; only hasEvents reads it, and resetState sets it
     * back to null after every event.
     */
    private var events: String? = null

    init {
        // session is field-injected here, so the dependency component must exist before this class
        // is built. updateAccountLabel and getAccountStatus assert that session is non-null.
        BaseApplication.getComponent().inject(this)
    }

    /**
     * Writes only the fields its case names, so every other field keeps what it held before: ""
     * after resetState, a value staged by a setter, or the login category that logPageViewDirect
     * and logCategoryClick preset before calling here.
     */
    private fun applyFeatureSet(curFeatureSet: String?) {
        if (curFeatureSet == null) return
        // There is no else branch, so a null or unrecognized feature set leaves every field
        // unchanged and the event goes out with the existing values.
        when (curFeatureSet) {

            //LOGIN

            "LOGIN_COMPLETE" -> {
                // updateAccountLabel needs a session and sets title. This case also clears
                // firstLogin, so a later ACCOUNT_SUMMARY or MULTI_ACCOUNT detail will not use the
                // first-login text.
                category = getStringRes(R.string.miscellaneous_login)
                subCategory = getStringRes(R.string.miscellaneous_login)
                updateAccountLabel()
                pageName = getStringRes(R.string.miscellaneous_completed)
                firstLogin = false
            }
            "LOGIN_BIOMETRICS" -> {
                category = getStringRes(R.string.miscellaneous_login)
                subCategory = getStringRes(R.string.miscellaneous_login)
                pageName = getStringRes(R.string.miscellaneous_fingerprint)
            }
            "LOGIN_ENABLE_BIOMETRICS" -> {
                category = getStringRes(R.string.miscellaneous_login)
                subCategory = getStringRes(R.string.miscellaneous_login)
                pageName = getStringRes(R.string.miscellaneous_enable_biometrics)
            }
            "OTP_LOGIN" -> {
                category = getStringRes(R.string.miscellaneous_login)
                subCategory = getStringRes(R.string.miscellaneous_login)
                // The temporary title is used when IS_USER_FIRST_LOG_IN is true or absent, because
                // true is passed as the default; otherwise title is "". pageName is not set here,
                // so it stays empty unless it was staged with setPageName.
                title = if (CustomizedSharedPreferences.getBooleanWithDefault("IS_USER_FIRST_LOG_IN", true)) {
                    getStringRes(R.string.otp_login_dialog_title_temp)
                } else {
                    ""
                }
            }
            "LOGIN" -> {
                category = getStringRes(R.string.miscellaneous_login)
                subCategory = getStringRes(R.string.miscellaneous_login)
                pageName = getStringRes(R.string.miscellaneous_start)
            }

            //ONBOARDING

            "ONBOARDING" -> {
                category = getStringRes(R.string.miscellaneous_onboarding)
                subCategory = getStringRes(R.string.miscellaneous_onboarding_carousel)
                pageName = getStringRes(R.string.miscellaneous_view)
                title = getStringRes(R.string.miscellaneous_finish)
            }

            //REGISTRATION OR MODIFY PASSWORD JOURNEY

            "REGISTRATION" -> {
                // The registration and forgot-credential cases set no category. category is
                // therefore "" after a reset, or the login label when the page is logged through
                // logPageViewDirect, as resumeFromWebView does.
                subCategory = getStringRes(R.string.miscellaneous_registration)
                pageName = getStringRes(R.string.miscellaneous_registration_start)
            }
            "REGISTRATION_2" -> {
                subCategory = getStringRes(R.string.miscellaneous_registration)
                pageName = getStringRes(R.string.miscellaneous_registration_two)
            }
            "REGISTRATION_3" -> {
                subCategory = getStringRes(R.string.miscellaneous_registration)
                pageName = getStringRes(R.string.miscellaneous_registration_three)
            }
            "FORGOT_USERNAME" -> {
                subCategory = getStringRes(R.string.miscellaneous_forgot_username)
                pageName = getStringRes(R.string.miscellaneous_onetwo)
            }
            "FORGOT_USERNAME_2" -> {
                subCategory = getStringRes(R.string.miscellaneous_forgot_username)
                pageName = getStringRes(R.string.miscellaneous_three)
            }
            "FORGOT_USERNAME_COMPLETE" -> {
                subCategory = getStringRes(R.string.miscellaneous_forgot_username)
                pageName = getStringRes(R.string.miscellaneous_completed)
                // The success text is assigned to errorMessage, so it travels in the error-message
                // argument of both loggers.
                errorMessage = getStringRes(R.string.miscellaneous_success)
            }
            "FORGOT_PASSWORD" -> {
                subCategory = getStringRes(R.string.miscellaneous_modify_password)
                pageName = getStringRes(R.string.miscellaneous_onetwo)
            }
            "FORGOT_PASSWORD_2" -> {
                subCategory = getStringRes(R.string.miscellaneous_modify_password)
                pageName = getStringRes(R.string.miscellaneous_three)
            }
            "FORGOT_PASSWORD_COMPLETE" -> {
                subCategory = getStringRes(R.string.miscellaneous_modify_password)
                pageName = getStringRes(R.string.miscellaneous_completed)
            }

            //ACCOUNT SUMMARY

            "ACCOUNT_SUMMARY" -> {
                category = getStringRes(R.string.miscellaneous_account_summary)
                subCategory = getStringRes(R.string.miscellaneous_account_summary)
                // updateAccountLabel chooses the title from the session's account count before the
                // page name is set.
                updateAccountLabel()
                pageName = getStringRes(R.string.miscellaneous_summary)

                // resolveFeatureText returns a staged detail if there is one. Otherwise it returns
                // the find-value text on a first login, the biometrics text or "" after a sign-in
                // prompt, and the existing empty detail in any other case.
                detail = resolveFeatureText("ACCOUNT_SUMMARY")
                // Example: detail "X" with suffix "S" gives "X S", detail "" gives "S", and a null
                // suffix leaves "X". The !! holds because resolveFeatureText returns a non-null
                // String.
                detail = detail!! + (accountSummarySuffix?.let { (if (detail!!.isNotEmpty()) " " else "") + it } ?: "")
            }
            "ACCOUNT_SUMMARY_ONE_RING" -> {
                category = getStringRes(R.string.miscellaneous_account_summary)
                subCategory = getStringRes(R.string.miscellaneous_account_summary)
                title = getStringRes(R.string.miscellaneous_multi_account_title)
                pageName = getStringRes(R.string.miscellaneous_view)
            }
            "ACCOUNT_SUMMARY_VIEW" -> {
                category = getStringRes(R.string.miscellaneous_account_summary)
                subCategory = getStringRes(R.string.miscellaneous_account_summary)
                updateAccountLabel()
                pageName = getStringRes(R.string.miscellaneous_view)

                // This case uses the same detail rule as ACCOUNT_SUMMARY and passes that key, so
                // it shares the one-shot first-login and sign-in handling.
                detail = resolveFeatureText("ACCOUNT_SUMMARY")
                detail = detail!! + (accountSummarySuffix?.let { (if (detail!!.isNotEmpty()) " " else "") + it } ?: "")
            }

            "MULTI_ACCOUNT_JETPACK" -> {
                category = getStringRes(R.string.miscellaneous_multi_account)
                subCategory = getStringRes(R.string.miscellaneous_multi_account_two)
                title = getStringRes(R.string.miscellaneous_multi_account_title)
                pageName = getStringRes(R.string.miscellaneous_view)
            }

            "MULTI_ACCOUNT" -> {
                category = getStringRes(R.string.miscellaneous_account_summary)
                subCategory = getStringRes(R.string.miscellaneous_account_summary)
                title = getStringRes(R.string.miscellaneous_multi_account)
                // A pageName staged with setPageName wins. Otherwise signInPrompted chooses
                // between completed and view, and it has to be read here, before
                // resolveFeatureText below clears it.
                if (pageName.isEmpty()) {
                    pageName = if (signInPrompted) {
                        getStringRes(R.string.miscellaneous_completed)
                    } else {
                        getStringRes(R.string.miscellaneous_view)
                    }
                }
                detail = resolveFeatureText("MULTI_ACCOUNT")
                // Also cleared when a staged detail made resolveFeatureText skip its first-login
                // branch, so that text cannot appear on a later event.
                firstLogin = false
            }

            "MULTI_ACCOUNT_JETPACK_ERROR_PROMPT" -> {
                category = getStringRes(R.string.miscellaneous_multi_account)
                subCategory = getStringRes(R.string.miscellaneous_multi_account_two)
                title = getStringRes(R.string.miscellaneous_multi_account_title)
                pageName = getStringRes(R.string.miscellaneous_error_prompt)
            }
            "ACTIVITY" -> {
                category = getStringRes(R.string.miscellaneous_view_activity)
                subCategory = getStringRes(R.string.miscellaneous_activity)
                updateAccountLabel()
                pageName = getStringRes(R.string.miscellaneous_summary)
            }
            "ACTIVITY_TRANSACTION_DETAILS" -> {
                category = getStringRes(R.string.miscellaneous_account_summary)
                subCategory = getStringRes(R.string.miscellaneous_transaction_details)
                pageName = getStringRes(R.string.miscellaneous_view)
            }
            "PROMO_PURCHASES" -> {
                category = getStringRes(R.string.miscellaneous_view_activity)
                subCategory = getStringRes(R.string.miscellaneous_promo_purchases)
                pageName = getStringRes(R.string.miscellaneous_view)
            }
            "PROMO_DETAILS" -> {
                category = getStringRes(R.string.miscellaneous_view_activity)
                subCategory = getStringRes(R.string.miscellaneous_promo_purchases)
                pageName = getStringRes(R.string.miscellaneous_details)
            }
            "TRANSACTION_DETAILS" -> {
                category = getStringRes(R.string.miscellaneous_transaction_details)
                subCategory = getStringRes(R.string.miscellaneous_transaction_details)
                pageName = getStringRes(R.string.miscellaneous_transaction_summary)
            }
            "TRANSACTION_DETAILS_CANCEL" -> {
                category = getStringRes(R.string.miscellaneous_transaction_details)
                subCategory = getStringRes(R.string.miscellaneous_transaction_details)
                pageName = getStringRes(R.string.miscellaneous_cancel_purchase)
            }
            "PAYMENT_COMPLETE" -> {
                category = getStringRes(R.string.miscellaneous_make_a_payment_two)
                subCategory = getStringRes(R.string.miscellaneous_make_a_payment)
                pageName = getStringRes(R.string.miscellaneous_completed)
                errorMessage = getStringRes(R.string.miscellaneous_error_message)
                // Overwrites any staged detail with paymentCompleteMessage, which may be null; the
                // page-view Tealium call sends "" for a null detail. errorMessage is set on every
                // payment completion, whatever errorOccurred is.
                detail = paymentCompleteMessage
            }

            // AUTO PAY

            "AUTOPAY_MODIFY" -> {
                category = getStringRes(R.string.miscellaneous_account_summary)
                subCategory = getStringRes(R.string.miscellaneous_account_summary)
                updateAccountLabel()
                pageName = getStringRes(R.string.miscellaneous_autopay_modify)
            }
            "AUTOPAY_ENROLLMENT" -> {
                // No pageName is assigned, so the page name is whatever setPageName staged, or "".
                category = getStringRes(R.string.miscellaneous_autopay_enrollment)
                subCategory = getStringRes(R.string.miscellaneous_autopay_enrollment_two)
            }
            "AUTOPAY_ENROLLMENT_CONTACT_US_PROMPT" -> {
                category = getStringRes(R.string.miscellaneous_autopay_enrollment)
                subCategory = getStringRes(R.string.miscellaneous_autopay_enrollment_two)
                pageName = getStringRes(R.string.miscellaneous_contact_us_prompt)
            }
            "AUTOPAY_ENROLLMENT_START" -> {
                category = getStringRes(R.string.miscellaneous_autopay_enrollment)
                subCategory = getStringRes(R.string.miscellaneous_autopay_enrollment_two)
                pageName = getStringRes(R.string.miscellaneous_start)
            }
            "AUTOPAY_ENROLLMENT_REVIEW" -> {
                category = getStringRes(R.string.miscellaneous_autopay_enrollment)
                subCategory = getStringRes(R.string.miscellaneous_autopay_enrollment_two)
                pageName = getStringRes(R.string.miscellaneous_review)
            }

            "AUTOPAY_ENROLLMENT_COMPLETE" -> {
                category = getStringRes(R.string.miscellaneous_autopay_enrollment)
                subCategory = getStringRes(R.string.miscellaneous_autopay_enrollment_two)
                pageName = getStringRes(R.string.miscellaneous_autopay_completed)
            }
            "AUTOPAY_ENROLLMENT_UNSAVED_CHANGES" -> {
                category = getStringRes(R.string.miscellaneous_autopay_enrollment)
                subCategory = getStringRes(R.string.miscellaneous_autopay_enrollment_two)
                pageName = getStringRes(R.string.miscellaneous_autopay_unsaved_changes)
            }
            "MAKE_A_PAYMENT" -> {
                category = getStringRes(R.string.miscellaneous_make_a_payment_two)
                subCategory = getStringRes(R.string.miscellaneous_make_a_payment)
                pageName = getStringRes(R.string.miscellaneous_make_a_payment_three)
                detail = resolveFeatureText("MAKE_A_PAYMENT")
                // Example: with detail "" and makePaymentSuffix "S" the detail becomes "S"; with
                // "X" it becomes "X S".
                detail = detail!! + (makePaymentSuffix?.let { (if (detail!!.isNotEmpty()) " " else "") + it } ?: "")
            }
            "MAKE_A_PAYMENT_DIALOG" -> {
                category = getStringRes(R.string.miscellaneous_make_a_payment_two)
                subCategory = getStringRes(R.string.miscellaneous_make_a_payment)
                pageName = getStringRes(R.string.miscellaneous_make_a_payment_dialog)
            }
            "MAKE_A_PAYMENT_ACCOUNT_SELECTION" -> {
                category = getStringRes(R.string.miscellaneous_make_a_payment_two)
                subCategory = getStringRes(R.string.miscellaneous_make_a_payment)
                pageName = getStringRes(R.string.miscellaneous_account_select)
            }
            "ADD_BANK" -> {
                category = getStringRes(R.string.miscellaneous_make_a_payment_two)
                subCategory = getStringRes(R.string.miscellaneous_make_a_payment)
                pageName = getStringRes(R.string.miscellaneous_completed)
                title = getStringRes(R.string.miscellaneous_add_bank)
            }

            //CREDIT LIMIT INCREASE JOURNEY

            "CLI_STANDARD_REQUEST" -> {
                category = getStringRes(R.string.miscellaneous_services)
                subCategory = getStringRes(R.string.miscellaneous_cli_three)
                title = getStringRes(R.string.miscellaneous_apply)
                pageName = getStringRes(R.string.miscellaneous_loading)
            }
            "CLI_ACCOUNT_SELECTION" -> {
                category = getStringRes(R.string.miscellaneous_sidebar)
                subCategory = getStringRes(R.string.miscellaneous_cli_three)
                pageName = getStringRes(R.string.miscellaneous_account_select)
            }
            "CLI_REFERRED" -> {
                category = getStringRes(R.string.miscellaneous_services)
                subCategory = getStringRes(R.string.miscellaneous_cli_three)
                pageName = getStringRes(R.string.miscellaneous_referred)
            }
            "CLI_PARTIAL_APPROVED" -> {
                category = getStringRes(R.string.miscellaneous_services)
                subCategory = getStringRes(R.string.miscellaneous_cli_three)
                pageName = getStringRes(R.string.miscellaneous_partial_approved)
                // For limits "500" and "1000" the detail becomes "<OldLimit:500, NewLimit:1000>",
                // unless a detail was staged first.
                detail = resolveFeatureText("CLI_PARTIAL_APPROVED")
            }
            "CLI_APPROVED" -> {
                category = getStringRes(R.string.miscellaneous_services)
                subCategory = getStringRes(R.string.miscellaneous_cli_three)
                pageName = getStringRes(R.string.miscellaneous_approved)
                detail = resolveFeatureText("CLI_APPROVED")
            }
            "CLI_DENIED" -> {
                category = getStringRes(R.string.miscellaneous_services)
                subCategory = getStringRes(R.string.miscellaneous_cli_three)
                pageName = getStringRes(R.string.miscellaneous_denied)
            }
            "CLI_INCREASE_UNAVAILABLE" -> {
                category = getStringRes(R.string.miscellaneous_services)
                subCategory = getStringRes(R.string.miscellaneous_cli_three)
                pageName = getStringRes(R.string.miscellaneous_increase_unavailable)
            }

            //ENROLL STATEMENTS

            "ENROLL_STATEMENTS" -> {
                category = getStringRes(R.string.miscellaneous_statements)
                subCategory = getStringRes(R.string.miscellaneous_statements)
                title = getStringRes(R.string.miscellaneous_smart_shield)
                pageName = getStringRes(R.string.miscellaneous_view)
            }
            "ENROLL_STATEMENTS_CONFIRMATION" -> {
                category = getStringRes(R.string.miscellaneous_statements)
                subCategory = getStringRes(R.string.miscellaneous_statements)
                title = getStringRes(R.string.miscellaneous_smart_shield)
                pageName = getStringRes(R.string.miscellaneous_confirmation)
            }

            //DOCUMENTS

            "STATEMENTS" -> {
                category = getStringRes(R.string.miscellaneous_view_activity)
                // Sets no page name, so the event relies on setPageName or sends "".
                subCategory = getStringRes(R.string.miscellaneous_statements)
            }

            //SETTINGS

            "SETTINGS" -> {
                category = getStringRes(R.string.miscellaneous_settings)
                subCategory = getStringRes(R.string.miscellaneous_settings)
                pageName = getStringRes(R.string.miscellaneous_view)
            }
            "SETTINGS_FINGERPRINT_AUTHENTICATE" -> {
                category = getStringRes(R.string.miscellaneous_settings)
                subCategory = getStringRes(R.string.miscellaneous_settings)
                title = getStringRes(R.string.miscellaneous_biometrics_enabled)
                pageName = getStringRes(R.string.miscellaneous_fingerprint_settings)
            }
            "NOTIFICATIONS" -> {
                category = getStringRes(R.string.miscellaneous_settings)
                subCategory = getStringRes(R.string.miscellaneous_notifications)
                pageName = getStringRes(R.string.miscellaneous_notifications_settings)
                // The detail is "" while notificationValues is null; otherwise its first two
                // entries are formatted into the selection string.
                detail = resolveFeatureText("NOTIFICATIONS")
            }
            "PRIVACY_POLICY_PRE_LOGIN" -> {
                subCategory = getStringRes(R.string.miscellaneous_privacy_policy)
                pageName = getStringRes(R.string.miscellaneous_view)
            }

            //FEEDBACK

            "FEEDBACK" -> {
                // Only the category is assigned; subCategory and pageName come from setters or
                // stay "".
                category = getStringRes(R.string.miscellaneous_services)
            }
            "FEEDBACK_PRE_LOGIN" -> {
                subCategory = getStringRes(R.string.miscellaneous_feedback)
                pageName = getStringRes(R.string.miscellaneous_start)
            }
            "FEEDBACK_COMPLETE" -> {
                category = getStringRes(R.string.miscellaneous_services)
                subCategory = getStringRes(R.string.miscellaneous_feedback)
                pageName = getStringRes(R.string.miscellaneous_completed)
            }

            //HELP / GET HELP

            "GET_HELP_SIGNING_IN" -> {
                category = getStringRes(R.string.miscellaneous_login)
                subCategory = getStringRes(R.string.miscellaneous_get_help_signing)
                pageName = getStringRes(R.string.miscellaneous_get_help_signing)
            }
            "CONFIRM_FINGERPRINT" -> {
                subCategory = getStringRes(R.string.miscellaneous_login)
                pageName = getStringRes(R.string.miscellaneous_biometric_confirmation)
            }
            "MAINTENANCE" -> {
                category = getStringRes(R.string.miscellaneous_login)
                subCategory = getStringRes(R.string.miscellaneous_login)
                pageName = getStringRes(R.string.miscellaneous_maintenance)
            }
            "KILLSWITCH" -> {
                category = getStringRes(R.string.miscellaneous_login)
                subCategory = getStringRes(R.string.miscellaneous_login)
                pageName = getStringRes(R.string.miscellaneous_no_service)
            }
            "LOGIN_HELP" -> {
                subCategory = getStringRes(R.string.miscellaneous_login)
                pageName = getStringRes(R.string.miscellaneous_login_help)

            }
            "TERMS_CONDITIONS" -> {
                category = getStringRes(R.string.miscellaneous_login)
                subCategory = getStringRes(R.string.miscellaneous_terms_conditions)
                pageName = getStringRes(R.string.miscellaneous_terms_conditions)
            }

            //CONTACT US
            "CONTACT_US" -> {
                category = getStringRes(R.string.miscellaneous_login)
                subCategory = getStringRes(R.string.miscellaneous_contact_us)
                pageName = getStringRes(R.string.miscellaneous_contact_us)
            }
            "SUPPORT" -> {
                category = getStringRes(R.string.miscellaneous_login)
                subCategory = getStringRes(R.string.miscellaneous_get_help_signing)
                title = getStringRes(R.string.miscellaneous_support)
                pageName = getStringRes(R.string.miscellaneous_support)
            }
            "CONNECT_WITH_US" -> {
                category = getStringRes(R.string.miscellaneous_login)
                subCategory = getStringRes(R.string.miscellaneous_get_help_signing)
                title = getStringRes(R.string.miscellaneous_connect_with_us)
                pageName = getStringRes(R.string.miscellaneous_connect_with_us)
            }

            //LOCATOR
            "LOCATOR" -> {
                category = getStringRes(R.string.miscellaneous_locator)
                // subCategory and detail both carry the auto or non-auto label from
                // getSignedInLabel. LOCATORLIST sets only subCategory, so its detail stays as
                // staged.
                subCategory = getSignedInLabel()
                pageName = getStringRes(R.string.miscellaneous_menu_locator)
                detail = getSignedInLabel()
            }
            "LOCATORMAP" -> {
                category = getStringRes(R.string.miscellaneous_locator)
                subCategory = getSignedInLabel()
                pageName = getStringRes(R.string.miscellaneous_find_locator)
                detail = getSignedInLabel()
            }
            "LOCATORLIST" -> {
                category = getStringRes(R.string.miscellaneous_locator)
                subCategory = getSignedInLabel()
                pageName = getStringRes(R.string.miscellaneous_search_results)
            }
            "LOCATORRESULTSMERCHANT" -> {
                category = getStringRes(R.string.miscellaneous_locator)
                subCategory = getSignedInLabel()
                pageName = getStringRes(R.string.miscellaneous_search_results_merchant)
                detail = getSignedInLabel()
            }

            //MARKETPLACE

            "MARKETPLACE" -> {
                category = getStringRes(R.string.miscellaneous_marketplace)
                subCategory = getStringRes(R.string.miscellaneous_marketplace)
                // title may be null here; the AnalyticLogger page view receives the null, while
                // Tealium gets "".
                title = marketplaceLabel
            }

            //SIDEBAR

            "ACCESS_FULL_SITE" -> {
                category = getStringRes(R.string.miscellaneous_sidebar)
                subCategory = getStringRes(R.string.miscellaneous_access_full_sitei)
                pageName = getStringRes(R.string.miscellaneous_access_full_site)
                // The error text is assigned on every visit to this page, not only when
                // errorOccurred is set.
                errorMessage = getStringRes(R.string.miscellaneous_access_full_site_error)

            }

            "SIDEBAR" -> {
                category = getStringRes(R.string.miscellaneous_sidebar)
                subCategory = getStringRes(R.string.miscellaneous_sidebar)
                pageName = getStringRes(R.string.miscellaneous_settings_home)
            }
        }
    }

    fun setBiometricEnabled(biometricEnabled: Boolean) {
        this.biometricEnabled = biometricEnabled
    }

    /**
     * Joins the selected account's two statuses: internal "A" and external "B" give "A:B", a
     * single non-empty status is returned alone, and two empty ones give "". A selected account
     * must exist, since both reads use !!.
     */
    fun getAccountStatus(): String {
        val internalStatus = session!!.getSelectedAccount()!!.internalStatus
        val externalStatus = session!!.getSelectedAccount()!!.externalStatus
        if (internalStatus.isEmpty() && externalStatus.isEmpty()) return ""
        if (internalStatus.isNotEmpty() && externalStatus.isNotEmpty())
            return "$internalStatus:$externalStatus"
        return if (internalStatus.isNotEmpty()) internalStatus else externalStatus
    }

    /**
     * Resolves the id against the resources of the Context passed to the constructor.
     */
    fun getStringRes(stringXmlValue: Int): String = context.getString(stringXmlValue)

    fun getBiometricEnabled(): Boolean {
        return biometricEnabled
    }

    /**
     * Replays currentFeatureSet to fill the fields, then sends a rating event. It does not check
     * sendBeacon and sends nothing to Tealium.
     */
    fun logAppRating() {
        applyFeatureSet(currentFeatureSet)
        AnalyticLogger
            .logAppRating(category, subCategory, title, pageName, errorMessage, detail)
        resetState()
    }

    /**
     * Uses the last viewed feature set, currentFeatureSet, with the phone label as the element
     * type and the number as the element title.
     */
    fun logPhoneClick(phoneNumber: String?) {
        elementType = getStringRes(R.string.miscellaneous_phone)
        elementTitle = phoneNumber
        applyFeatureSet(currentFeatureSet)

        // The AnalyticLogger call takes the raw, possibly null fields; the Tealium call below
        // substitutes "" for a null category or errorMessage, and title and detail are not among
        // its arguments.
        if (sendBeacon) {
            AnalyticLogger
                .logClickEvent(
                    category,
                    subCategory,
                    title,
                    if (errorOccurred) "${pageName}error" else pageName,
                    errorMessage,
                    detail,
                    elementType,
                    elementTitle
                )

            // a missing value ends the call after the state is reset
            tealiumLogClick(
                ClickEventData(
                    "clickTracking",
                    category ?: "",
                    subCategory ?: return resetState(),
                    if (errorOccurred) "${pageName}error" else pageName,
                    errorMessage ?: "",
                    elementType ?: return resetState(),
                    elementTitle ?: return resetState()
                )
            )
        }
        // Also reached when sendBeacon is false, so a suppressed event still consumes its staged
        // values.
        resetState()
    }

    /**
     * Unlike logPhoneClick, this takes the feature set as an argument and leaves currentFeatureSet
     * unchanged.
     */
    fun logClick(featureSet: String?, elementType: String?, elementTitle: String?) {
        this.elementType = elementType
        this.elementTitle = elementTitle
        applyFeatureSet(featureSet)

        if (sendBeacon) {
            AnalyticLogger
                .logClickEvent(
                    category,
                    subCategory,
                    title,
                    if (errorOccurred) "${pageName}error" else pageName,
                    errorMessage,
                    detail,
                    this.elementType,
                    this.elementTitle
                )
            // As in logPhoneClick, a null subCategory, elementType or elementTitle returns from
            // the method here. That skips the Tealium call, but resetState still runs first, so
            // this event's fields do not remain for the next call.
            tealiumLogClick(
                ClickEventData(
                    "clickTracking",
                    category ?: "",
                    subCategory ?: return resetState(),
                    if (errorOccurred) "${pageName}error" else pageName,
                    errorMessage ?: "",
                    elementType ?: return resetState(),
                    elementTitle ?: return resetState()
                )
            )
        }
        resetState()
    }

    /**
     * Sends a search-result event built from the locator tracker's fields and the result count.
     * Literal "" and null arguments fill several positions, pageName is passed without the error
     * suffix, and no Tealium call is made.
     */
    fun logSearchResults(
        featureSet: String?,
        tracker: LocatorChoicesTracker,
        numOfResults: Int
    ) {
        applyFeatureSet(featureSet)

        if (sendBeacon) {
            AnalyticLogger
                .logSearchResult(
                    category,
                    subCategory,
                    title,
                    pageName,
                    "",
                    detail,
                    tracker.searchType,
                    tracker.searchTerm,
                    tracker.searchLocation,
                    "",
                    tracker.refineFilter,
                    "",
                    null,
                    numOfResults
                )
        }
        resetState()
    }

    /**
     * Records featureSet as currentFeatureSet before applying it, so later logAppRating and
     * logPhoneClick calls replay this screen.
     */
    fun logPageView(featureSet: String?) {
        currentFeatureSet = featureSet
        applyFeatureSet(featureSet)

        if (sendBeacon) {
            AnalyticLogger
                .logPageView(
                    category,
                    subCategory,
                    title,
                    if (errorOccurred) "${pageName}error" else pageName,
                    errorMessage,
                    detail
                )
            // Nulls become "" for Tealium, and the first-login flag is read from preferences at
            // send time.
            tealiumLogView(
                ViewEventData(
                    "pageView",
                    "",
                    category ?: "",
                    subCategory ?: "",
                    title ?: "",
                    pageName,
                    errorMessage ?: "",
                    detail ?: "",
                    CustomizedSharedPreferences.getBoolean("IS_USER_FIRST_LOG_IN"),
                    "queryParam"
                )
            )
        }
        resetState()
    }

    /**
     * Presets category to the login label. Feature sets that assign a category replace it, and the
     * rest, such as REGISTRATION or CONFIRM_FINGERPRINT, send the login label.
     */
    fun logCategoryClick(featureSet: String?, elementType: String?, elementTitle: String?) {
        category = getStringRes(R.string.miscellaneous_login)
        this.elementType = elementType
        this.elementTitle = elementTitle
        applyFeatureSet(featureSet)

        if (sendBeacon) {
            AnalyticLogger
                .logClickEvent(
                    category,
                    subCategory,
                    title,
                    if (errorOccurred) "${pageName}error" else pageName,
                    errorMessage,
                    detail,
                    elementType,
                    elementTitle
                )
            // A null value resets the state and returns here, as in logClick. Only the
            // AnalyticLogger event above has been sent by then.
            tealiumLogClick(
                ClickEventData(
                    "clickTracking",
                    category ?: "",
                    subCategory ?: return resetState(),
                    if (errorOccurred) "${pageName}error" else pageName,
                    errorMessage ?: "",
                    elementType ?: return resetState(),
                    elementTitle ?: return resetState()
                )
            )
        }
        resetState()
    }

    /**
     * Trace: errorOccurred true makes a page name "X" go out as "Xerror". The resetState inside
     * logPageViewDirect keeps errorMessage because errorOccurred is still true at that point.
     */
    fun logErrorPageView(featureSet: String?, errorMessage: String?) {
        errorOccurred = true
        this.errorMessage = errorMessage
        logPageViewDirect(featureSet)
        // errorMessage stays set after this, until a later resetState or setErrorOccurred(false)
        // runs with errorOccurred false. Assigning the field directly avoids setErrorOccurred,
        // which would clear the message immediately.
        errorOccurred = false
    }

    /**
     * Like logPageView, but it presets category to the login label before applyFeatureSet, so
     * feature sets without a category of their own report under login.
     */
    fun logPageViewDirect(featureSet: String?) {
        currentFeatureSet = featureSet
        category = context.getString(R.string.miscellaneous_login)
        applyFeatureSet(featureSet)

        if (sendBeacon) {
            AnalyticLogger
                .logPageView(
                    category,
                    subCategory,
                    title,
                    if (errorOccurred) "${pageName}error" else pageName,
                    errorMessage,
                    detail
                )
        }
        // This call sits outside the sendBeacon check, so the Tealium view is sent even when
        // sendBeacon is false.
        tealiumLogView(
            ViewEventData(
                "pageView",
                "",
                category ?: "",
                subCategory ?: "",
                title ?: "",
                pageName,
                errorMessage ?: "",
                detail ?: "",
                CustomizedSharedPreferences.getBoolean("IS_USER_FIRST_LOG_IN"),
                "queryParam"
            )
        )

        resetState()
    }

    /**
     * Only FORGOT_PASSWORD and REGISTRATION produce a page view; any other value, including null,
     * does nothing.
     */
    fun resumeFromWebView() {
        when (webViewPage) {
            "FORGOT_PASSWORD" -> logPageViewDirect("FORGOT_PASSWORD")
            "REGISTRATION" -> logPageViewDirect("REGISTRATION")
        }
    }

    /** Events pending for the next page view, joined with "~". */
    fun setEvents(events: String?) {
        this.events = events
    }

    /**
     * True between a setEvents call with a non-empty string and the next log call, whose
     * resetState sets events to null.
     */
    fun hasEvents(): Boolean = !events.isNullOrEmpty()

    /**
     * The value is staged for one event: resolveFeatureText returns it instead of computing text,
     * although PAYMENT_COMPLETE and the locator cases overwrite it. Pass a non-null value when the
     * next feature set computes a detail, because resolveFeatureText dereferences it with !!.
     */
    fun setDetail(detail: String?) {
        this.detail = detail
    }

    fun setWebView(webView: String?) {
        webViewPage = webView
    }

    /**
     * Turning errors off also clears errorMessage unless keepErrorMessage is set; turning them on
     * leaves errorMessage as it was staged.
     */
    fun setErrorOccurred(errorOccurred: Boolean) {
        this.errorOccurred = errorOccurred
        if (!errorOccurred && !keepErrorMessage) errorMessage = ""
    }

    /**
     * The message survives the next resetState only while errorOccurred or keepErrorMessage is
     * true.
     */
    fun setErrorMessage(message: String?) {
        errorMessage = message
    }

    fun setNewCreditLimit(newCreditLimit: String?) {
        this.newCreditLimit = newCreditLimit
    }

    fun setOldCreditLimit(oldCreditLimit: String?) {
        this.oldCreditLimit = oldCreditLimit
    }

    /**
     * Most feature sets overwrite this. It reaches the event only for cases that leave pageName
     * alone, such as OTP_LOGIN, AUTOPAY_ENROLLMENT, STATEMENTS and MARKETPLACE, or for
     * MULTI_ACCOUNT, which keeps a non-empty value.
     */
    fun setPageName(pageName: String) {
        this.pageName = pageName
    }

    fun setSendBeacon(sendBeacon: Boolean) {
        this.sendBeacon = sendBeacon
    }

    /**
     * Chooses the multi-account title when the session reports several accounts, and the other
     * label otherwise.
     */
    private fun updateAccountLabel() {
        title = if (session!!.hasMultipleAccounts()) {
            getStringRes(R.string.miscellaneous_multi_account)
        } else {
            getStringRes(R.string.miscellaneous_fingerprint_two)
        }
    }

    /**
     * Leaves errorOccurred, the element fields, currentFeatureSet, webViewPage and the one-shot
     * flags untouched. Only the event fields, events and sendBeacon go back to their defaults.
     */
    private fun resetState() {

        category = ""
        subCategory = ""
        title = ""
        pageName = ""
        // errorMessage is kept while an error page is being logged through logErrorPageView, or
        // while keepErrorMessage is set.
        if (!errorOccurred && !keepErrorMessage) errorMessage = ""
        detail = ""
        events = null

        sendBeacon = true
    }

    /**
     * Returns the staged detail when it is non-empty; only an empty detail lets a case compute
     * text. Cases that fall out of the when, such as ACCOUNT_SUMMARY with neither flag set, return
     * that empty detail.
     */
    private fun resolveFeatureText(featureSet: String): String {

        if (detail!!.isEmpty()) {

            when (featureSet) {

                // account summary, multi-account titles
                "ACCOUNT_SUMMARY", "MULTI_ACCOUNT" -> {
                    // firstLogin is checked first. If both flags are set, only firstLogin is
                    // cleared, and signInPrompted is left for a later call.
                    if (firstLogin) {
                        firstLogin = false
                        return getStringRes(R.string.miscellaneous_value_error_findvalue)
                    } else if (signInPrompted) {
                        signInPrompted = false
                        if (biometricEnabled) {
                            return getStringRes(R.string.miscellaneous_biometrics_enabled)
                        }
                        return ""
                    }
                }
                "CLI_PARTIAL_APPROVED", "CLI_APPROVED" ->
                    return "<OldLimit:$oldCreditLimit, NewLimit:$newCreditLimit>"

                "MAKE_A_PAYMENT" -> {
                    buildStatusText()
                }

                "NOTIFICATIONS" -> {
                    // A null array gives ""; otherwise the string resource is used as a format
                    // string with the two entries as its arguments.
                    if (notificationValues == null) return ""
                    return String.format(
                        getStringRes(R.string.miscellaneous_search_results_selection),
                        notificationValues!![0],
                        notificationValues!![1]
                    )
                }
            }
        }
        return detail!!
    }

    /**
     * Returns the auto label only when a selected account exists and is flagged isAutoNetwork.
     */
    private fun getSignedInLabel(): String {
        val account = session?.getSelectedAccount()
        // Unlike getAccountStatus, this tolerates a missing session or account and falls back
        // to the non-auto label.
        return if (account != null && account.isAutoNetwork) {
            getStringRes(R.string.miscellaneous_auto)
        } else {
            getStringRes(R.string.miscellaneous_value_error_findvalue_three)
        }
    }

    private fun buildStatusText(): String {
        var statusText = ""

        // showStatus and pendingHint are one-shot: each is cleared once used. Example: a
        // status "A:B" with a pending hint gives "Status: A:B, " followed by the more-button
        // text.
        if (showStatus) {
            showStatus = false
            // getAccountStatus dereferences the session and the selected account, so both must
            // exist whenever showStatus is set.
            val accountStatus = getAccountStatus()
            if (accountStatus.isNotEmpty())
                statusText = "Status: $accountStatus"
        }

        if (pendingHint) {
            pendingHint = false
            statusText += if (statusText.isNotEmpty()) ", " else ""
            statusText += getStringRes(R.string.miscellaneous_btn_more)
        }
        return statusText
    }

    /**
     * runBlocking with withContext(Dispatchers.IO) runs trackView on an IO thread but still makes
     * the caller wait until it returns, so each log method finishes only after Tealium has the
     * event.
     */
    private fun tealiumLogView(viewEventData: ViewEventData) {
        runBlocking {
            withContext(Dispatchers.IO){
                TealiumServicing.trackView(viewEventData)
            }
        }
    }

    /**
     * The same blocking hand-off to the IO dispatcher, used for click events.
     */
    private fun tealiumLogClick(clickEventData: ClickEventData) {
        runBlocking {
            withContext(Dispatchers.IO){
                TealiumServicing.trackClick(clickEventData)
            }
        }
    }
}
