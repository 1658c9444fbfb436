/*
 * Holds a customer's email, optional income text and optional telephone list.
 */
package com.welronor.mysynchrony.domain

data class Customer(
    val email: String,
    val annualNetIncome: String?,
    val telephones: List<TelephoneNumber>?
)
