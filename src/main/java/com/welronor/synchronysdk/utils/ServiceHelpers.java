/*
 * Static helpers that the SDK's service calls use once a Retrofit call returns. The success
 * helpers pick the response body. If there is none, they parse the error body with the supplied
 * converter. If that fails, they build a fresh instance of the response class. The SYF helper also
 * stamps a status with code "-1" when the payload lacks a usable one. The PDF helpers stream a
 * response body to a file on a background task, wait for it and open the result with PdfRenderer.
 * The remaining methods build NetworkFailureException messages and report SYF errors to logging
 * and analytics, all sharing the same user-flow suffix format.
 */
package com.welronor.synchronysdk.utils;

import android.graphics.pdf.PdfRenderer;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;
import android.util.Pair;

import com.newrelic.agent.android.NewRelic;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welronor.synchronysdk.analytics.AnalyticLogger;
import com.welronor.synchronysdk.exceptions.FileNotFoundException;
import com.welronor.synchronysdk.exceptions.NetworkFailureException;
import com.welronor.synchronysdk.exceptions.SyfException;
import com.welronor.synchronysdk.models.common.BaseApigeeResponse;
import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.models.common.Status;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;

import timber.log.Timber;

@Instrumented
public class ServiceHelpers {

    /**
     * Appended to error messages; %1$s takes the user flow, so "pay" gives ", UserFlow: pay" and a
     * null flow prints "null".
     */
    private static final String USER_FLOW_LOG = ", UserFlow: %1$s";

    private ServiceHelpers() {
    }

    /**
     * Opens the file read-only and wraps it in a PdfRenderer; returns null for a null file or when
     * opening or parsing throws IOException, which is logged as handled.
     */
    public static PdfRenderer convertFileToPdf(File pdf) {
        PdfRenderer pr = null;
        try {
            if (pdf != null) {
                ParcelFileDescriptor fd = ParcelFileDescriptor.open(pdf, ParcelFileDescriptor.MODE_READ_ONLY);
                try {
                    pr = new PdfRenderer(fd);
                } catch (IOException e) {
                    // The renderer was never created, so the descriptor is closed here before the
                    // exception is rethrown to the outer handler.
                    fd.close();
                    throw e;
                }
                return pr;
            }
        } catch (IOException e) {
            AnalyticLogger.logHandledException(e);
        }
        return null;
    }

