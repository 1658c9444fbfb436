/*
 * Holds a user's optional first and last names and a required userName, parcelable.
 */
package com.welronor.mysynchrony.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class User(
    val firstName: String? = null,
    val lastName: String? = null,
    val userName: String
) : Parcelable
