package com.welronor.mysynchrony.utils

import android.content.Context
import com.google.android.material.textfield.TextInputLayout
import com.welronor.mysynchrony.R
import com.welronor.synchronysdk.utils.DateUtils
import java.text.ParseException
import java.util.Calendar
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Each show* method resolves its message through the matching get* method, then either sets it on
 * the layout or clears the error. Every get* method returns an empty string for valid input.
 */
object FieldValidationUtils {
    /**
     * Parse failures are logged only at FINEST because a failed parse is an expected validation
     * result.
     */
    private val LOGGER = Logger.getLogger(FieldValidationUtils::class.java.name)

    /**
     * Sets feedback type error for a text element
     *
     * @param feedbackTypeError Text element to show error on
     * @param feedbackTypeText Feedback type text the user input
     * @param context Context used to resolve strings
     */
    @JvmStatic
    fun showFeedbackTypeError(
        feedbackTypeError: TextInputLayout?,
        feedbackTypeText: String?,
        context: Context
    ) {
        var errorMsg = ""
        // Null text gives an empty message, so the field is cleared rather than flagged. A null
        // value shows no error, while an empty string shows the "required" message.
        errorMsg = feedbackTypeText?.let { getFeedbackTypeError(it, context) } ?: ""

        // Only a non-empty message is shown. Otherwise the error text is removed and error mode is
        // switched off, so no blank error line stays under the field.
        if (feedbackTypeError != null && errorMsg != "") {

            feedbackTypeError.error = errorMsg
        } else {
            feedbackTypeError?.error = null
            feedbackTypeError?.isErrorEnabled = false
        }
    }

    /**
     * Sets feedback description error for a text element
     *
     * @param feedbackDescriptionError Text element to show error on
     * @param feedbackDescriptionText Feedback description text the user input
     * @param context Context used to resolve strings
     */
    @JvmStatic
    fun showFeedbackDescriptionError(
        feedbackDescriptionError: TextInputLayout?,
        feedbackDescriptionText: String?,
        context: Context
    ) {
        var errorMsg = ""
        // Same null and empty handling as the feedback type field.
        errorMsg = feedbackDescriptionText?.let { getFeedbackDescriptionError(it, context) } ?: ""

        if (feedbackDescriptionError != null && errorMsg != "") {

            feedbackDescriptionError.error = errorMsg
        } else {
            feedbackDescriptionError?.error = null
            feedbackDescriptionError?.isErrorEnabled = false
        }
    }

    /**
     * Sets password error for a text element
     *
     * @param passwordTextError Text element to show error on
     * @param password Password text the user input
     * @param validPassword Boolean indicating if entered password is valid
     * @param context Context used to resolve strings
     */
    @JvmStatic
    fun showPasswordError(
        passwordTextError: TextInputLayout?,
        password: String?,
        validPassword: Boolean,
        context: Context
    ) {
        var errorMsg = ""
        // A null password clears the error even when validPassword is false.
        errorMsg = password?.let { getPasswordError(it, validPassword, context) } ?: ""

        if (passwordTextError != null && errorMsg != "") {

            passwordTextError.error = errorMsg
        } else {
            passwordTextError?.error = null
            passwordTextError?.isErrorEnabled = false
        }
    }

    /**
     * Sets username error for a text element
     *
     * @param usernameTextError Text element to show error on
     * @param username Username text the user input
     * @param validUsername Boolean indicating if entered username is valid
     * @param context Context used to resolve strings
     */
    @JvmStatic
    fun showUsernameError(
        usernameTextError: TextInputLayout?,
        username: String?,
        validUsername: Boolean,
        context: Context
    ) {
        var errorMsg = ""
        // A null username clears the error even when validUsername is false.
        errorMsg = username?.let { getUsernameError(it, validUsername, context) } ?: ""

        if (usernameTextError != null && errorMsg != "") {

            usernameTextError.error = errorMsg
        } else {
            usernameTextError?.error = null
            usernameTextError?.isErrorEnabled = false
        }
    }

    /**
     * Sets account number error for a text element
     *
     * @param accountTextError Text element to show error on
     * @param accountNumberText Account number text the user input
     * @param context Context used to resolve strings
     */
    fun showAccountNumberError(
        accountTextError: TextInputLayout?,
        accountNumberText: String?,
        context: Context
    ) {
        var errorMsg = ""
        errorMsg = accountNumberText?.let { getAccountNumberError(it, context) } ?: ""

        if (accountTextError != null && errorMsg != "") {
            accountTextError.error = errorMsg
        } else {
            accountTextError?.error = null
            accountTextError?.isErrorEnabled = false
        }
    }

