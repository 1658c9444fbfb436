/*
 * Parcelable set of two WebIdp error kinds: customer support and generic.
 */
package com.welronor.mysynchrony.login.welcome

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class WebIdpError: Parcelable {
    CustomerSupport,
    Generic
}
