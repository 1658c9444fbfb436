/*
 * Parcelable value holder for a client id, reauthorization flag and callback URL.
 */
package com.welronor.mysynchrony.login.welcome

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RCClientData(val clientId: String, val isReauthorizing: Boolean, val callbackUrl: String) : Parcelable
