/*
 * Maps server response codes, given as strings, to error messages from the app's string resources.
 * Many codes share one message resource. A null code, or any code not listed, falls through to a
 * generic unknown-code message.
 */
package com.welronor.mysynchrony.utils

import android.content.Context
import com.welronor.mysynchrony.R

class ErrorHandler(private var context: Context?) {

    fun messageForResponseCode(responseCode: String?): String {
        // For example, "10021" and "10094" both resolve to the 10008 message, and "66666" resolves
        // to the inactive-card message.
        when (responseCode) {

            "1000" -> return resolveString(R.string.credential_errors_1000)
            "10002" -> return resolveString(R.string.credential_4002)
            "10007" -> return resolveString(R.string.credential_errors_10007)
            "10008" -> return resolveString(R.string.credential_errors_10008)
            "10021" -> return resolveString(R.string.credential_errors_10008)
            "10022" -> return resolveString(R.string.credential_errors_10008)
            "10024" -> return resolveString(R.string.credential_errors_10024)
            "10031" -> return resolveString(R.string.credential_errors_10031)
            "10032" -> return resolveString(R.string.credential_errors_10008)
            "10041" -> return resolveString(R.string.credential_errors_10041)
            "10042" -> return resolveString(R.string.credential_errors_10042)
            "10046" -> return resolveString(R.string.credential_errors_10046)
            "10058" -> return resolveString(R.string.credential_errors_10046)
            "10094" -> return resolveString(R.string.credential_errors_10008)
            "10095" -> return resolveString(R.string.credential_errors_10008)
            "10096" -> return resolveString(R.string.credential_errors_10008)
            "10097" -> return resolveString(R.string.credential_errors_10008)
            "10100" -> return resolveString(R.string.credential_errors_10008)
            "10101" -> return resolveString(R.string.credential_errors_10031)
            "10108" -> return resolveString(R.string.credential_errors_10008)
            "10109" -> return resolveString(R.string.credential_errors_10031)
            "10110" -> return resolveString(R.string.credential_errors_10008)
            "10111" -> return resolveString(R.string.credential_errors_10031)
            "10114" -> return resolveString(R.string.credential_errors_10114)
            "10200" -> return resolveString(R.string.credential_errors_10008)
            "10202" -> return resolveString(R.string.credential_errors_10008)
            "10203" -> return resolveString(R.string.credential_errors_10008)
            "11055" -> return resolveString(R.string.credential_errors_10024)
            "66666" -> return resolveString(R.string.inactive_card)
        }

        return resolveString(R.string.unknown_response_code_error)
    }

    fun resolveString(stringXmlValue: Int): String {
        // With a null context the safe call yields null, and toString turns that into the text
        // "null" instead of throwing.
        return context?.getString(stringXmlValue).toString()
    }
}
