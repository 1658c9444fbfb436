/*
 * Holds the client ID, three flags, the recovery flow type and the back action as one Parcelable
 * value.
 */
package com.welronor.mysynchrony.login.welcome.universal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class USINavigation(
    val clientId: String,
    val ignorePALFlow: Boolean,
    val launchUSIViewImmediate: Boolean,
    val isExistingUSIUser: Boolean,
    val recoveryFlowType: RecoveryFlowType,
    val navigateBackAction: NavigateBackAction
) : Parcelable {

    companion object
}
