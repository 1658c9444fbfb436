/*
 * One account entry: id and its type, product name, last four, registration flag.
 */
package com.welronor.mysynchrony.domain

data class AccountSummary(
    val id: String,
    val idType: String,
    val productName: String,
    val last4: String,
    val isRegistered: Boolean
) {
    companion object
}
