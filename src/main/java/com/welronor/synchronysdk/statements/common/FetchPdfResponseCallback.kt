/*
 * Turns an HTTP response for a PDF into either a saved PDF with an open renderer or a typed error
 * response. The HTTP layer calls onFailure, onResponseError or onResponseSuccess, and these paths
 * report through onFetchPdfFailure or onFetchPdfSuccess, which subclasses implement. Subclasses
 * also supply saveLocation, the path the downloader writes to. Logging, error and status
 * factories, the downloader and the response wrapper are all passed in, so any of them can be
 * replaced.
 */
package com.welronor.synchronysdk.statements.common

import android.graphics.pdf.PdfRenderer
import android.util.Pair
import com.welronor.synchronysdk.base.ResponseCallback
import com.welronor.synchronysdk.exceptions.NetworkFailureException
import com.welronor.synchronysdk.interfaces.IStatusFactory
import com.welronor.synchronysdk.interfaces.ISyfErrorResponseFactory
import com.welronor.synchronysdk.interfaces.Logging
import com.welronor.synchronysdk.models.common.BaseSyfResponse
import java.io.File
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

abstract class FetchPdfResponseCallback <T : BaseSyfResponse, U : BaseSyfResponse> (
    private val logger: Logging,
    private val transID: String,
    private val userFlow: String,
    private val errorResponseFactory: ISyfErrorResponseFactory<T>,
    private val networkFailureExceptionFactory: (Throwable?, String, String) -> NetworkFailureException,
    private val pdfDownloader: (String, Response<ResponseBody>) -> Pair<File?, PdfRenderer?>,
    private val responseFactory: (Pair<File, PdfRenderer>) -> U,
    private val statusFactory: IStatusFactory
) : ResponseCallback<ResponseBody>() {

    /**
     * Path the PDF is written to. onResponseSuccess reads it for each successful PDF response, so
     * a subclass must set it at construction.
     */
    abstract val saveLocation: String

    /**
     * Builds an error response from a status with code "-2", the given message and the transaction
     * id, logs it with the request's method and URL, then reports the failure. It is used when
     * there is no server error body to parse.
     */
    private fun sendErrorResponse(message: String, request: Request) {
        val errResponse = errorResponseFactory.create(statusFactory.create("-2", message, transID))
        logger.logSyfError(errResponse, userFlow, request.method, request.url.toString())
        onFetchPdfFailure(errResponse)
    }

    /**
     * The error status uses t's message, which may be null. The exception object is used only for
     * the handled-exception log.
     */
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        // The network failure exception is thrown only so it gets logged as a handled exception
        try {
            throw networkFailureExceptionFactory(t, transID, userFlow)
        } catch (ex: Exception) {
            logger.logHandledException(ex)
            onFetchPdfFailure(errorResponseFactory.create(statusFactory.createError(t.message, transID)))
        }
    }

    /**
     * Also called from onResponseSuccess when the content type is not a PDF. The error body may be
     * null or unparseable. If parsing or logging throws, a generic "-2" error is sent instead, so
     * the caller still gets a failure.
     */
    override fun onResponseError(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val request = response.raw().request
        try {
            val errResponse = errorResponseFactory.create(response.errorBody()?.string())
            logger.logSyfError(errResponse, userFlow, request.method, request.url.toString())
            onFetchPdfFailure(errResponse)
        } catch (ex: Exception) {
            logger.logHandledException(ex)
            sendErrorResponse("Error fetching PDF: malformed error body", request)
        }
    }

    override fun onResponseSuccess(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // The header must equal "application/pdf" exactly. A missing header, or one with
        // parameters such as "application/pdf; charset=x", is treated as an error response.
        if (response.headers()["Content-Type"] != "application/pdf") {
            onResponseError(call, response)
            return
        }

        val pdfPair = pdfDownloader(saveLocation, response)
        val file = pdfPair.first
        val pdfRenderer = pdfPair.second
        val request: Request = response.raw().request

        // A null file means the download produced nothing to render.
        if (file == null) {
            sendErrorResponse("Error downloading pdf", request)
            return
        }
        if (pdfRenderer == null) {
            // The file was saved but cannot be rendered, so it is deleted before the failure is
            // reported.
            file.delete()
            sendErrorResponse("Error initializing PdfRenderer", request)
            return
        }
        logger.leaveSuccessBreadcrumb(userFlow, transID)
        onFetchPdfSuccess(responseFactory(Pair(file, pdfRenderer)));
    }

    abstract fun onFetchPdfSuccess(response: U);

    abstract fun onFetchPdfFailure(response: T);
}
