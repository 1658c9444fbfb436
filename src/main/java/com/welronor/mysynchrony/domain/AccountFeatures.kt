/*
 * Holds ten boolean feature flags for one account, each of them required; @Parcelize makes it
 * Parcelable so it can travel in an Android Bundle or Intent.
 */
package com.welronor.mysynchrony.domain

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountFeatures(
    val paperFeeApplicable: Boolean,
    val accessToRewardsMfe: Boolean,
    val accessToChangeDueDate: Boolean,
    val accessToPromos: Boolean,
    val accessToSyf: Boolean,
    val accessToGoogle: Boolean,
    val accessToFreezeCard: Boolean,
    val accessToCreditBalanceRefund: Boolean,
    val accessToManageAuthUser: Boolean,
    val accessToSpendManagement: Boolean
) : Parcelable {
    /**
     * The empty companion lets extension functions be declared on AccountFeatures.Companion.
     */
    companion object
}
