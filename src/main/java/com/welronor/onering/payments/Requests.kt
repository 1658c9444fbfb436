/*
 * Checks that an amount string is digits with exactly two decimals.
 */
package com.welronor.onering.payments

/**
 * "12.50" matches; "12", "12.5" and "-1.00" do not.
 */
fun isValidAmount(value: String) =
    Regex("^[0-9]+([.][0-9]{2})$").matches(value)
