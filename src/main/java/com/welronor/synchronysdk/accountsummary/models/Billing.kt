/*
 * Gathers an account's billing state as Gson reads it from JSON: enrollment flags, delinquency,
 * payment amounts and dates, and how statements are delivered. Amounts and dates stay as strings,
 * so callers must parse them before doing arithmetic or comparisons.
 */
package com.welronor.synchronysdk.accountsummary.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Billing {

    @SerializedName("autopayEnrollment")
    @Expose
    var autopayEnrollment: Boolean? = null

    @SerializedName("capEnrolled")
    @Expose
    var capEnrolled: Boolean? = null

    /**
     * A missing key leaves this null, while a non-numeric JSON value makes Gson fail the whole
     * parse.
     */
    @SerializedName("daysDelinquent")
    @Expose
    var daysDelinquent: Int? = null

    @SerializedName("fixedPaymentAmt")
    @Expose
    var fixedPaymentAmt: String? = null

    @SerializedName("interestPaid")
    @Expose
    var interestPaid: String? = null

    @SerializedName("lastPaymentAmount")
    @Expose
    var lastPaymentAmount: String? = null

    @SerializedName("lastPaymentDate")
    @Expose
    var lastPaymentDate: String? = null

    @SerializedName("nextPaymentDate")
    @Expose
    var nextPaymentDate: String? = null

    @SerializedName("pastDue")
    @Expose
    var pastDue: Boolean? = null

    @SerializedName("pastDueAmount")
    @Expose
    var pastDueAmount: String? = null

    @SerializedName("settlementEnrolled")
    @Expose
    var settlementEnrolled: Boolean? = null

    @SerializedName("statementBalance")
    @Expose
    var statementBalance: String? = null

    /**
     * Gson maps this by constant name, and text that matches no constant leaves it null rather
     * than failing.
     */
    @SerializedName("statementEnrollment")
    @Expose
    var statementEnrollment: StatementEnrollmentType? = null

    @SerializedName("totalMinimumPaymentDue")
    @Expose
    var totalMinimumPaymentDue: String? = null

}
