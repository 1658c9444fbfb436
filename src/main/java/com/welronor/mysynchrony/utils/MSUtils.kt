/*
 * Stateless helpers for opening the dialer, sizing dialogs from screen metrics, normalizing
 * addresses and names, checking for blank text, building an end-of-day Calendar, bolding a text
 * range and hiding the soft keyboard, plus a dialog listener that only dismisses. The only shared
 * state is the logger, so call order does not matter.
 */
package com.welronor.mysynchrony.utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.view.inputmethod.InputMethodManager
import com.welronor.mysynchrony.R
import com.welronor.synchronysdk.utils.DateUtils
import java.util.Calendar
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.math.roundToInt
import org.apache.commons.lang3.text.WordUtils

object MSUtils {

    private val logger = Logger.getLogger(MSUtils::class.java.name)

    @JvmStatic
    fun callNumber(context: Context, contactNumber: String) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call;
            // a SecurityException from starting it is logged at FINEST and swallowed.
            val call = Intent(Intent.ACTION_DIAL)
            call.data = Uri.parse("tel:$contactNumber")
            context.startActivity(call)
        } catch (se: SecurityException) {
            logger.log(Level.FINEST, se.message,se)
        }
    }

    @JvmStatic
    fun getDialogWidth(displayMetrics: DisplayMetrics): Int {
        val width = displayMetrics.widthPixels
        // Keeps 90% of the screen width, e.g. 1080 px gives 1080 - 108 = 972.
        val dialogWidth = width - width * 0.10
        return dialogWidth.roundToInt().toString().toInt()
    }

    fun getDialogHeight(displayMetrics: DisplayMetrics): Int {
        val height = displayMetrics.heightPixels
        // Keeps 80% of the screen height, e.g. 1920 px gives 1920 - 384 = 1536.
        val dialogHeight = height - height * 0.20
        return dialogHeight.roundToInt().toString().toInt()
    }

    /**
     *   Lowercases the address and applies the regex replacements defined in the string resources.
     */
    fun normalizeAddress(address: String, context: Context): String {
        // Lowercasing first means the resource patterns only meet lowercase text, and each
        // replacement runs on the output of the one before it, so their order matters.
        return address.lowercase()
            .replace(context.getString(R.string.regex_street_pattern).toRegex(), context.getString(R.string.regex_street_replacement))
            .replace(context.getString(R.string.regex_apt_pattern).toRegex(), context.getString(R.string.regex_apt_replacement))
            .replace(context.getString(R.string.regex_lane_pattern).toRegex(), context.getString(R.string.regex_lane_replacement))
            .replace(context.getString(R.string.regex_road_pattern).toRegex(), context.getString(R.string.regex_road_replacement))
            .replace(context.getString(R.string.regex_box_pattern).toRegex(), context.getString(R.string.regex_box_replacement))
            .replace(context.getString(R.string.regex_drive_pattern).toRegex(), context.getString(R.string.regex_drive_replacement))
            .replace(context.getString(R.string.regex_avenue_pattern).toRegex(), context.getString(R.string.regex_avenue_replacement))
            .replace(context.getString(R.string.regex_rt_pattern).toRegex(), context.getString(R.string.regex_rt_replacement))
            .replace(context.getString(R.string.regex_suite_pattern).toRegex(), context.getString(R.string.regex_suite_replacement))
            .replace(context.getString(R.string.regex_place_pattern).toRegex(), context.getString(R.string.regex_place_replacement))
            .replace(context.getString(R.string.regex_circle_pattern).toRegex(), context.getString(R.string.regex_circle_replacement))
            .replace(context.getString(R.string.regex_highway_pattern).toRegex(), context.getString(R.string.regex_highway_replacement))
    }

    /**
     *   if enteredText is null, it will return true.
     *   otherwise removes the all the trailing and leading spaces, and compare the length.
     */
    @JvmStatic
    fun isBlank(enteredText: String?): Boolean {
        if(enteredText == null)
            return true
        // Moves st forward past leading characters at or below ' ' (spaces and control
        // characters), then moves len back past trailing ones. For "  a " this gives st = 2 and
        // len = 2, so the remaining text is "a" and the result is false. For "   " st passes len
        // and the remainder is empty. For "" the loop never runs and the result is true.
        var st = 0
        var len = enteredText.length - 1
        var startFound = false
        while (st <= len) {
            val match = enteredText[if (!startFound) st else len] <= ' '
            if (!startFound) {
                if (!match) startFound = true else st++
            } else {
                if (!match) break
                len--
            }
        }
        return enteredText.subSequence(st, len + 1).toString().length <= 0
    }

    @JvmStatic
    public fun normalizeName(input: String): String {
        val names: String = input
        // Collapses each run of whitespace to one space. A leading or trailing run stays as a
        // single space.
        val norm : String? = names.replace("\\s+".toRegex(), " ")
        // capitalizeFully lowercases each word and then capitalizes its first letter, so "john
        // SMITH" becomes "John Smith".
        val normT = norm ?.let { WordUtils.capitalizeFully(it) }
        return normT!!
    }

    @JvmStatic
    public fun endOfDay(selectedDate: Calendar): Calendar {
        // Works on a clone, so the caller's Calendar is left unchanged. The fields below are set
        // in the server timezone, giving 23:59:00.000 on the same date.
        val endOfDay: Calendar = selectedDate.clone() as Calendar
        endOfDay.timeZone = DateUtils.getServerTimezone()
        endOfDay.set(Calendar.HOUR_OF_DAY, 23)
        endOfDay.set(Calendar.MINUTE, 59)
        endOfDay.set(Calendar.SECOND, 0)
        endOfDay.set(Calendar.MILLISECOND, 0)
        endOfDay.time
        return endOfDay
    }
    
    /**
     * Both indexes must be non-null, or !! throws, and must lie within the string.
     * EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the bold span, e.g. (0, 6) on
     * "Total: 5" bolds "Total:".
     */
    public fun makeBold(stringToBold: String?, startBold: Int?, endBold: Int?): SpannableString {
        val spannableString = SpannableString(stringToBold)
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            startBold!!,
            endBold!!,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    @JvmStatic
    public fun hideKeyboard(mActivity: Activity) {
        // Acts only when a view has focus, because that view's window token is needed to hide the
        // keyboard.
        if (mActivity.currentFocus != null) {
            val inputMethodManager =
                mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                mActivity.currentFocus!!.windowToken, 0
            )
        }
    }
    
    /**
     * Dismisses the dialog whichever button was pressed.
     */
    public class OkOnClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

}
