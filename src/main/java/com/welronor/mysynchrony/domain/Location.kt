/*
 * Holds latitude and longitude as strings plus an id, made Parcelable through Parcelize.
 */
package com.welronor.mysynchrony.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Location(
  val latitude: String,
  val longitude: String,
  val locationId: String
): Parcelable
