/*
 * Represents a phone number with an optional contact kind, both defaulting to null, and compares,
 * hashes and prints it by value.
 */
package com.welronor.mysynchrony.domain

class TelephoneNumber(val number: String? = null, val type: ContactType? = null) {
    enum class ContactType {
        HOME,
        BUSINESS,
        MOBILE
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TelephoneNumber) return false

        if (number != other.number) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Null parts count as 0, so TelephoneNumber() hashes to 0; number is weighted by 31 so it is
     * not simply summed with type.
     */
    override fun hashCode(): Int = (number?.hashCode() ?: 0) * 31 + (type?.hashCode() ?: 0)

    override fun toString(): String = buildString {
        append("TelephoneNumber(number=")
        append(number)
        append(", type=")
        append(type)
        append(')')
    }
}
