/*
 * Builds and sends the request for an account's statement details. A header generated from the
 * device ID supplies the transaction ID and the session and tracking values. The Syf instance
 * supplies both the Retrofit converter for reading bodies and the client that sends the call,
 * whose outcome GetAvailableStatementsResponseCallback handles.
 */
package com.welronor.synchronysdk.statements.availablestatements

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.interfaces.Logging
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.Logger
import kotlin.jvm.JvmOverloads

class GetAvailableStatementsService {

    /**
     * This one name opens the user flow and is handed to the response callback for its logging.
     */
    private val userFlow = "ACCOUNT_STATEMENT_DETAILS"

    @JvmOverloads
    fun getAccountStatementDetails(callback: GetAvailableStatementsCallback,
                                   username: String,
                                   accountAlias: String,
                                   syf: Syf,
                                   logger: Logging = Logger
    ) {

        logger.beginUserFlow(userFlow)

        // This one header feeds the request body, the transaction ID and the session and tracking
        // arguments of the call.
        val header = CommonUtils.generateHeader(syf.deviceId)

        val request = GetAccountStatementDetailsRequest().apply {
            this.header = header
            this.username = username
            this.accountAlias = accountAlias
        }

        val transID = header.transId

        // An empty annotation array makes Retrofit choose the converter by the response type
        // alone.
        val responseBodyConverter =
                syf.retrofit.responseBodyConverter<GetAccountStatementDetailsResponse>(GetAccountStatementDetailsResponse::class.java,
                        arrayOfNulls(0))

        val responseCallback = GetAvailableStatementsResponseCallback(callback, transID, userFlow, responseBodyConverter)
        // Runs asynchronously, and the result only reaches callback through responseCallback.
        syf.coreClient.getAvailableStatementDetails(header.syfSessionId, header.syfRequestTrackingId, true, request).enqueue(responseCallback)
    }

}
