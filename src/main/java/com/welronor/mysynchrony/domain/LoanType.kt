/*
 * Fixed set of loan kinds held in Loan.loanType, with NONE as one value.
 */
package com.welronor.mysynchrony.domain

enum class LoanType {
    INSTALLMENT_LOAN,
    INSTALLMENT_LOAN_MONTHLY,
    INSTALLMENT_LOAN_SECURED,
    INSTALLMENT_LOAN_PAY_IN_FOUR,
    NONE
}
