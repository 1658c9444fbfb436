/*
 * Lists the two lines of business, each with a value equal to its own name.
 */
package com.welronor.synchronysdk.models.common

enum class LineOfBusiness(val value:String) {
    PAYMENT_SOLUTIONS_CARECREDIT("PAYMENT_SOLUTIONS_CARECREDIT"),
    RETAIL_CARD("RETAIL_CARD"),
}