    /**
     * Sets CVV code error for a text element
     *
     * @param cvvTextError Text element to show error on
     * @param cvvCode CVV text the user input
     * @param context Context used to resolve strings
     */
    fun showCvvError(
        cvvTextError: TextInputLayout?,
        cvvCode: String?,
        context: Context
    ) {
        var errorMsg = ""
        errorMsg = cvvCode?.let { getCvvError(it, context) } ?: ""

        if (cvvTextError != null && errorMsg != "") {
            cvvTextError.error = errorMsg
        } else {
            cvvTextError?.error = null
            cvvTextError?.isErrorEnabled = false
        }
    }

    /**
     * Sets SSN error for a text element
     *
     * @param ssnTextError Text element to show error on
     * @param ssnText SSN text the user input
     * @param context Context used to resolve strings
     */
    fun showSsnError(
        ssnTextError: TextInputLayout?,
        ssnText: String?,
        context: Context
    ) {
        var errorMsg = ""
        errorMsg = ssnText?.let { getSsnError(it, context) } ?: ""

        if (ssnTextError != null && errorMsg != "") {
            ssnTextError.error = errorMsg
        } else {
            ssnTextError?.error = null
            ssnTextError?.isErrorEnabled = false
        }
    }

    /**
     * Sets DOB error for a text element
     *
     * @param dobTextError Text element to show error on
     * @param dob DOB text the user input
     * @param context Context used to resolve strings
     */
    fun showDobError(
        dobTextError: TextInputLayout?,
        dob: String?,
        context: Context
    ) {
        var errorMsg = ""
        errorMsg = dob?.let { getDobError(it, context) } ?: ""

        if (dobTextError != null && errorMsg != "") {
            dobTextError.error = errorMsg
        } else {
            dobTextError?.error = null
            dobTextError?.isErrorEnabled = false
        }
    }

    /**
     * Gets error message for username field
     *
     * @param username String in username text field
     * @param validUsername Boolean indicating if entered username is valid
     * @param context Context used to resolve strings
     * @return error message to show, empty string if valid
     */
    fun getUsernameError(
        username: String,
        validUsername: Boolean,
        context: Context
    ): String =
        when {
            // Order matters: emptiness is checked before the validity flag. An empty field always
            // shows "required", never "invalid", whatever validUsername is.
            username.isEmpty() -> context.getString(R.string.error_username_required)
            !validUsername -> context.getString(R.string.error_invalid_username)
            else ->
                ""
        }

    /**
     * Gets error message for password field
     *
     * @param password String in password text field
     * @param validPassword Boolean indicating if entered password is valid
     * @param context Context used to resolve strings
     * @return error message to show, empty string if valid
     */
    fun getPasswordError(
        password: String,
        validPassword: Boolean,
        context: Context
    ): String =
        when {
            // Emptiness is checked before validPassword, so an empty field reports "required" even
            // when the flag is false.
            password.isEmpty() -> context.getString(R.string.error_password_required)
            !validPassword -> context.getString(R.string.error_invalid_password)
            else ->
                ""
        }

    /**
     * Gets error message for feedback type field
     *
     * @param feedbackType String in feedback type text field
     * @param context Context used to resolve strings
     * @return error message to show, empty string if valid
     */
    fun getFeedbackTypeError(
        feedbackType: String,
        context: Context
    ): String =
        when {
            feedbackType.isEmpty() -> context.getString(R.string.error_feedback_type_required)
            else ->
                ""
        }

    /**
     * Gets error message for feedback description field
     *
     * @param feedbackDescription String in feedback description text field
     * @param context Context used to resolve strings
     * @return error message to show, empty string if valid
     */
    fun getFeedbackDescriptionError(
        feedbackDescription: String,
        context: Context
    ): String =
        when {
            feedbackDescription.isEmpty() -> context.getString(R.string.error_feedback_description_required)
            else ->
                ""
        }

    /**
     * Gets error message for account number field
     *
     * @param accountNum String in account number text field
     * @param context Context used to resolve strings
     * @return error message to show, empty string if valid
     */
    fun getAccountNumberError(
        accountNum: String,
        context: Context
    ): String {
        return when {
            accountNum.isEmpty() -> context.getString(R.string.error_accnum_required)
            // Only length is checked, with no upper bound: 14 characters fail and 15 or more pass.
            accountNum.length < 15 -> context.getString(R.string.error_invalid_accnum)
            else -> ""
        }
    }

    /**
     * Gets error message for CVV code text field
     *
     * @param cvvCode String in CVV code text field
     * @param context Context used to resolve strings
     * @return error message to show, empty string if valid
     */
    fun getCvvError(
        cvvCode: String,
        context: Context
    ): String =
        when {
            cvvCode.isEmpty() -> context.getString(R.string.error_cvv_required)
            // Length is the only check: 1 or 2 characters fail, and 3 or more pass with no upper
            // limit.
            cvvCode.length < 3 -> context.getString(R.string.error_invalid_cvv)
            else -> ""
        }

