/*
 * Sealed set of events: an empty-address error with no data, and an Init carrying a credit auth
 * client and account details.
 */
package com.welronor.onering.cardshippingstatus.viewmodel

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType
import com.welronor.onering.core.networking.credit.CreditAuthClient

sealed class CardShippingStatusStateEvents {

    data object EmptyAddressError : CardShippingStatusStateEvents()

    /**
     * Only accountIdType and paymentInstrumentRef may be null; the client and accountId are
     * required.
     */
    data class Init(
        val creditAuthClient: CreditAuthClient,
        val accountId: AccountId,
        val accountIdType: AccountIdType?,
        val paymentInstrumentRef: String?
    ) : CardShippingStatusStateEvents()
}
