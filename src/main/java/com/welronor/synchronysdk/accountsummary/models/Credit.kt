/*
 * Holds an account's rate, limits and balances as Gson reads them from JSON, keeping every figure
 * as a string that callers must parse.
 */
package com.welronor.synchronysdk.accountsummary.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Credit {

    @SerializedName("annualPercentageRate")
    @Expose
    var annualPercentageRate: String? = null

    /**
     * Gson matches the constant name, not the value property, and text that matches no constant
     * leaves this null.
     */
    @SerializedName("annualPercentageRateType")
    @Expose
    var annualPercentageRateType: AnnualPercentageRateType? = null

    @SerializedName("availableCredit")
    @Expose
    var availableCredit: String? = null

    @SerializedName("creditLimit")
    @Expose
    var creditLimit: String? = null

    @SerializedName("currentBalance")
    @Expose
    var currentBalance: String? = null

    @SerializedName("temporaryCreditLimit")
    @Expose
    var temporaryCreditLimit: String? = null

}
