/*
 * Lists the account conditions that Gson maps by constant name.
 */
package com.welronor.synchronysdk.accountsummary.models

import com.google.gson.annotations.SerializedName

enum class Condition(val value: String) {
    AUTH_PROHIBITED("AUTH_PROHIBITED"),
    CHARGED_OFF("CHARGED_OFF"),
    CLOSED("CLOSED"),
    CLOSED_WITH_BALANCE("CLOSED_WITH_BALANCE"),
    CREDIT_BALANCE("CREDIT_BALANCE"),
    DELINQUENT("DELINQUENT"),
    OPEN("OPEN"),
    /**
     * Gson reads either spelling into this constant and writes it back as "OVER_LIMIT", while
     * value holds the other spelling.
     */
    @SerializedName(value = "OVER_LIMIT", alternate = ["OVERLIMIT"])
    OVER_LIMIT("OVERLIMIT"),
    SHELL("SHELL")
}
