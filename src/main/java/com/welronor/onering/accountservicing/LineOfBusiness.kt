/*
 * Lists the business lines an account may belong to.
 */
package com.welronor.onering.accountservicing

enum class LineOfBusiness {
    RETAIL_CARD,
    PAYMENT_SOLUTIONS_CARECREDIT,
    SETPAY,
    ;
}
