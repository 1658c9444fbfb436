/*
 * Adapts the generic PDF callback to disclosure downloads. It fixes the save path from the target
 * folder and the statement date, and forwards success and failure to the SDK caller's
 * FetchDisclosuresCallback. Default arguments supply the shared logger, the error and status
 * factories, the downloader and the response wrapper. Callers normally pass only the first five
 * values, and any default can be replaced.
 */
package com.welronor.synchronysdk.statements.disclosure

import android.graphics.pdf.PdfRenderer
import android.util.Pair
import com.welronor.synchronysdk.exceptions.NetworkFailureException
import com.welronor.synchronysdk.interfaces.IStatusFactory
import com.welronor.synchronysdk.interfaces.ISyfErrorResponseFactory
import com.welronor.synchronysdk.interfaces.Logging
import com.welronor.synchronysdk.statements.common.FetchPdfResponseCallback
import com.welronor.synchronysdk.utils.Logger
import com.welronor.synchronysdk.utils.ServiceHelpers
import com.welronor.synchronysdk.utils.StatusFactory
import java.io.File
import okhttp3.ResponseBody
import retrofit2.Response

class FetchDisclosureResponseCallback(saveTo: File,
                                      private val sdkCallback: FetchDisclosuresCallback,
                                      statementDate: String,
                                      transID: String,
                                      userFlow: String,
                                      errorResponseFactory: ISyfErrorResponseFactory<FetchDisclosuresPdfErrorResponse> = FetchDisclosuresErrorResponseFactory,
                                      logger: Logging = Logger,
                                      networkFailureExceptionFactory: (Throwable?, String, String) -> NetworkFailureException
                                      = ServiceHelpers::generateNetworkFailureException,
                                      pdfDownloader: (String, Response<ResponseBody>) -> Pair<File?, PdfRenderer?>
                                      = ServiceHelpers::downloadPdf,
                                      responseFactory: (Pair<File, PdfRenderer>) -> FetchDisclosuresPdfResponse = { FetchDisclosuresPdfResponse(it)},
                                      statusFactory: IStatusFactory = StatusFactory)
    : FetchPdfResponseCallback<FetchDisclosuresPdfErrorResponse, FetchDisclosuresPdfResponse>(
    logger,
    transID,
    userFlow,
    errorResponseFactory,
    networkFailureExceptionFactory,
    pdfDownloader,
    responseFactory,
    statusFactory
) {

    // Computed once, at construction. The date is appended with no separator. For example, saveTo
    // "/data/files" with statementDate "0115" gives "/data/files/synchronydisclosure0115.pdf".
    override val saveLocation = "${saveTo.absolutePath}${File.separator}$SYNCHRONY_DISCLOSURE$statementDate.pdf"

    // The caller receives the file and renderer pair wrapped in the response.
    override fun onFetchPdfSuccess(response: FetchDisclosuresPdfResponse) {
        sdkCallback.onFetchDisclosuresResponse(response);
    }

    override fun onFetchPdfFailure(response: FetchDisclosuresPdfErrorResponse) {
        sdkCallback.onFetchDisclosuresFailure(response)
    }
}
