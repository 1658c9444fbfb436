/*
 * Pairs a payment's nullable confirmation number and id.
 */
package com.welronor.mysynchrony.domain

data class PaymentReceipt(
    val confirmationNumber: String?,
    val id: String?
)
