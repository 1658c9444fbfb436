/*
 * Recovery flow kinds, each carrying a fixed string value; Parcelable so values can cross Bundle
 * boundaries.
 */
package com.welronor.mysynchrony.login.welcome.universal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class RecoveryFlowType(val value: String) : Parcelable {
    ForgotUsername("forgot_userid"),
    ForgotPassword("forgot_password"),
    Register("register"),
    Login("login")
}