    /**
     * Writes the response body to filePath and opens it as a PDF, returning both. The copy runs in
     * an AsyncTask, but get() blocks the calling thread until it ends, so the method is
     * synchronous for its caller. If the copy returns null, outFile becomes null and the renderer
     * is null too, giving a Pair of two nulls.
     */
    public static Pair<File, PdfRenderer> downloadPdf(String filePath, Response<ResponseBody> response) {
        File outFile = new File(filePath);
        // Creates an empty file first when none exists; a failure here is only logged, and the
        // copy below still tries to open the path.
        if (!outFile.exists()) {
            try {
                boolean success = outFile.createNewFile();
                if (!success) {
                    throw new FileNotFoundException("File could not be created for unknown reason.");
                }
            } catch (Exception e) {
                AnalyticLogger.logHandledException(e);
            }
        }
        try {
            outFile = new AsyncTask<File, Void, File>() {

                @Override
                protected File doInBackground(File... params) {
                    // copy the response body into the target file
                    FileOutputStream fileOutputStream = null;
                    InputStream inputStream = null;
                    try {
                        // No body means nothing to copy; returning null makes the caller's outFile
                        // null.
                        if (response.body() == null) {
                            return null;
                        }
                        inputStream = response.body().byteStream();
                        fileOutputStream = new FileOutputStream(params[0]);

                        // Copies in 4 KB chunks until read returns -1 at end of stream.
                        byte[] buff = new byte[1024 * 4];

                        while (true) {
                            int readed = inputStream.read(buff);

                            if (readed == -1) {
                                break;
                            }
                            // write buff
                            fileOutputStream.write(buff, 0, readed);
                        }
                        fileOutputStream.close();
                        inputStream.close();
                        return params[0];
                    } catch (Exception e1) {
                        // Any read or write failure yields null rather than a reference to a
                        // partly written file.
                        return null;
                    } finally {
                        // Covers the paths where an exception skipped the explicit closes above.
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (IOException e) {
                                AnalyticLogger.logHandledException(e);
                            }
                        }
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                AnalyticLogger.logHandledException(e);
                            }
                        }
                    }
                }
            }.execute(outFile).get();
        } catch (Exception e) {
            // If get() itself throws, outFile still holds the File from above, so the renderer is
            // still tried on whatever was written.
            Timber.e(e);
            AnalyticLogger.logHandledException(e);
        }

        PdfRenderer pr = convertFileToPdf(outFile);

        return new Pair<>(outFile, pr);
    }

    /**
     * Builds an error Status with response code "-1", the code the success helpers use for
     * payloads they had to mark or replace.
     */
    public static Status errorStatusGenerator(String responseDescription, String transactionId) {
        Status status = new Status();
        status.setResponseCode("-1");
        status.setResponseDesc(responseDescription);
        status.setTransId(transactionId);
        return status;
    }

    /**
     * Valid only when the response, its status and the status's response code are all non-null;
     * the code's value is not checked.
     */
    public static boolean isResponseBodyValidSyfResponse(BaseSyfResponse responseBody) {
        return responseBody != null &&
                responseBody.getStatus() != null &&
                responseBody.getStatus().getResponseCode() != null;
    }

    public static Status malformedErrorStatusGenerator(String transactionId) {
        return errorStatusGenerator("Malformed response", transactionId);
    }

    /**
     * Returns the success body, else the error body converted with errorConverter, else a no-arg
     * instance of responseClass, else null when that reflection also fails. Unlike the SYF
     * variant, no status is set on the result.
     */
    public static <U extends BaseApigeeResponse> U genericApigeeOnSuccessHelper(Response<U> response,
                                                                                 Converter<ResponseBody, U> errorConverter,
                                                                                 String transId,
                                                                                 Class<U> responseClass) {
        U body = null;
        if (response.body() != null) {
            body = response.body();
        } else {
            try {
                body = errorConverter.convert(response.errorBody());
            } catch (Exception e) {
                Timber.e(e);
                try {
                    body = responseClass.getConstructor().newInstance();
                } catch (Exception ee) {
                    Timber.e(ee);
                }
            }
        }
        if (transId != null && !"".equals(transId)) {
        }
        return body;
    }
    /**
     * Resolves the body in order: a success body with a valid status is returned as is; a success
     * body without one gets a "Malformed response" status; otherwise the error body is converted,
     * and if conversion throws, a fresh responseclass instance gets a status carrying the
     * exception message. Example: an error body that cannot be parsed yields a new instance with
     * code "-1" and the parse error's message.
     */
    public static <U extends BaseSyfResponse> U genericOnSuccessHelper(Response<U> response,
                                                                                 Converter<ResponseBody, U> errorConverter,
                                                                                 String transactionId,
                                                                                 Class<U> responseclass) {
        U body = null;
        if (isResponseBodyValidSyfResponse(response.body())) {
            body = response.body();
        } else {
            // A body without a valid status is kept but marked as malformed.
            if (response.body() != null) {
                body = response.body();
                body.setStatus(malformedErrorStatusGenerator(transactionId));
            } else {
                try {
                    body = errorConverter.convert(response.errorBody());
                    if (!isResponseBodyValidSyfResponse(body)) {
                        body.setStatus(malformedErrorStatusGenerator(transactionId));
                    }
                } catch (Exception e) {
                    Timber.e(e);
                    try {
                        // Needs a public no-arg constructor; if reflection fails too, body stays
                        // null and null is returned.
                        body = responseclass.getConstructor().newInstance();
                    } catch (Exception ee) {
                        Timber.e(ee);
                    }
                    if (body != null) {
                        body.setStatus(errorStatusGenerator(e.getMessage(), transactionId));
                    }
                }
            }
        }

        // Stamps the caller's transaction id over whatever the status held, so the request's id
        // replaces any id from the payload.
        if (transactionId != null && !"".equals(transactionId) && body != null && body.getStatus() != null) {
            body.getStatus().setTransId(transactionId);
        }
        return body;
    }

    /**
     * Example: t with message "timeout" and flow "pay" gives "NetworkFailure: timeout, UserFlow:
     * pay"; a null t gives "UNKNOWN ERROR", and a null message prints "null" via String.valueOf.
     */
    public static NetworkFailureException generateNetworkFailureException(Throwable t, String user_flow) {
        String msg = "NetworkFailure: "
                + (t != null ? String.valueOf(t.getMessage()) : "UNKNOWN ERROR")
                + (String.format(USER_FLOW_LOG, user_flow));
        return new NetworkFailureException(msg, t);
    }

    /**
     * Same message as the two-argument form, with ", TransID: <id>" inserted before the user-flow
     * suffix.
     */
    public static NetworkFailureException generateNetworkFailureException(Throwable t, String transactionId, String userFlow) {
        String msg = "NetworkFailure: "
                + (t != null ? String.valueOf(t.getMessage()) : "UNKNOWN ERROR")
                + ", TransID: " + transactionId
                + (String.format(USER_FLOW_LOG, userFlow));
        return new NetworkFailureException(msg, t);
    }

    /**
     * Passes null method and path, so no NewRelic network failure is recorded.
     */
    public static void logSyfError(BaseSyfResponse response, String userFlow) {
        logSyfError(response, userFlow, null, null);
    }

    /**
     * Builds "code: desc, TransID: id, UserFlow: flow" from the response's status, which must be
     * non-null. The SyfException is thrown and caught at once so the handled-exception logger and
     * Timber get a real exception with a stack trace. NewRelic records a network failure only when
     * both method and path are given, and the user flow is then marked failed.
     */
    public static void logSyfError(BaseSyfResponse response, String userFlow, String method, String path) {
        String msg = response.getStatus().getResponseCode() + ": "
                + response.getStatus().getResponseDesc()
                + ", TransID: " + response.getStatus().getTransId()
                + String.format(USER_FLOW_LOG, userFlow);

        try {
            throw new SyfException(msg);
        } catch (SyfException e) {
            AnalyticLogger.logHandledException(e);
            Timber.e(e);
            if (method != null && path != null) {
                NewRelic.noticeNetworkFailure(path, method, System.nanoTime(), System.nanoTime(),
                        e
                );
            }
            AnalyticLogger.failUserflow(userFlow);
        }

    }
}
