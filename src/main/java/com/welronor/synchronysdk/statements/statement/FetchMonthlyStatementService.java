/*
 * Downloads an account statement PDF and reports the outcome. fetchAccountStatement builds a
 * request, queues it asynchronously and sends the network reply to buildSuccessResponse or a
 * transport failure to buildFailureResponse. The success path saves the PDF, opens it with a
 * PdfRenderer and returns both in a response. Every failure produces an error response with a
 * status: code "-2" when built locally, or the server's own parsed status. Results go to the
 * callback, or to the default EventBus when the callback is null, unless statementClick is true;
 * in that case nothing is dispatched and the caller uses only the returned value.
 */
package com.welronor.synchronysdk.statements.statement;

import android.graphics.pdf.PdfRenderer;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welronor.synchronysdk.Syf;
import com.welronor.synchronysdk.analytics.AnalyticLogger;
import com.welronor.synchronysdk.models.common.Status;
import com.welronor.synchronysdk.utils.CommonUtils;
import com.welronor.synchronysdk.utils.ServiceHelpers;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Static helpers turn network outcomes into response objects. The instance method starts the
 * request.
 */
@Instrumented
public class FetchMonthlyStatementService {

    /**
     * Package-level entry point: with statementClick true, the failure is built and returned
     * without logging the exception or notifying anyone.
     */
    static FetchAccountStatementErrorResponse buildFailureResponse(FetchAccountStatementCallback callback, Throwable t, String transId, boolean statementClick) {
        return fetchAccountStatementFailureHelper(callback, t, transId, statementClick);
    }

    /**
     * With statementClick true, success and error results are returned without being dispatched,
     * but errors are still logged through ServiceHelpers.logSyfError.
     */
    static FetchAccountStatementResponse buildSuccessResponse(FetchAccountStatementCallback callback, Response<ResponseBody> response, File saveLocation, String statementDate, String transId, boolean statementClick) {
        return fetchAccountStatementSuccessHelper(callback, response, saveLocation, statementDate, transId, statementClick);
    }

    private static FetchAccountStatementErrorResponse fetchAccountStatementFailureHelper(FetchAccountStatementCallback callback, Throwable t, String transId, boolean statementClick) {

        FetchAccountStatementErrorResponse errorResponse = new FetchAccountStatementErrorResponse();
        String responseDesc = t.getMessage();
        Status status = ServiceHelpers.errorStatusGenerator(responseDesc, transId);
        errorResponse.setStatus(status);

        try {
            // The network failure exception is built and thrown only so it can be caught and
            // recorded as a handled exception below.
            throw ServiceHelpers.generateNetworkFailureException(t, transId, "FETCH_ACCOUNT_STATEMENT");
        } catch (Exception e) {
            if (!statementClick) {
                AnalyticLogger.logHandledException(e);
            }
        }

        if (!statementClick) {
            if (callback != null) {
                callback.onFetchAccountStatementFailure(errorResponse);
            } else {
                EventBus.getDefault().post(errorResponse);
            }
        }

        return errorResponse;
    }

