/*
 * Two suspend helpers on MakePaymentViewModel pass the current state's account id and id type to
 * the account repository and return its Result as is; the enrollment query also sends whether the
 * account has a loan.
 */
package com.welronor.mysynchrony.makepayment

import com.welronor.mysynchrony.domain.AutoPay

internal suspend fun MakePaymentViewModel.fetchEligibility(): Result<AutoPay.AutopayEligibilityState> {
    return accountRepository.getAutoPayEligibility(
        mutableState.value.account.accountId,
        mutableState.value.account.idType
    )
}

internal suspend fun MakePaymentViewModel.fetchEnrollmentStatus(): Result<AutoPay.EnrollmentStatus> {
    return accountRepository.getAutoPayEnrollmentStatus(
        mutableState.value.account.accountId,
        mutableState.value.account.idType,
        account.loan != null
    )
}
