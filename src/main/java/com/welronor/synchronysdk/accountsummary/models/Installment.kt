/*
 * Describes one installment loan as Gson reads it from JSON: its start and end dates, rate, term,
 * monthly payment and principal figures. Every field is nullable and stays null when its key is
 * absent.
 */
package com.welronor.synchronysdk.accountsummary.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Installment {

    @SerializedName("endDate")
    @Expose
    var endDate: String? = null

    @SerializedName("interestRate")
    @Expose
    var interestRate: String? = null

    @SerializedName("loanTerm")
    @Expose
    var loanTerm: String? = null

    @SerializedName("monthlyAmountDue")
    @Expose
    var monthlyAmountDue: String? = null

    @SerializedName("payoffValidThrough")
    @Expose
    var payoffValidThrough: String? = null

    @SerializedName("principalAmount")
    @Expose
    var principalAmount: String? = null

    @SerializedName("principalRemaining")
    @Expose
    var principalRemaining: String? = null

    @SerializedName("purchaseAmount")
    @Expose
    var purchaseAmount: String? = null

    @SerializedName("startDate")
    @Expose
    var startDate: String? = null

    /**
     * This is the only numeric field here, while loanTerm is kept as text, so parse loanTerm
     * before comparing the two.
     */
    @SerializedName("termRemaining")
    @Expose
    var termRemaining: Int? = null

    @SerializedName("totalAmountPaid")
    @Expose
    var totalAmountPaid: String? = null

}
