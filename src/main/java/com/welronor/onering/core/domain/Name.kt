/*
 * Holds a name as a required first part and an optional last part, with equality, hashing and
 * printing over both.
 */
package com.welronor.onering.core.domain

class Name(
    first: String, last: String? = null
) {

    val first: String = first

    val last: String? = last

    companion object {
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Name) return false

        if (first != other.first) return false
        if (last != other.last) return false

        return true
    }

    /**
     * For example, Name("a") hashes to 31 * 97 + 0 = 3007, since "a".hashCode() is 97 and a null
     * last counts as 0.
     */
    override fun hashCode(): Int {
        var result = first.hashCode()
        result = 31 * result + (last?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Name(first=$first, last=$last)"
    }
}
