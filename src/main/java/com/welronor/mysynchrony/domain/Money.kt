package com.welronor.mysynchrony.domain

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

/**
 * A dollar amount. toString gives the US currency form, e.g. "$1,234.50"; the String constructor
 * reads that form back as well as plain numbers.
 */
data class Money(val amount: BigDecimal) : Comparable<Money> {
    constructor(amount: String) : this(BigDecimal(amount.replace("$", "").replace(",", "").trim()))
    constructor(amount: Long) : this(BigDecimal.valueOf(amount))
    constructor(amount: Double) : this(BigDecimal.valueOf(amount))

    fun isPositive(): Boolean = amount.signum() > 0

    override fun compareTo(other: Money): Int = amount.compareTo(other.amount)

    override fun toString(): String = NumberFormat.getCurrencyInstance(Locale.US).format(amount)
}
