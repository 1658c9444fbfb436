package com.welronor.synchronysdk.login;

import androidx.annotation.NonNull;

import com.welronor.synchronysdk.Syf;
import com.welronor.synchronysdk.analytics.AnalyticLogger;
import com.welronor.synchronysdk.interfaces.syfcallbacks.BmpSensorDataCallback;
import com.welronor.synchronysdk.utils.CommonUtils;
import com.welronor.synchronysdk.utils.ServiceHelpers;

import java.lang.annotation.Annotation;

import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import timber.log.Timber;

/**
 * The Class LoginService.
 *
 */
public class LoginService {

    /**
     * Helper function so {@link #login(String, String, Syf, Boolean)} and {@link #login(LoginCallback, String, String, Syf, Boolean)} can share common
     * failure code.
     */
    public static LoginErrorResponse loginOnFailureHelper(final LoginCallback callback, final Throwable t, final String transID, final boolean silent) {
        // The error response is built from the throwable's message first and is returned whatever
        // the silent flag is.
        final LoginErrorResponse errorResponse = new LoginErrorResponse();
        errorResponse.setStatus(ServiceHelpers.errorStatusGenerator(t.getMessage(), transID));

        try {
            // The generated exception is thrown and caught at once. All reporting happens in the
            // catch, which is why the return lives there.
            throw ServiceHelpers.generateNetworkFailureException(t, transID, "LOGIN");
        } catch (Exception e) {
            // Silent calls skip analytics and delivery, but the Timber.e call still runs.
            if (!silent) AnalyticLogger.logHandledException(e);
            Timber.e(e);

            if (!silent) AnalyticLogger.failUserflow("LOGIN");

            if (!silent) {
                if (callback != null) {
                    callback.onLoginFailure(errorResponse);
                } else {
                    // Without a callback, the error response goes to EventBus.getDefault().post instead.
                    EventBus.getDefault().post(errorResponse);
                }
            }

            return errorResponse;
        }
    }

    /**
     * Helper function so {@link #login(String, String, Syf, Boolean)} and {@link #login(LoginCallback, String, String, Syf, Boolean)} can share common
     * success code.
     */
    public static LoginResponse loginOnSuccessHelper(final LoginCallback callback, final Response<LoginResponse> response,
            final Converter<ResponseBody, LoginResponse> errorConverter, final String transID, final Syf syf,
            final String username, final boolean storeInfo, final boolean silent) {
        // Run this first to do the error conversion and status response header check.
        final LoginResponse errorCheckResponse = ServiceHelpers.genericOnSuccessHelper(response, errorConverter, transID, LoginResponse.class);

        // Only a response code that parses to 0 counts as success; a null or non-numeric code is
        // treated as a failed response.
        final String responseCode = errorCheckResponse.getStatus().getResponseCode();
        if (responseCode != null && Integer.valueOf(0).equals(StringsKt.toIntOrNull(responseCode))) {
            if (!silent) AnalyticLogger.leaveBreadcrumb("LOGIN: Success, TransID: " + transID);

            // Store the login info in the Syf object so it can be used later
            if (storeInfo && syf != null) {
                // The username is stored before the token, so it stays set even when the token
                // below is rejected.
                syf.setUsername(username);

                try {
                    // An IllegalArgumentException from AccessToken is turned into a
                    // LoginErrorResponse carrying its message.
                    syf.setAccessToken(new AccessToken(errorCheckResponse));
                } catch (IllegalArgumentException e) {
                    Timber.e(e);

                    // Create a custom error message they'll recognize
                    final LoginErrorResponse errorResponse = new LoginErrorResponse();
                    errorResponse.setStatus(ServiceHelpers.errorStatusGenerator(e.getMessage(), transID));

                    ServiceHelpers.logSyfError(errorResponse, "LOGIN");

                    // Report the error and break out of the function.
                    if (!silent) {
                        if (callback != null) {
                            callback.onLoginFailure(errorResponse);
                        } else {
                            EventBus.getDefault().post(errorResponse);
                        }
                    }

                    // Leaving here skips storing the device id, the success delivery and
                    // endUserflow. The unconverted response is still returned.
                    return errorCheckResponse;
                }

                syf.setDeviceId(errorCheckResponse.getDeviceId());
            }

            if (!silent) {
                if (callback != null) {
                    // The raw body is delivered here, not errorCheckResponse.
                    callback.onLoginResponse(response.body());
                } else {
                    EventBus.getDefault().post(response.body());
                }
            }

            if (!silent) AnalyticLogger.endUserflow("LOGIN");
        } else {
            ServiceHelpers.logSyfError(errorCheckResponse, "LOGIN");

            // Only the status is carried into the error object handed on.
            final LoginErrorResponse loginResponse = new LoginErrorResponse(errorCheckResponse.getStatus());

            if (!silent) {
                if (callback != null) {
                    callback.onLoginFailure(loginResponse);
                } else {
                    EventBus.getDefault().post(loginResponse);
                }
            }
        }

        return errorCheckResponse;
    }

