/*
 * Holds one promotion's values, with amounts as Amount and dates as LocalDate, every field
 * nullable. It defines equality, hashing and a string form over all seven fields, so instances
 * compare and print by value even though the three amounts stay private.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.domain.Amount
import java.time.LocalDate

class Promotion(
    val active: Boolean?,
    val description: String?,
    private val purchaseAmount: Amount?,
    val expirationDate: LocalDate?,
    val purchaseDate: LocalDate?,
    private val remainingBalance: Amount?,
    private val unbilledInterest: Amount?
) {

    /**
     * Equal only when every field matches; a null field equals only null, and amounts compare
     * through Amount's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Promotion) return false

        if (active != other.active) return false
        if (description != other.description) return false
        if (purchaseAmount != other.purchaseAmount) return false
        if (expirationDate != other.expirationDate) return false
        if (purchaseDate != other.purchaseDate) return false
        if (remainingBalance != other.remainingBalance) return false
        if (unbilledInterest != other.unbilledInterest) return false

        return true
    }

    /**
     * Folds fields in equals' order with multiplier 31, null counting as 0, so an all-null
     * promotion hashes to 0 and equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = active?.hashCode() ?: 0
        result = result * 31 + (description?.hashCode() ?: 0)
        result = result * 31 + (purchaseAmount?.hashCode() ?: 0)
        result = result * 31 + (expirationDate?.hashCode() ?: 0)
        result = result * 31 + (purchaseDate?.hashCode() ?: 0)
        result = result * 31 + (remainingBalance?.hashCode() ?: 0)
        result = result * 31 + (unbilledInterest?.hashCode() ?: 0)
        return result
    }

    /**
     * Includes the private amounts, so logging an instance exposes them.
     */
    override fun toString(): String {
        return "Promotion(" +
            "active=$active, " +
            "description=$description, " +
            "purchaseAmount=$purchaseAmount, " +
            "expirationDate=$expirationDate, " +
            "purchaseDate=$purchaseDate, " +
            "remainingBalance=$remainingBalance, " +
            "unbilledInterest=$unbilledInterest" +
            ")"
    }
}
