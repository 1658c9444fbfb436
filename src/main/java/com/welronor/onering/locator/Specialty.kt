/*
 * Holds one specialty record as eight nullable fields and gives it value semantics. Two instances
 * are equal exactly when every field matches, with null equal only to null, and the hash and text
 * forms draw on the same fields, so equal objects hash alike.
 */
package com.welronor.onering.locator

/**
 * Only id and altId can be read from outside; the other six fields show only through equals,
 * hashCode and toString.
 */
class Specialty(val id: Int?, private val name: String?, private val searchable: Int?, private val shortName: String?, private val detailUrl: String?, private val locatorOrder: String?, val altId: Int?, private val altName: String?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Specialty) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (searchable != other.searchable) return false
        if (shortName != other.shortName) return false
        if (detailUrl != other.detailUrl) return false
        if (locatorOrder != other.locatorOrder) return false
        if (altId != other.altId) return false
        if (altName != other.altName) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in with the multiplier 31 and a null counts as 0, so swapping two
        // field values usually changes the hash.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (searchable?.hashCode() ?: 0)
        result = 31 * result + (shortName?.hashCode() ?: 0)
        result = 31 * result + (detailUrl?.hashCode() ?: 0)
        result = 31 * result + (locatorOrder?.hashCode() ?: 0)
        result = 31 * result + (altId?.hashCode() ?: 0)
        result = 31 * result + (altName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Specialty(id=$id, name=$name, searchable=$searchable, shortName=$shortName, detailUrl=$detailUrl, locatorOrder=$locatorOrder, altID=$altId, altName=$altName)"
    }
}
