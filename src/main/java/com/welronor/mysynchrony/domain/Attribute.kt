/*
 * Parcelable named setting whose value may be null, with a changeable flag.
 */
package com.welronor.mysynchrony.domain

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Attribute(
    val changeable: Boolean,
    val name: String,
    val value: String?
): Parcelable
