/*
 * Holds one billing statement as a Parcelable value. The Parcelize plugin generates the parcel
 * code, while equality, hashing and the text form are written by hand over all seven properties,
 * giving data-class-like behavior without a data class.
 */
package com.welronor.mysynchrony.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.time.LocalDate

@Parcelize
class Statement(
    val date: LocalDate,
    val insert: String?,
    val amount: Money,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val changeInTerms: Boolean,
    val ebillAvailable: Boolean,
) : Parcelable {
    /**
     * An empty companion still lets other code declare extension functions on Statement.Companion.
     */
    companion object {}

    /**
     * Two statements are equal only when every property matches; a null insert equals only another
     * null insert.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Statement) return false

        if (date != other.date) return false
        if (insert != other.insert) return false
        if (amount != other.amount) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (changeInTerms != other.changeInTerms) return false
        if (ebillAvailable != other.ebillAvailable) return false

        return true
    }

    /**
     * Hashes the same seven properties that equals compares, so equal statements always hash
     * alike; a null insert contributes 0 before the next multiply by 31.
     */
    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + (insert?.hashCode() ?: 0)
        result = 31 * result + amount.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        result = 31 * result + changeInTerms.hashCode()
        result = 31 * result + ebillAvailable.hashCode()
        return result
    }

    /**
     * Produces data-class-style text, for example Statement(date=…, insert=null, …), with nulls
     * printed as "null".
     */
    override fun toString(): String = buildString {
        append("Statement(date=")
        append(date)
        append(", insert=")
        append(insert)
        append(", amount=")
        append(amount)
        append(", startDate=")
        append(startDate)
        append(", endDate=")
        append(endDate)
        append(", changeInTerms=")
        append(changeInTerms)
        append(", ebillAvailable=")
        append(ebillAvailable)
        append(')')
    }
}
