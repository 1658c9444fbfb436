/*
 * Suspend entry point that gets an LOCAccount by passing client and request unchanged to
 * GetCreditAccountHandler.fetchAccount.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.domain.LOCAccount
import com.welronor.onering.core.networking.credit.CreditAuthClient

public suspend fun getCreditAccount(client: CreditAuthClient, account: GetCreditAccount): LOCAccount =
    GetCreditAccountHandler.fetchAccount(client, account)
