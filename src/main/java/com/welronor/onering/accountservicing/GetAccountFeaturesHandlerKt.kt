package com.welronor.onering.accountservicing

/**
 * Converts [AccountFeaturesResponseBody] data model class to the public
 * [AccountFeatures] model class.
 */
internal fun AccountFeaturesResponseBody.toAccountFeatures() = AccountFeatures(
    accessToSpendManagement = accessToSpendManagement ?: false,
    paperFeeApplicable = paperFeeApplicable,
    accessToStatements = accessToStatements,
    accessToRewards = rewardDetails.accessToRewards,
    accessToRewardsMfe = rewardDetails.accessToRewardsMfe,
    accessToPromotions = accessToPromotions,
    accessToChangeDueDate = accessToChangeDueDate,
    accessToCreditBalanceRefund = accessToCreditBalanceRefund ?: false,
    accessToManageAuthUser = accessToManageAuthUser ?: false,
    accessToSyf = walletDetails.accessToSyf ?: false,
    accessToApple = walletDetails.accessToApple ?: false,
    accessToGoogle = walletDetails.accessToGoogle ?: false,
    accessToSamsung = walletDetails.accessToSamsung ?: false,
    accessToVirtualCard = walletDetails.accessToVirtualCard ?: false,
    accessToFreeze = accessToFreeze ?: false
)
