/*
 * Starts an asynchronous disclosure PDF download. It begins the user flow for logging and builds a
 * header from the device id. It then combines that header with the username, account and date into
 * a request, and enqueues a generic file-download call. FetchDisclosureResponseCallback handles
 * the response.
 */
package com.welronor.synchronysdk.statements.disclosure

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.interfaces.Logging
import com.welronor.synchronysdk.models.common.Header
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.Logger
import java.io.File
import okhttp3.ResponseBody
import retrofit2.Call

private const val FILE_URL: String = "paysol/FetchDisclosure/api/rest/v1_0/fetchdisclosure"

class FetchDisclosuresService {
    private val userFlow: String = "FETCH_INSERTS_DISCLOSURE"

    @JvmOverloads
    fun fetchDisclosuresPdf(
        callback: FetchDisclosuresCallback,
        accountAlias: String,
        username: String,
        statementDate: String,
        saveLocation: File,
        syf: Syf,
        logger: Logging = Logger
    ) {
        logger.beginUserFlow(userFlow)
        val header: Header = CommonUtils.generateHeader(syf.getDeviceId())
        val request = FetchDisclosuresRequest(header, username, accountAlias, statementDate)

        val call: Call<ResponseBody> = syf.coreClient.genericFileDownload(FILE_URL,
            header.getSyfSessionId(),
            header.getSyfRequestTrackingId(),
            true,
            request
        )
        // The header's transaction id is passed on, so the callback's logs and error statuses
        // refer to this request.
        call.enqueue(FetchDisclosureResponseCallback(saveLocation,callback, statementDate, header.getTransId(),userFlow))
    }
}
