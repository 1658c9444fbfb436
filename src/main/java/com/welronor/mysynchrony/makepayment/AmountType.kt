/*
 * Closed set of payment amount kinds, so a when over them needs no else.
 */
package com.welronor.mysynchrony.makepayment

sealed class AmountType {
    data object TotalMinDue : AmountType()
    data object Other : AmountType()
    data object PastDue : AmountType()
    data object CurrentBalance : AmountType()
    data object StatementBalance : AmountType()
}
