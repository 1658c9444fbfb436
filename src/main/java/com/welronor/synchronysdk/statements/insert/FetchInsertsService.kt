/*
 * Starts an asynchronous download of a statement insert PDF. It builds headers and a request body,
 * and sends them through the Syf core client. FetchInsertsResponseCallback then saves the file and
 * reports the result.
 */
package com.welronor.synchronysdk.statements.insert

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.interfaces.Logging
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.Logger
import java.io.File

private const val FILE_URL = "paysol/FetchInserts/api/rest/v1_0/fetchinserts"

class FetchInsertsService {
    private val userFlow = "FETCH_INSERT"

    /**
     * Java callers may omit logger, which then defaults to Logger.
     */
    @JvmOverloads
    fun fetchInsertPdf(callback: FetchInsertsCallback,
                       accountAlias: String,
                       username: String?,
                       statementDate: String,
                       saveLocation: File,
                       syf: Syf,
                       logger: Logging = Logger) {
        logger.beginUserFlow(userFlow)
        val headers = CommonUtils.generateHeader(syf.deviceId)
        val body = FetchInsertsRequest(headers, username, accountAlias, statementDate)
        // The session, tracking and transaction ids all come from the same headers, which ties the
        // response callback to this request.
        syf.coreClient.genericFileDownload(FILE_URL,
                headers.syfSessionId,
                headers.syfRequestTrackingId,
                true,
                body)
                .enqueue(FetchInsertsResponseCallback(saveLocation, callback, statementDate, headers.transId, userFlow))
    }
}
