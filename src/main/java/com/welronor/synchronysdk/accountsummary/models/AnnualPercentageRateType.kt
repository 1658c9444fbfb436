/*
 * Marks a rate as fixed or variable; Gson maps it by constant name.
 */
package com.welronor.synchronysdk.accountsummary.models

enum class AnnualPercentageRateType(val value: String) {
    FIXED("FIXED"),
    VARIABLE("VARIABLE")
}
