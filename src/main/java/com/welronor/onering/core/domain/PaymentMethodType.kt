/*
 * Lists checking and savings, each with a string value equal to its name.
 */
package com.welronor.onering.core.domain

enum class PaymentMethodType(val value: String) {
    CHECKING("CHECKING"),
    SAVINGS("SAVINGS"),
}
