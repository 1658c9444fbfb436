/*
 * Describes one profession and its nested specialties; every field is nullable, so readers must
 * handle missing values.
 */
package com.welronor.onering.locator

data class Profession(
    val id: Int?,
    val name: String?,
    val specialties: List<Specialty>?,
    val shortName: String?,
    val detailUrl: String?,
    val locatorOrder: String?,
    val hasOnlineOnly: Int?,
    val altID: Int?,
    val altName: String?,
)
