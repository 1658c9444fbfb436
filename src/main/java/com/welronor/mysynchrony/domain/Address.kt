/*
 * Postal address with a single street line, Parcelable through @Parcelize for Bundle and Intent
 * passing.
 */
package com.welronor.mysynchrony.domain

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Address(
    val line1: String,
    val city: String,
    val zipCode: String,
    val countryCode: String,
    val stateCode: String
): Parcelable {
    companion object
}
