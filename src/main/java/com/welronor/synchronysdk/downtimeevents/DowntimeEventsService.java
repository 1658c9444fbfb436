/*
 * Asks a server for the currently active downtime event and reports the result either to a
 * caller-supplied callback or, when none is given, through the default EventBus. The endpoint URL,
 * client id, Retrofit client and device id are fixed at construction. Each check opens the
 * DOWNTIME_EVENTS analytics userflow, ends it when the URL is missing or a response arrives, and
 * fails it on a network error. A response is reduced to one DowntimeEvent by
 * DowntimeEventsResponseHelper; no match, a missing URL and a failed call all produce a
 * DowntimeEventNotNowResponse.
 */
package com.welronor.synchronysdk.downtimeevents;

import androidx.annotation.NonNull;

import com.welronor.synchronysdk.analytics.AnalyticLogger;
import com.welronor.synchronysdk.downtimeevents.interfaces.DowntimeEventsServiceClient;
import com.welronor.synchronysdk.downtimeevents.interfaces.syfcallbacks.DowntimeEventsCallback;
import com.welronor.synchronysdk.downtimeevents.models.common.DowntimeEvent;
import com.welronor.synchronysdk.downtimeevents.models.responses.DowntimeEventsResponse;
import com.welronor.synchronysdk.downtimeevents.responses.DowntimeEventNotNowResponse;
import com.welronor.synchronysdk.models.common.Header;
import com.welronor.synchronysdk.utils.CommonUtils;
import com.welronor.synchronysdk.utils.DateUtils;
import com.welronor.synchronysdk.utils.ServiceHelpers;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class DowntimeEventsService {

    /**
     * All four fields are set once by the constructor and only read afterwards, so one instance
     * can serve repeated checks.
     */
    private DowntimeEventsServiceClient downtimeEventsClient = null;
    private String downtimeEventsUrl = null;
    private String clientId = null;
    private String deviceId = null;

    /**
     * Values are stored without checks; a null or empty URL is handled in checkDowntimeEvents, but
     * the client is called unchecked whenever a URL is set, so it must be non-null in that case.
     */
    public DowntimeEventsService(String downtimeEventsUrl, String clientId, DowntimeEventsServiceClient downtimeEventsClient, String deviceId) {
        this.downtimeEventsUrl = downtimeEventsUrl;
        this.clientId = clientId;
        this.downtimeEventsClient = downtimeEventsClient;
        this.deviceId = deviceId;
    }

    /**
     * This method checks for currently active downtime events by making a service call.
     * A successful call will fire a callback with the active downtime event data
     * while a failed call will fire a callback with no downtime event.
     * @param downtimeEventsCallback     The callback that will be called with the response from the
     *                                   service call. Event bus will fire if this value is null.
     * @see DowntimeEvent
     * @see DowntimeEventsCallback
     */
    public void checkDowntimeEvents(DowntimeEventsCallback downtimeEventsCallback) {
        // The userflow is opened before the URL check so that the early exit below also has a
        // matching end call.
        AnalyticLogger.beginUserflow("DOWNTIME_EVENTS");

        // With no URL configured no request is made: the flow ends at once and the no-downtime
        // result is delivered synchronously on the calling thread.
        if (downtimeEventsUrl == null || downtimeEventsUrl.isEmpty()) {
            AnalyticLogger.endUserflow("DOWNTIME_EVENTS");
            DowntimeEventNotNowResponse downtimeEventsNotNowResponse = new DowntimeEventNotNowResponse();
            if (downtimeEventsCallback != null) {
                downtimeEventsCallback.onNoDowntimeEvent(downtimeEventsNotNowResponse);
            } else {
                EventBus.getDefault().post(downtimeEventsNotNowResponse);
            }
        } else {
            // Session and tracking ids come from a freshly generated header for this device; if
            // generation yields null, both are passed to the client as null.
            Header requestHeaders = CommonUtils.generateHeader(deviceId);

            String syfSessionId = null;
            String syfRequestTrackingId = null;

            if(requestHeaders != null)
            {
                syfSessionId = requestHeaders.getSyfSessionId();
                syfRequestTrackingId = requestHeaders.getSyfRequestTrackingId();
            }

            Call<DowntimeEventsResponse> downtimeEventsApi = downtimeEventsClient.getDowntimeEventsData(downtimeEventsUrl, syfSessionId, syfRequestTrackingId);
            // enqueue runs the call asynchronously, so this method returns before either callback
            // below runs.
            downtimeEventsApi.enqueue(new Callback<DowntimeEventsResponse>() {
                @Override
                public void onResponse(@NonNull Call<DowntimeEventsResponse> call, @NonNull Response<DowntimeEventsResponse> response) {
                    // Retrofit calls onResponse for any HTTP reply, error status codes included,
                    // so the helper alone decides from the response, the client id and the current
                    // server-timezone time whether an event applies.
                    DowntimeEvent downtimeEvent = DowntimeEventsResponseHelper.downtimeEventsOnSuccessHelper(response, clientId, DateUtils.getCalendarInServerTimezone());
                    AnalyticLogger.endUserflow("DOWNTIME_EVENTS");
                    // A null result means nothing is active, which is reported exactly like a
                    // missing URL.
                    if (downtimeEvent != null) {
                        if (downtimeEventsCallback != null) {
                            downtimeEventsCallback.onCurrentDowntimeEvent(downtimeEvent);
                        } else {
                            EventBus.getDefault().post(downtimeEvent);
                        }
                    } else {
                        DowntimeEventNotNowResponse downtimeEventsNotNowResponse = new DowntimeEventNotNowResponse();
                        if (downtimeEventsCallback != null) {
                            downtimeEventsCallback.onNoDowntimeEvent(downtimeEventsNotNowResponse);
                        } else {
                            EventBus.getDefault().post(downtimeEventsNotNowResponse);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<DowntimeEventsResponse> call, @NonNull Throwable throwable) {
                    try {
                        // The converted exception is thrown and caught at once so that logging and
                        // reporting live in a single catch block.
                        throw ServiceHelpers.generateNetworkFailureException(throwable, "DOWNTIME_EVENTS");
                    } catch (Exception exception) {
                        AnalyticLogger.logHandledException(exception);
                        Timber.e(exception);
                        // Unlike the other paths the userflow is marked failed, yet the caller
                        // receives the same no-downtime result, so it cannot tell a network
                        // failure from a quiet period.
                        AnalyticLogger.failUserflow("DOWNTIME_EVENTS");
                        DowntimeEventNotNowResponse downtimeEventsNotNowResponse = new DowntimeEventNotNowResponse();
                        if (downtimeEventsCallback != null) {
                            downtimeEventsCallback.onNoDowntimeEvent(downtimeEventsNotNowResponse);
                        } else {
                            EventBus.getDefault().post(downtimeEventsNotNowResponse);
                        }
                    }
                }
            });
        }
    }
}
