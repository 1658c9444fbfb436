/*
 * Holds the client ID, two sign-in flags and the recovery flow type as one Parcelable value.
 */
package com.welronor.mysynchrony.login.welcome.universal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class USILoginParameters(
    val clientId: String,
    val isUSIBiometricAuthDone: Boolean,
    val isExistingUSIUser: Boolean,
    val recoveryFlowType: RecoveryFlowType
) : Parcelable {

    companion object
}