    /**
     * Gets error message for SSN text field
     *
     * @param ssn String in SSN text field
     * @param context Context used to resolve strings
     * @return error message to show, empty string if valid
     */
    fun getSsnError(
        ssn: String,
        context: Context
    ): String {
        return when {
            ssn.isEmpty() -> context.getString(R.string.error_ssn_required)
            // Only the length is checked: "123" fails and "1234" passes.
            ssn.length < 4 -> context.getString(
                R.string.error_invalid_ssn
            )
            else -> ""
        }
    }

    /**
     * Gets error message for DOB text field
     *
     * @param dob String in DOB text field
     * @param context Context used to resolve strings
     * @return error message to show, empty string if valid
     */
    fun getDobError(
        dob: String,
        context: Context
    ): String =
        when {
            dob.isEmpty() -> context.getString(R.string.error_dob_required)
            // The checks short-circuit from left to right. Length comes first, so "1/2/1990" (8
            // characters) fails before parsing. Parsing must come before the future and age
            // checks, because both return false on unparsable input and would otherwise let it
            // through.
            dob.length < 10 ||
                !isParsableDate(dob) ||
                isDateInFuture(dob) ||
                isDateOverAgeLimit(dob) -> context.getString(R.string.error_invalid_dob)
            else -> ""
        }

    /**
     * Checks if the passed dateToValidate is a well-formed date (e.g. yields an actual calendar date,
     * such as a month of '13' causes an error. Uses a non-lenient format to check)
     *
     * @param dateToValidate String to be converted to date
     * @return boolean of if the date is able to be parsed
     */
    fun isParsableDate(dateToValidate: String?): Boolean {
        // Null counts as unparsable instead of throwing.
        if (dateToValidate == null) {
            return false
        }

        // Without strict parsing, "02/30/2020" would roll over into March. With it, that string
        // fails.
        val sdf = DateUtils.getServerSimpleDateFormat("MM/dd/yyyy")
        sdf.isLenient = false // confirm date can really exist on calendar

        return try {
            // parse(String) may stop before the end of the text, so trailing characters after a
            // valid date do not cause a failure.
            sdf.parse(dateToValidate)
            true
        } catch (e: ParseException) {
            LOGGER.log(Level.FINEST, e.message, e)
            false
        }
    }

    /**
     * Given a date in string format, checks if the date is in the future, based on the
     * current date in the server timezone
     *
     * @param dateToValidate date (in MM/dd/yyyy format) to validate
     * @return boolean of whether the date is in the future
     */
    fun isDateInFuture(dateToValidate: String): Boolean {
        // This is the current instant, including time of day. A parsed date starts at the
        // beginning of its day, so today's date is not after now; tomorrow's is.
        val currentDate = DateUtils.getCalendarInServerTimezone().time

        val sdf = DateUtils.getServerSimpleDateFormat("MM/dd/yyyy")
        sdf.isLenient = false // confirm date can really exist on calendar

        return try {
            val date = sdf.parse(dateToValidate)
            date!!.after(currentDate)
        } catch (e: ParseException) {
            LOGGER.log(Level.FINEST, e.message, e)
            // An unparsable date is reported as not in the future, so callers must reject bad
            // input separately.
            false
        }
    }

    /**
     * Given a date in string format, checks if its year is at least 120 years before the
     * current year in the server timezone
     *
     * @param dateToValidate date (in MM/dd/yyyy format) to validate
     * @return boolean of whether the age would reach 120
     */
    fun isDateOverAgeLimit(dateToValidate: String): Boolean {
        val ageLimit = 120
        // Only calendar years are compared, not month or day. With current year Y, any date in
        // Y-120 is rejected, even 12/31, and any date in Y-119 passes, even 01/01.
        val currentYear = DateUtils.getCalendarInServerTimezone().get(Calendar.YEAR)
        // A separate calendar is used so the parsed date's year is read in the server timezone.
        val dobCalendar = DateUtils.getCalendarInServerTimezone()
        val sdf = DateUtils.getServerSimpleDateFormat("MM/dd/yyyy")
        sdf.isLenient = false // confirm date can really exist on calendar

        return try {
            dobCalendar.time = sdf.parse(dateToValidate)
            val dobYear = dobCalendar.get(Calendar.YEAR)
            val diff = currentYear - dobYear
            diff >= ageLimit
        } catch (e: ParseException) {
            LOGGER.log(Level.FINEST, e.message, e)
            // An unparsable date is reported as within the limit, so this check alone never
            // rejects malformed input.
            false
        }
    }
}
