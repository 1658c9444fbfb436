/*
 * Pairs an error message with a check on an entered Money amount.
 */
package com.welronor.mysynchrony.makepayment

import com.welronor.mysynchrony.domain.Money

data class ValidationRule(
    val errorMessage: String,
    val rule: (enteredAmount: Money) -> Boolean
)
