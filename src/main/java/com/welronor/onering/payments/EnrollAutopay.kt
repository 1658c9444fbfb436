/*
 * The inputs for enrolling an account in autopay. Construction rejects a payment amount that does
 * not fit the chosen payment option by throwing IllegalStateException through error(). Because
 * paymentAmount defaults to an empty string, callers may omit it for any option except
 * USER_ENTERED_AMOUNT.
 */
package com.welronor.onering.payments

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType
import com.welronor.onering.core.domain.AutopayStatus
import com.welronor.onering.core.domain.PaymentAccount

public data class EnrollAutopay(
    public val accountId: AccountId,
    public val accountIdType: AccountIdType,
    public val paymentOption: AutopayStatus.EnrollmentDetails.PaymentOption,
    public val paymentMedium: PaymentAccount.PaymentMedium? = null,
    public val paymentAmount: String = "",
    public val paymentAccountId: String
) {
    init {
        // Any option other than USER_ENTERED_AMOUNT must carry an empty amount, so that option
        // with "25.00" throws here.
        if(paymentOption != AutopayStatus.EnrollmentDetails.PaymentOption.USER_ENTERED_AMOUNT && paymentAmount != "") {
            error("Payment amount must be an empty string if payment option is MINIMUM_PAYMENT_DUE or STATEMENT_BALANCE")
        }

        if(paymentOption == AutopayStatus.EnrollmentDetails.PaymentOption.USER_ENTERED_AMOUNT && paymentAmount == "") {
            error("Payment amount cannot be empty if Payment Option is USER_ENTERED_AMOUNT")
        }

        // The length limit applies only to user-entered amounts, since the first check already
        // forces every other amount to be empty: "123456789.00" (12 characters) passes, while
        // "1234567890.00" (13 characters) throws.
        if(paymentOption == AutopayStatus.EnrollmentDetails.PaymentOption.USER_ENTERED_AMOUNT && paymentAmount.length > 12) {
            error("Payment amount cannot exceed 12 characters in length")
        }

        // Only a '$' is rejected here, so "$25" throws while "25.00" passes.
        if(paymentAmount.contains("$")) {
            error("Payment amount should not contain special characters")
        }
    }
}
