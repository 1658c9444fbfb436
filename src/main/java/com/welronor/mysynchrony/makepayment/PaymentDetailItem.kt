/*
 * Holds a title, default value, optional actual value and value subtitle.
 */
package com.welronor.mysynchrony.makepayment

data class PaymentDetailItem(
    val title: String,
    val defaultValue: String,
    val actualValue: String? = null,
    val valueSubtitle: String? = null
) {
    companion object;
}
