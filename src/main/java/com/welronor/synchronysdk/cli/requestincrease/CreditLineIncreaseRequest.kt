package com.welronor.synchronysdk.cli.requestincrease

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.Header

/**
 * A credit-line increase request: the amount asked for and the yearly net income.
 */
class CreditLineIncreaseRequest(
    @SerializedName("header") @Expose var header: Header,
    @SerializedName("username") @Expose var username: String,
    @SerializedName("accountAlias") @Expose var accountAlias: String,
    @SerializedName("requestedIncrease") @Expose var requestedIncrease: String,
    @SerializedName("annualNetIncome") @Expose var annualNetIncome: String,
    @SerializedName("multiplyNeeded") @Expose var multiplyNeeded: Boolean
)
