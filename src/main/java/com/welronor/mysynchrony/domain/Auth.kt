package com.welronor.mysynchrony.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Wrapper that has auth information
 */
@Parcelize
data class Auth(
    val accessToken: String,
    val idToken: String?,
    val sessionId: String,
    val uniqueId: String?,
    val uniqueIdType: String?,
    val loginType: LoginType,
) : Parcelable
