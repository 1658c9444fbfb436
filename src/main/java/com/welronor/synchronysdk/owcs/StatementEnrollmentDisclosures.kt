/*
 * Holds two enrollment disclosure texts, one for estatements and one for paper, read from
 * snake_case JSON keys, and either may be null.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StatementEnrollmentDisclosures {
    @SerializedName("estatements_enroll_disclosure")
    @Expose
    var eStatementsEnrollmentDisclosure: String? = null

    @SerializedName("paper_enroll_disclosure")
    @Expose
    var paperEnrollmentDisclosure: String? = null
}
