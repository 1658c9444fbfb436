/*
 * Adapts the shared PDF-download callback to statement inserts: it fixes where the PDF is saved
 * and routes each final result to the caller's FetchInsertsCallback. Every collaborator after
 * userFlow has a default, so callers may pass replacements for logging, downloading, response
 * building and status mapping. All of them are handed in the same order to
 * FetchPdfResponseCallback, which works with the saveLocation and the two overrides below.
 */
package com.welronor.synchronysdk.statements.insert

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

/**
 * File-name prefix; with statementDate "abc" the insert is saved as synchronyinsertabc.pdf under
 * saveTo.
 */
internal const val SYNCHRONY_INSERT = "synchronyinsert"

/**
 * The default responseFactory wraps the downloaded file and renderer pair unchanged. In this
 * class, statementDate is used only to build the file name.
 */
internal class FetchInsertsResponseCallback(
    private val saveTo: File,
    private val sdkCallback: FetchInsertsCallback,
    private val statementDate: String,
    private val transID: String,
    private val userFlow: String,
    private val errorResponseFactory: ISyfErrorResponseFactory<FetchInsertsPdfErrorResponse> = FetchInsertsErrorResponseFactory,
    private val logger: Logging = Logger,
    private val networkFailureExceptionFactory: (Throwable?, String, String) -> NetworkFailureException =
        ServiceHelpers::generateNetworkFailureException,
    private val pdfDownloader: (String, Response<ResponseBody>) -> Pair<File?, PdfRenderer?> = ServiceHelpers::downloadPdf,
    private val responseFactory: (Pair<File, PdfRenderer>) -> FetchInsertsPdfResponse = { pdfPair ->
        FetchInsertsPdfResponse(
            pdfPair
        )
    },
    private val statusFactory: IStatusFactory = StatusFactory
) : FetchPdfResponseCallback<FetchInsertsPdfErrorResponse, FetchInsertsPdfResponse>(
    logger,
    transID,
    userFlow,
    errorResponseFactory,
    networkFailureExceptionFactory,
    pdfDownloader,
    responseFactory,
    statusFactory
) {
    // <saveTo>/synchronyinsert<statementDate>.pdf
    override val saveLocation: String = "${saveTo.absolutePath}${File.separator}$SYNCHRONY_INSERT$statementDate.pdf"

    // Both overrides pass the typed result straight to sdkCallback with no further handling.
    override fun onFetchPdfFailure(response: FetchInsertsPdfErrorResponse) = sdkCallback.onFetchInsertFailure(response)
    override fun onFetchPdfSuccess(response: FetchInsertsPdfResponse) = sdkCallback.onFetchInsertSuccess(response)
}
