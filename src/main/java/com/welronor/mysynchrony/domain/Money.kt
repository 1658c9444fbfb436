package com.welronor.mysynchrony.domain

import android.os.Parcelable
import com.welronor.onering.core.domain.Amount
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * A dollar amount. Built from the backend's strings ("1234.5", "$1,234.50"), a Double or a Long;
 * toString gives the display form "$1,234.50" ("-$1,234.50" when negative).
 */
@Parcelize
data class Money(val amount: BigDecimal) : Parcelable, Comparable<Money> {

    constructor(amount: String) : this(BigDecimal(amount.filter { it.isDigit() || it == '.' || it == '-' }))

    constructor(amount: Double) : this(BigDecimal.valueOf(amount))

    constructor(amount: Long) : this(BigDecimal.valueOf(amount))


    val isZero: Boolean
        get() = amount.signum() == 0

    val isPositive: Boolean
        get() = amount.signum() > 0

    /** The plain number with two decimals, e.g. "1234.50". */
    val numericString: String
        get() = amount.setScale(2, RoundingMode.HALF_UP).toPlainString()

    override fun compareTo(other: Money): Int = amount.compareTo(other.amount)

    // By value, so "0.00", 0.0 and 0L are the same amount.
    override fun equals(other: Any?): Boolean = other is Money && compareTo(other) == 0

    override fun hashCode(): Int = amount.stripTrailingZeros().hashCode()

    override fun toString(): String {
        val formatted = DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.US)).format(amount.abs())
        return if (amount.signum() < 0) "-$$formatted" else "$$formatted"
    }

    companion object {
        /** An amount as the API library carries it. */
        operator fun invoke(amount: Amount): Money = Money(amount.value)
    }
}