    /**
     * Logs in to the servers. The errorResponse/response is posted as an event to the {@link EventBus}.
     * 
     * @param username String to log in with.
     * @param password String of raw, un-encrypted password.
     * @param syf {@link Syf} object to use for the call.
     * @param storeInfo true if the username, access token and device id should be stored in the {@link Syf}, false otherwise.
     */
    public void login(final String username, final String password, final Syf syf, final Boolean storeInfo) {
        login(null, username, password, syf, storeInfo);
    }

    /**
     * Logs in to the servers. If a {@link LoginCallback} isn't supplied, the errorResponse/response is posted as an event to the {@link EventBus}.
     *
     * @param callback The {@link LoginCallback} to notify, or null to post the result to the {@link EventBus}.
     * @param username String to log in with.
     * @param password String of raw, un-encrypted password.
     * @param syf {@link Syf} object to use for the call. It cannot be null.
     * @param storeInfo true if the username, access token and device id should be stored in the {@link Syf}, false otherwise.
     */
    public void login(final LoginCallback callback, final String username, final String password, final Syf syf, final Boolean storeInfo) {
        // storeInfo is a Boolean that is unboxed here, so it must not be null. syf must not be
        // null either.
        if (storeInfo) {
            AnalyticLogger.setIsUserLoggedIn(false);
        }

        // Set the username inside the analytics logger.
        AnalyticLogger.setUsername(username);

        AnalyticLogger.beginUserflow("LOGIN");

        final LoginRequest loginRequest = new LoginRequest();
        // The header supplies the session, tracking and transaction ids read below. Each is null
        // when there is no header.
        loginRequest.setHeader(CommonUtils.generateHeader(syf.getDeviceId()));
        loginRequest.setClientId(syf.getSdkSettings().getClientId());
        loginRequest.setClientSecret(syf.getSdkSettings().getClientSecret());
        loginRequest.setGrantType("password");
        loginRequest.setIovation(CommonUtils.generateIovation(syf.getSdkSettings().getContext()));
        loginRequest.setScope("default");
        loginRequest.setUserName(username);
        // The password goes through syf.encryptField before it enters the request.
        loginRequest.setPassword(syf.encryptField(password));

        final String tempSyfSessionId = loginRequest.getHeader() != null ? loginRequest.getHeader().getSyfSessionId() : null;
        final String tempSyfRequesTrackingId = loginRequest.getHeader() != null ? loginRequest.getHeader().getSyfRequestTrackingId() : null;
        final String tempTransID = loginRequest.getHeader() != null ? loginRequest.getHeader().getTransId() : null;
        final String syfSessionId = tempSyfSessionId;
        final String syfRequestTrackingId = tempSyfRequesTrackingId;
        final String transID = tempTransID;

        // The request is sent only once sensor data arrives. The final copies above are what this
        // callback captures.
        CommonUtils.getBmpSensorData(new BmpSensorDataCallback() {
            @Override
            public void onSensorData(String sensorData) {
                // Generate the call to the server
                final Call<LoginResponse> call = syf.getCoreClient().getLoginResponse(syfSessionId, syfRequestTrackingId, sensorData, loginRequest);

                call.enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onFailure(@NonNull final Call<LoginResponse> call, @NonNull final Throwable t) {
                        loginOnFailureHelper(callback, t, transID, false);
                    }

                    @Override
                    public void onResponse(@NonNull final Call<LoginResponse> call, @NonNull final Response<LoginResponse> response) {
                        // Error bodies are decoded with a LoginResponse converter from the same
                        // Retrofit instance.
                        loginOnSuccessHelper(callback, response, syf.getRetrofit().responseBodyConverter(LoginResponse.class, new Annotation[0]), transID,
                                syf, username, storeInfo, false);
                    }
                });

            }
        });
    }
}
