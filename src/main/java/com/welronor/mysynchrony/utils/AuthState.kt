/*
 * Models whether a user is signed in and carries the Auth data when they are. It is Parcelable, so
 * either state can be written to a Parcel or Bundle.
 */
package com.welronor.mysynchrony.utils

import android.os.Parcelable
import com.welronor.mysynchrony.domain.Auth
import kotlinx.parcelize.Parcelize

sealed class AuthState: Parcelable {
	@Parcelize
	data class Authenticated(val auth: Auth) : AuthState()
	@Parcelize
	data object Unauthenticated : AuthState()
}
