/*
 * Starts an asynchronous credit accounts request and returns nothing. The optional
 * line-of-business and portfolio lists are flattened into comma-separated strings, and the call is
 * built from the supplied client using transId from the Service base. The call is then enqueued
 * with a CreditAccountsResponseCallback, which routes the outcome to the caller's callback.
 */
package com.welronor.synchronysdk.creditaccounts

import com.welronor.synchronysdk.base.Service
import com.welronor.synchronysdk.interfaces.SynchronyApigeeClient
import com.welronor.synchronysdk.models.common.LineOfBusiness

class CreditAccountsService : Service() {

     fun getCreditAccounts(callback: com.welronor.synchronysdk.creditaccounts.CreditAccountsCallback,
                           accountId: String?,
                           accountIdType: String?,
                           language: String,
                           linesOfBusiness: List<LineOfBusiness>?,
                           portfolios: List<String>?,
                           client: SynchronyApigeeClient,
                           clientId: String) {

        // Null and empty lists both collapse to null, so an empty string is never passed as a
        // filter.
        val lineOfBusiness = formatLinesOfBusiness(linesOfBusiness)
        val portfoliosList = formatPortfolios(portfolios)

        // transId is read here and again for the callback; both reads give the same value.
        val creditAccountsCall = client.getCreditAccounts(transId,
            clientId,
            language,
            accountId,
            accountIdType,
            lineOfBusiness,
            portfoliosList)
        creditAccountsCall.enqueue(com.welronor.synchronysdk.creditaccounts.CreditAccountsResponseCallback(callback, transId))
    }

    private fun formatLinesOfBusiness(linesOfBusiness: List<LineOfBusiness>?): String? =
            when (val businessList = linesOfBusiness) {
                null -> null
                else -> if (businessList.isNotEmpty()) {
                    // Joins each business line's value, so lines with values A and B give "A,B".
                    businessList.joinToString(separator = ",") { it.value }
                } else {
                    null
                }
            }

    private fun formatPortfolios(portfolios: List<String>?): String? =
            when (val validPortfolioList = portfolios) {
                null -> null
                else -> if (validPortfolioList.isNotEmpty()) {
                    // Portfolios are joined as given, so ["x", "y"] becomes "x,y", and duplicates
                    // are kept.
                    validPortfolioList.joinToString(",")
                } else {
                    null
                }
            }
}
