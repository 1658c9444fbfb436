/*
 * Maps the decoded promotions response to Promotion values, one per entry and in the same order;
 * absent optional amounts and dates stay null.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.domain.Amount
import java.time.LocalDate

internal fun PromosResponseBody.toPromotions(): List<Promotion> {
    return this.promotions.map {
        Promotion(
            it.active,
            it.description,
            it.purchaseAmount?.let(::Amount),
            it.expirationDate?.let(LocalDate::parse),
            it.purchaseDate?.let(LocalDate::parse),
            it.remainingBalance?.let(::Amount),
            it.unbilledInterest?.let(::Amount),
        )
    }
}
