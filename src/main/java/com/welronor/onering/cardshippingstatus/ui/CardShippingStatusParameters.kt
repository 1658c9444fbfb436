/*
 * Bundles what the card shipping status screen is given: an auth client, account id and optional
 * id type, an optional payment instrument reference, theme, app name and error-state settings.
 */
package com.welronor.onering.cardshippingstatus.ui

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.ui.theme.ui.AppName
import com.welronor.onering.core.ui.theme.ui.AppTheme

data class CardShippingStatusParameters(
    val creditAuthClient: CreditAuthClient,
    val accountId: AccountId,
    val accountIdType: AccountIdType?,
    val paymentInstrumentRef: String?,
    val contentTheme: AppTheme,
    val appName: AppName,
    val errorStateParameters: ErrorStateParameters,
)
