/*
 * Defines the fixed set of actions that can require step up, each a Parcelable singleton so it can
 * be passed in a Bundle.
 */
package com.welronor.mysynchrony.stepup

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Actions that require step up.
 */
sealed class StepUpAction : Parcelable {
    @Parcelize
    object Unfreeze : StepUpAction()

    @Parcelize
    object ManageCardHolder : StepUpAction()

    @Parcelize
    object CreditBalanceRefund : StepUpAction()

    @Parcelize
    object ManageProfile : StepUpAction()
}