    private static FetchAccountStatementResponse fetchAccountStatementSuccessHelper(FetchAccountStatementCallback callback, Response<ResponseBody> response, File saveLocation, String statementDate, String transId, boolean statementClick) {
        Pair<File, PdfRenderer> pair = null;
        FetchAccountStatementErrorResponse errorResponse = null;
        String methodType = response.raw().request().method();
        String serviceEndpoint = response.raw().request().url().toString();
        String contentType = response.headers().get("Content-Type");
        // The statement date is appended with no separator, and a null date becomes the text
        // "null" in the file name through string concatenation.
        String saveLocationPath = saveLocation.getAbsolutePath()
                + File.separator
                + "synchronystatement" + statementDate + ".pdf";

        // The content type must equal "application/pdf" exactly, so a header with parameters such
        // as "application/pdf; charset=binary" falls into the error branch.
        if (response.isSuccessful() && response.body() != null && (contentType != null && contentType.equals("application/pdf"))) { //successful response from the server and create the file if body and PDF exists

            pair = ServiceHelpers.downloadPdf(saveLocationPath, response); //downloads PDF and initializes PdfRenderer

            /*error handling*/
            String errorMsg = "";
            // If both the file and the renderer are missing, the later check overwrites this, so
            // the message reports the renderer.
            if (pair.first == null) { //download or write issue
                errorMsg = "Error downloading pdf";
            }

            if (pair.second == null) { //pdfRenderer issue
                errorMsg = "Error initializing PdfRenderer";
            }

            if (pair.second == null || pair.first == null) { //report failure to callback
                errorResponse = new FetchAccountStatementErrorResponse();
                Status status = new Status();
                status.setResponseCode("-2");
                status.setResponseDesc(errorMsg);
                errorResponse.setStatus(status);
            } else { //report success

                FetchAccountStatementResponse success = new FetchAccountStatementResponse(pair);
                if (!statementClick) {
                    AnalyticLogger.leaveBreadcrumb("FETCH_ACCOUNT_STATEMENT: Success, TransID: " + transId);
                    if (callback != null) {
                        callback.onFetchAccountStatementResponse(success);
                    } else {
                        EventBus.getDefault().post(success);
                    }
                }
                return success;

            }
        } else { //unsuccessful response

            // An unused body is closed so its underlying connection is released.
            if (response.body() != null) { //release an unused success body
                response.body().close();
            }

            if (response.errorBody() != null) { //try to convert error body into FetchAccountStatementErrorResponse, if error body is not null
                try {
                    Gson gson = new Gson();
                    // Reading string() consumes the error body, so it can be parsed only once.
                    String errorBody = response.errorBody().string();
                    errorResponse = GsonInstrumentation.fromJson(gson, errorBody, FetchAccountStatementErrorResponse.class); //parse error body into error response
                } catch (IOException | JsonSyntaxException e) {
                    AnalyticLogger.logHandledException(e);
                }

                // An error body that parses but lacks a status is handled the same as one that
                // doesn't parse.
                if (errorResponse == null || errorResponse.getStatus() == null) { //make sure parsing succeed and not missing status
                    errorResponse = new FetchAccountStatementErrorResponse();
                    Status status = new Status();
                    status.setResponseCode("-2");
                    status.setResponseDesc("Error fetching PDF: malformed error body");
                    errorResponse.setStatus(status);

                }
            } else { //Give failure response if error body is null

                errorResponse = new FetchAccountStatementErrorResponse();
                Status status = new Status();
                status.setResponseCode("-2");
                status.setResponseDesc("Error fetching PDF: malformed error body");
                errorResponse.setStatus(status);
            }
        }

        // A file that was written but couldn't be opened with a renderer is removed, so a failed
        // fetch leaves no file behind.
        if (pair != null && pair.first != null) {
            pair.first.delete();
        }

        // The transaction id is attached only when it is non-empty; the server-parsed status is
        // otherwise left as it was.
        if (transId != null && !"".equals(transId) && errorResponse.getStatus() != null) {
            errorResponse.getStatus().setTransId(transId);
        }

        if (!statementClick) {
            if (callback != null) callback.onFetchAccountStatementFailure(errorResponse);
            else EventBus.getDefault().post(errorResponse);
        }
        ServiceHelpers.logSyfError(errorResponse, "FETCH_ACCOUNT_STATEMENT", methodType, serviceEndpoint);
        // The returned failure response carries only the status, so its getPdfPair returns null.
        return new FetchAccountStatementResponse(errorResponse.getStatus());
    }

    public void fetchAccountStatement(final FetchAccountStatementCallback callback,
                                      String accountDetails,
                                      String accountId,
                                      String statementDate,
                                      final File saveLocation,
                                      Syf client) {
        AnalyticLogger.beginUserflow("FETCH_ACCOUNT_STATEMENT");
        // A null accountDetails fails at once without any network call, and the failure is always
        // dispatched.
        if (accountDetails == null) {
            FetchAccountStatementErrorResponse errorResponse = new FetchAccountStatementErrorResponse();
            Status status = new Status();
            status.setResponseCode("-2");
            status.setResponseDesc("Account Details Null");
            errorResponse.setStatus(status);
            if (callback != null) callback.onFetchAccountStatementFailure(errorResponse);
            else EventBus.getDefault().post(errorResponse);

        } else {

            FetchAccountStatementRequest request = new FetchAccountStatementRequest(CommonUtils.generateHeader(client.getDeviceId()), accountId, accountDetails, statementDate);
            // All three header values become null when the request has no header, and they are
            // still passed to the download call.
            final String synchronySession = request.getHeader() != null ? request.getHeader().getSyfSessionId() : null;
            final String synchronyTrackingId = request.getHeader() != null ? request.getHeader().getSyfRequestTrackingId() : null;
            final String transId = request.getHeader() != null ? request.getHeader().getTransId() : null;
            Call<ResponseBody> call = client.getCoreClient().genericFileDownload("/paysol/FetchAccountStatement/api/rest/v1_0/fetchaccountstatement", synchronySession, synchronyTrackingId, true, request);

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // statementClick is false here, so every result from this path reaches the
                    // callback or the EventBus.
                    buildSuccessResponse(callback, response, saveLocation, statementDate, transId, false);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    buildFailureResponse(callback, t, transId, false);
                }
            });
        }
    }

}
