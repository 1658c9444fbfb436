/*
 * Declares the autopay enrollment entry point: the same inputs as
 * AutoPayEnrollmentService.autoPayEnrollment except Syf, plus the callback that receives the
 * result.
 */
package com.welronor.synchronysdk.autopay.enrollment.interfaces

import com.welronor.synchronysdk.models.common.FetchBankAccountDetail

interface AutoPayMethods {
    fun updateAutoPayEnrollment(
        callback: AutoPayEnrollmentCallback,
        accountAlias: String,
        accountAliasIdType: String,
        paymentOption: String,
        paymentAmount: String,
        bankAccountDetail: FetchBankAccountDetail
    )
}//endinterface
