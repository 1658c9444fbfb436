/*
 * Fixed set of loan states held in Loan.loanStatus, including a NONE value.
 */
package com.welronor.mysynchrony.domain

enum class LoanStatus {
    NONE, ACTIVE, PROCESSING, PAID_OFF
}
