/*
 * Carries the effective_date string of an eligibility reply; Gson fills it, and callers only read
 * it.
 */
package com.welronor.synchronysdk.autopay.eligibility

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Data {

    @Expose
    @SerializedName("effective_date")
    var effectiveDate: String? = null
        private set
}
