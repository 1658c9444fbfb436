/*
 * Parcelable alert with enrolled and changeable flags and an optional Attribute.
 */
package com.welronor.mysynchrony.domain

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Alert(
    val id: String,
    val changeable: Boolean,
    val enrolled: Boolean,
    val attribute: Attribute?
): Parcelable
