/*
 * Collects app analytics through static calls and sends each event to several sinks: the New Relic
 * agent (user flows, breadcrumbs, attributes, handled exceptions), EnsightenDataCaptureUtility,
 * TealiumModule, and a Retrofit client that posts field lists to a pre- or post-login endpoint.
 * Each public log method builds one event from shared static state: session id, per-session
 * sequence counter, cached DeviceData, username, profile id and account. It passes that event
 * first to an Ensighten/Tealium sender and then to a Syf sender. Ensighten events raised before
 * setIsEnsightenReady(true) wait in a FIFO queue and are replayed on that call. Service posts are
 * skipped until setSyf creates the client.
 */
package com.welronor.synchronysdk.analytics;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.newrelic.agent.android.NewRelic;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;
import com.welronor.synchronysdk.Syf;
import com.welronor.synchronysdk.analytics.ensighten.EnsightenDataCaptureUtility;
import com.welronor.synchronysdk.analytics.ensighten.EnsightenQueuedEvent;
import com.welronor.synchronysdk.analytics.service.SynchronyAnalyticsCoreClient;
import com.welronor.synchronysdk.analytics.service.models.common.AnalyticsField;
import com.welronor.synchronysdk.analytics.service.models.requests.AnalyticsLogRequest;
import com.welronor.synchronysdk.analytics.service.models.responses.PostLoginLogsResponse;
import com.welronor.synchronysdk.analytics.service.models.responses.PreLoginLogsResponse;
import com.welronor.synchronysdk.models.common.AccountDetails;
import com.welronor.synchronysdk.models.common.Status;
import com.welronor.synchronysdk.utils.CommonUtils;
import com.welronor.synchronysdk.utils.DateUtils;
import com.welronor.synchronysdk.utils.ServiceHelpers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

/**
 * Description: Use this class to broadcast analytic events based off the category of the event that occurred
 * This either enters a new analytic event into the application analytic queue is immediately sent to the analytic tool being used
 * Equipped to process these events
 * Also handles User Flow logging and user Breadcrumbs
 */
@Instrumented
@SuppressWarnings("unused")
public class AnalyticLogger {
        /**
         * Field names used as AnalyticsField keys in the Syf request lists. A few keys ("os",
         * "m_id", "attr" and the search keys) are written as literals inside the logSyf methods
         * rather than declared here, so renaming a key means checking both places.
         */
        private static final String ACCOUNT_ALIAS = "account_alias";
    private static final String ACCOUNT_TYPE = "account_type";
    /**
     * Breadcrumb format whose %1$s receives the flow name; a flow named Checkout gives the text
     * "Action Checkout Started".
     */
    private static final String ACTION_STARTED_LOG = "Action %1$s Started";

    private static final String APP_NAME = "app_name";
    private static final String APP_STORE = "app_store";
    private static final String APP_TYPE = "app_type";
    private static final String APP_VERSION = "app_version";

    private static final String BUTTON_TITLE = "button_title";
    private static final String BUTTON_TYPE = "button_type";

    private static final String CLIENT_NAME = "client_name";
    private static final String CONFIRMATION_NUMBER = "confirmation_number";
    private static final String COUNTRY = "country";
    private static final String CURRENT_ACCOUNT_NUMBER = "current_account_number";

    /**
     * Attribute keys for the two timestamps attached to New Relic handled exceptions. The map
     * overload adds each one only when the caller's map does not already hold that key.
     */
    private static final String DATE_EASTERN = "date-eastern";
    private static final String DATE_LOCAL = "date-local";
    /**
     * Pattern shared by event times and exception stamps: second precision, no milliseconds, and Z
     * prints a numeric offset such as -0500 with no colon. Changing it alters every event_time
     * field and every exception date attribute at once.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
    private static final String DEVICE_ID = "device_id";
    private static final String DEVICE_IP = "device_ip";
    private static final String DEVICE_TYPE = "device_type";

    private static final String EVENT_TIME = "event_time";
    private static final String EVENT_TYPE = "event_type";
    private static final String EXTERNAL_STATUS = "external_status";

    /**
     * Message for handled exceptions, where %1$s receives Throwable.toString(). An IOException
     * with message timeout yields "Handling Exception: java.io.IOException: timeout".
     */
    private static final String HANDLING_EXCEPTION_LOG = "Handling Exception: %1$s";

    private static final String INTERNAL_STATUS = "internal_status";


    private static final String LANGUAGE = "language";

    private static final String MESSAGES = "messages";

    private static final String OS_VERSION = "os_version";

    private static final String PAGE_FUNCTION = "page_function";
    private static final String PAGE_KIND = "page_kind";
    private static final String PAGE_NAME = "page_name";
    private static final String PAGE_SUBFUNCTION = "page_subfunction";
    private static final String PROGRAM_NAME = "program_name";


    private static final String USERNAME_FIELD = "username";
    private static final String USER_PROFILE_ID = "user_profile_id";

    /**
     * Key for the per-session counter. The value is the event's int sequence number passed through
     * Integer.toString, so the third event after a new session is sent as "3".
     */
    private static final String SEQUENCE_NUMBER = "sequence_number";
    private static final String SESSION_ID = "session_id";

    private static final String TRANSACTION_AMOUNT = "transaction_amount";

    /**
     * Tag passed to every LogInstrumentation call. Nothing in this class reassigns it, so all
     * local output from the logger shares this one tag.
     */
    private static String logTag = "AnalyticLogger";

    //flags for setting up weather or not its okay to log certain events
    private static boolean hasLaunchEventOccurred;
    /**
     * Defaults to false, so no debug output is written until setIsLoggingEnabled(true). It gates
     * only the local LogInstrumentation lines and never stops events from reaching New Relic,
     * Ensighten, Tealium or the service.
     */
    private static boolean isLoggingEnabled;

    //New Relic
    //In-progress interaction ids, keyed by user flow name
    private static HashMap<String, String> newRelicInteractionIds = new HashMap<>();
    /**
     * Starts true, so New Relic calls happen from class load until setIsNewRelicEnabled(false).
     * Each New Relic helper checks it on every call rather than once, so a change takes effect at
     * the next call.
     */
    private static boolean isNewRelicEnabled = true;

    //flag for checking if ensighten is being used at all
    private static boolean isEnsightenEnabled = true;
    //flag for checking if ensighten is ready - in some cases we may want to manually set Ensighten to false
    //if so we use this flag to figure out whether or not we should process logged events
    private static boolean isEnsightenReady = false;
    //ensighten events queued up until ensighten is ready
    private static ArrayDeque<EnsightenQueuedEvent> ensightenQueuedEvents = new ArrayDeque<>();

    // syf service logging
    private static boolean isSyfAnalyticServiceEnabled = true;
    /**
     * Stays null until setSyf receives a Syf whose getRetrofit() is non-null. Every logSyf method
     * and both store methods check it, so service logging is skipped without error before then,
     * even though the service flag starts true.
     */
    private static SynchronyAnalyticsCoreClient syfAnalyticsClient = null;
    //deviceData is persistent and can be used for all reporting
    private static DeviceData deviceData = null;
    /**
     * Created when the class is first loaded, so an id exists before any session call.
     * createNewSession replaces it, and every event built afterwards copies the value current at
     * build time.
     */
    private static String sessionId = CommonUtils.generateSessionId();
    /**
     * Becomes true the first time logCurrentSessionId runs, either directly or through
     * createNewSession. Nothing here resets it, so logCurrentSessionIdIfNeeded reports the id at
     * most once by that route.
     */
    private static boolean hasOriginalSessionIdBeenLogged = false;
    /**
     * Per-session counter. Event builders pre-increment it, so the first page view, click, search,
     * rating or notification after createNewSession carries 1. Launch events are built with a
     * literal 0 and do not advance it.
     */
    private static int analyticEventSequenceNumber = 0;

    /**
     * Chooses between the pre-login and post-login store methods for every service post. It
     * defaults to false, so events go to the pre-login endpoint until setIsUserLoggedIn(true).
     */
    private static boolean isUserLoggedIn = false;
    /**
     * Null until setUsername is called. On logout it becomes an empty string rather than null; the
     * pre-login post sends "generic" in place of either.
     */
    private static String username = null;
    /**
     * Starts as an empty string and is passed as is to each AccountData and LaunchEvent builder.
     */
    private static String userProfileId = "";
    /**
     * Set through setAccount and cleared to null on logout. It is read only when
     * getCurrentAccountData builds a new AccountData.
     */
    private static AccountDetails account;

    private static Locale enUSLocale = new Locale("en", "US");

    /**
     * The class is used only through its static members; nothing here creates an instance.
     */
    @SuppressWarnings("RedundantConstructor")
    private AnalyticLogger() {

    }
    // New Relic User Flow related methods
    // used for beginning a user flow; requires a unique flow name
    private static void beginNewRelicUserflow(@NonNull String userflowName) {
        // When New Relic is disabled nothing is stored. A later end, cancel or fail for this name
        // then finds no entry and also does nothing, even if New Relic has been enabled in
        // between.
        if (isNewRelicEnabled) {
            String interactionId = NewRelic.startInteraction(userflowName);
            // The map holds one interaction id per flow name. Beginning a flow whose name is
            // already stored replaces the earlier id, and that earlier interaction can no longer
            // be ended through these helpers.
            newRelicInteractionIds.put(userflowName, interactionId);

            NewRelic.recordBreadcrumb(String.format(ACTION_STARTED_LOG, userflowName));
        }
    }

    // logs the start of a user flow and begins it in New Relic
    public static void beginUserflow(String userflowName) {
        // Writes the local debug line first, then delegates to the New Relic helper, which applies
        // its own enabled check. The two service store methods call this with fixed names to time
        // each upload.
        final String tag = String.format(Locale.ENGLISH, "Beginning User Flow: %s", userflowName);

        if (isLoggingEnabled) {
            LogInstrumentation.d(logTag, tag);
        }

        //for new relic logging
        beginNewRelicUserflow(userflowName);
    }

    // used for canceling a user flow; requires a unique flow name
    private static void cancelNewRelicUserflow(@NonNull String userflowName) {

        if (isNewRelicEnabled) {
            // Only a name begun while New Relic was enabled has an entry. Unknown names, and names
            // already ended, skip every New Relic call.
            if (newRelicInteractionIds.containsKey(userflowName)) {
                NewRelic.recordBreadcrumb(String.format(ACTION_STARTED_LOG, userflowName));

                NewRelic.endInteraction(newRelicInteractionIds.get(userflowName));
                // The id is removed once its interaction ends, so a second cancel, end or fail for
                // the same name does nothing until the flow is begun again.
                newRelicInteractionIds.remove(userflowName);
            }
        }
    }

    /**
     * Same shape as endUserflow and failUserflow: an optional local line, then the matching New
     * Relic helper. All three close the interaction through NewRelic.endInteraction with the
     * stored id.
     */
    public static void cancelUserflow(@NonNull String userflowName) {
        final String tag = String.format(Locale.ENGLISH, "Cancel User Flow: %s", userflowName);

        if (isLoggingEnabled) {
            LogInstrumentation.d(logTag, tag);
        }

        //for new relic logging
        cancelNewRelicUserflow(userflowName);

    }

    /**
     * The id is replaced and the counter reset before logCurrentSessionId sends the new id to New
     * Relic, so the next event built carries the new id with sequence 1. logLaunchEvent calls this
     * for every launch.
     */
    public static void createNewSession() {
        sessionId = CommonUtils.generateSessionId();
        analyticEventSequenceNumber = 0;
        logCurrentSessionId();
    }


    /**
     * provide me with a date and I parse it into an ISO 8601 formatted string in the EST timezone.
     *
     * @param date the date object in question.
     * @return the date string ISO8601 formatted.
     */
    private static String dateToFullIso8601DateFormatEST(Date date) {
        // A null date returns null instead of throwing. The Syf senders then hold a null
        // event_time value, because that field is not passed through sanitizeStringForSyf.
        if (date == null) {
            return null;
        }

        // A new SimpleDateFormat is made on each call. Instances of that class are not
        // thread-safe, so sharing one between callers would need synchronisation.
        DateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        // GMT-5:00 is a fixed offset, so the text always ends in -0500 and does not shift for
        // daylight saving, unlike the America/New_York zone used for exception stamps. An instant
        // at 15:30:00 UTC is printed with the time part 10:30:00 and suffix -0500.
        format.setTimeZone(TimeZone.getTimeZone("GMT-5:00"));
        return format.format(date);
    }


    // succefully ends a certain user flow kept track via the user flow name
    private static void endNewRelicUserflow(@NonNull String userflowName) {
        if (isNewRelicEnabled) {
            // An id is ended only if begin stored one under this exact name; the name is used as
            // given, with no case folding.
            if (newRelicInteractionIds.containsKey(userflowName)) {
                NewRelic.recordBreadcrumb(String.format(ACTION_STARTED_LOG, userflowName));

                NewRelic.endInteraction(newRelicInteractionIds.get(userflowName));
                newRelicInteractionIds.remove(userflowName);
            }
        }
    }

    /**
     * Called from both service onResponse callbacks. It closes the interaction that beginUserflow
     * opened under the same name.
     */
    public static void endUserflow(String userflowName) {
        final String tag = String.format(Locale.ENGLISH, "End User Flow: %s", userflowName);

        if (isLoggingEnabled) {
            LogInstrumentation.d(logTag, tag);
        }

        //for new relic logging
        endNewRelicUserflow(userflowName);
    }


    // When a user flow errors out or has a fail case then this is used to capture the error.
    private static void failNewRelicUserflow(@NonNull String userflowName) {
        // Ends the interaction with the same NewRelic.endInteraction call as a normal end; no
        // extra failure data is passed to New Relic here.
        if (isNewRelicEnabled) {
            if (newRelicInteractionIds.containsKey(userflowName)) {
                NewRelic.recordBreadcrumb(String.format(ACTION_STARTED_LOG, userflowName));

                NewRelic.endInteraction(newRelicInteractionIds.get(userflowName));
                newRelicInteractionIds.remove(userflowName);
            }
        }
    }

    /**
     * Differs from endUserflow only in writing its local line at warning level. The service
     * onFailure handlers call it after a transport failure.
     */
    public static void failUserflow(String userflowName) {
        final String tag = String.format(Locale.ENGLISH, "Fail User Flow: %s", userflowName);

        if (isLoggingEnabled) {
            LogInstrumentation.w(logTag, tag);
        }

        //for new relic logging
        failNewRelicUserflow(userflowName);

    }

    //Create an AccountData object based off of setAccount passed in all values passed in to setters
    //in this class
    private static AccountData getCurrentAccountData() {
        // Built fresh on every call, so each event captures username, account and profile id as
        // they are at logging time. A later setAccount replaces only the static reference and
        // cannot change events already built or queued.
        return new AccountData.Builder(username, account, userProfileId).build();
    }

    public static void setAccount(AccountDetails account) {
        if (isLoggingEnabled) {
            LogInstrumentation.d(logTag, account == null ? "Account: null" : "Account: " + account);
        }

        // Stores the reference without copying; setIsUserLoggedIn(false) passes null here.
        AnalyticLogger.account = account;
    }

    //Get for our sessionId
    public static String getSessionId() {
        return sessionId;
    }

    //Get for if we are using Ensighten
    public static boolean isEnsightenEnabled() {
        // Reports only the flag. Events may still be waiting in the queue while this is true and
        // isEnsightenReady is false.
        return isEnsightenEnabled;
    }

    //Get for if Ensighten is ready to receive analytic events
    public static boolean isEnsightenReady() {
        return isEnsightenReady;
    }

    //Get for if we are logging messages via logger
    public static boolean isLoggingEnabled() {
        return isLoggingEnabled;
    }

    //Get for if we are logging via New Relic
    public static boolean isNewRelicEnabled() {
        return isNewRelicEnabled;
    }

    //Get for if we are logging via our service
    public static boolean isSyfAnalyticServiceEnabled() {
        return isSyfAnalyticServiceEnabled;
    }

    //Get for if we are logged in for if we should log using the pre or post login service and endpoints
    public static boolean isUserLoggedIn() {
        // Read by storeSyfLog on every post, so the endpoint follows the login state at send time.
        return isUserLoggedIn;
    }

    //Breadcrumb information
    public static void leaveBreadcrumb(String message) {
        // Breadcrumbs go only to the local log and New Relic; they never reach Ensighten, Tealium
        // or the service.
        if (isLoggingEnabled) {
            LogInstrumentation.d(logTag, "Leaving Breadcrumb: " + message);
        }

        //For new relic logging
        leaveNewRelicBreadcrumb(message);
    }

    //leave a bread crumb information
    private static void leaveNewRelicBreadcrumb(String breadcrumb) {
        if (isNewRelicEnabled) {
            NewRelic.recordBreadcrumb(breadcrumb);
        }
    }

    /**
     * Raw strings are stored on the event unmodified. Each sink cleans its own copy when sending:
     * Ensighten and Tealium lower-case and strip the value, while the service only removes pipe
     * characters.
     */
    public static void logAppRating(String page_kind, String page_function, String page_subfunction, String page_name, String messages, String attr) {
        // Reads the cached device data, which is null until storeDeviceData runs; the builder
        // receives that null as is.
        DeviceData deviceData = AnalyticLogger.deviceData;
        AccountData accountData = getCurrentAccountData();

        // The counter is pre-incremented inside the builder chain, so it advances even when every
        // sink is disabled and nothing is sent.
        ActivityEvent activityEvent = (new ActivityEvent.Builder())
                .sessionId(sessionId)
                .deviceData(deviceData)
                .accountData(accountData)
                .pageKind(page_kind)
                .pageFunction(page_function)
                .pageSubFunction(page_subfunction)
                .pageName(page_name)
                .errorMessage(messages)
                .attribution(attr)
                .sequenceNumber(++analyticEventSequenceNumber)
                .build();

        String tag = "AppRating: ";

        if (isLoggingEnabled) {
            LogInstrumentation.d(logTag, tag + "  " + activityEvent.toString());
        }

        // Ensighten/Tealium is called first, then the service, and both receive the same event
        // object. Unlike clicks, app ratings leave no New Relic breadcrumb.
        logEnsightenAppRating(activityEvent);
        logSyfAppRating(activityEvent);
    }


    // button click event information
    public static void logClickEvent(String pageKind, String pageFunction, String pageSubfunction, String pageName,
                                     String errorMessage, String attribution, String buttonType, String buttonTitle) {
        // Shortest click overload. Each longer overload adds one trailing argument and passes null
        // for the rest, ending in the eleven-argument version that does the work.
        logClickEvent(pageKind, pageFunction, pageSubfunction, pageName, errorMessage, attribution, buttonType, buttonTitle,
                null);
    }

    // button click event information with merchant identifier
    public static void logClickEvent(String pageKind, String pageFunction, String pageSubfunction, String pageName,
                                     String errorMessage, String attribution, String buttonType,
                                     String buttonTitle, String merchantIdentifier) {
        logClickEvent(pageKind, pageFunction, pageSubfunction, pageName, errorMessage, attribution, buttonType, buttonTitle,
                merchantIdentifier, null);
    }

    // button click event information with merchant identifier and transaction amount
    public static void logClickEvent(String pageKind, String pageFunction, String pageSubfunction, String pageName,
                                     String errorMessage, String attribution, String buttonType,
                                     String buttonTitle, String merchantIdentifier, String transactionAmount) {
        // Passes null for the confirmation number; null values later become empty strings in every
        // sink.
        logClickEvent(pageKind, pageFunction, pageSubfunction, pageName, errorMessage, attribution, buttonType, buttonTitle,
                merchantIdentifier, transactionAmount, null);
    }

    // button click event information with merchant identifier, transaction amount and confirmation number
    public static void logClickEvent(String pageKind, String pageFunction, String pageSubfunction, String pageName,
                                     String errorMessage, String attribution, String buttonType,
                                     String buttonTitle, String merchantIdentifier, String transactionAmount, String confirmationNumber) {
        // Every click overload ends here, so a change to the click event shape needs editing only
        // in this method.
        DeviceData deviceData = AnalyticLogger.deviceData;
        AccountData accountData = getCurrentAccountData();

        // Button type and title are stored as elementType and elementTitle; the Syf sender writes
        // them under button_type and button_title.
        ActivityEvent activityEvent = (new ActivityEvent.Builder())
                .sessionId(sessionId)
                .deviceData(deviceData)
                .accountData(accountData)
                .pageKind(pageKind)
                .pageFunction(pageFunction)
                .pageSubFunction(pageSubfunction)
                .pageName(pageName)
                .errorMessage(errorMessage)
                .attribution(attribution)
                .elementType(buttonType)
                .elementTitle(buttonTitle)
                .sequenceNumber(++analyticEventSequenceNumber)
                .merchantId(merchantIdentifier)
                .transactionAmount(transactionAmount)
                .confirmationNumber(confirmationNumber)
                .build();

        String tag = "ClickEvent: ";

        if (isLoggingEnabled) {
            LogInstrumentation.d(logTag, tag + activityEvent.toString());
        }

        // Sinks run in this order. A runtime exception thrown by the Ensighten/Tealium sender
        // would stop the service post and the breadcrumb that follow.
        logEnsightenClickEvent(activityEvent);
        logSyfClickEvent(activityEvent);

        //For new relic
        leaveNewRelicBreadcrumb("Button clicked: " + buttonTitle);
    }

    private static void logCurrentSessionId() {
        // Sets the New Relic attribute syf-session-id to the current id and leaves a breadcrumb.
        // Both calls go through the public helpers, so they also appear in the debug log when
        // logging is on.
        setAttribute("syf-session-id", sessionId);
        leaveBreadcrumb("Generating a new SYF Session Id: " + sessionId);
        // Set after the calls so that logCurrentSessionIdIfNeeded will not repeat them.
        hasOriginalSessionIdBeenLogged = true;
    }

    private static void logCurrentSessionIdIfNeeded() {
        if (!hasOriginalSessionIdBeenLogged) {
            logCurrentSessionId();
        }
    }

    //Allow us to send an event to ensighten for these
    private static void logEnsightenAppRating(ActivityEvent activityEvent) {
        // When Ensighten is disabled the event is neither sent nor queued. Events raised while it
        // is disabled are therefore lost for Ensighten even if it is enabled later.
        if (isEnsightenEnabled && activityEvent != null) {
            if (isEnsightenReady) {
                // trackEvent receives thirty values in a fixed positional order. Every value
                // except the date goes through sanitizeStringForEnsighten, so null fields arrive
                // as empty strings.
                EnsightenDataCaptureUtility.trackEvent(
                        dateToFullIso8601DateFormatEST(activityEvent.getDate()),
                        sanitizeStringForEnsighten(activityEvent.getAppName()),
                        sanitizeStringForEnsighten(activityEvent.getAppVersion()),
                        sanitizeStringForEnsighten(activityEvent.getUserProfileId()),
                        sanitizeStringForEnsighten(activityEvent.getDeviceIdentifier()),
                        sanitizeStringForEnsighten(activityEvent.getDeviceType()),
                        sanitizeStringForEnsighten(activityEvent.getDeviceIP()),
                        sanitizeStringForEnsighten(activityEvent.getAppType()),
                        sanitizeStringForEnsighten(activityEvent.getAppStore()),
                        sanitizeStringForEnsighten(activityEvent.getOperatingSystem()),
                        sanitizeStringForEnsighten(activityEvent.getOperatingSystemVersion()),
                        sanitizeStringForEnsighten(activityEvent.getDeviceCountry()),
                        sanitizeStringForEnsighten(activityEvent.getDeviceLanguage()),
                        sanitizeStringForEnsighten(activityEvent.getSessionId()),
                        sanitizeStringForEnsighten(activityEvent.getAccountNumber()),
                        sanitizeStringForEnsighten(activityEvent.getAccountAlias()),
                        sanitizeStringForEnsighten(activityEvent.getClientName()),
                        sanitizeStringForEnsighten(activityEvent.getMerchantIdentifier()),
                        sanitizeStringForEnsighten(activityEvent.getProgramName()),
                        sanitizeStringForEnsighten(activityEvent.getAccountType()),
                        sanitizeStringForEnsighten(activityEvent.getPageKind()),
                        sanitizeStringForEnsighten(activityEvent.getPageFunction()),
                        sanitizeStringForEnsighten(activityEvent.getPageSubFunction()),
                        sanitizeStringForEnsighten(activityEvent.getPageName()),
                        sanitizeStringForEnsighten(activityEvent.getErrorMessage()),
                        sanitizeStringForEnsighten(activityEvent.getAttribution()),
                        sanitizeStringForEnsighten(activityEvent.getInternalStatus()),
                        sanitizeStringForEnsighten(activityEvent.getExternalStatus()),
                        sanitizeStringForEnsighten(activityEvent.getTransactionAmount()),
                        sanitizeStringForEnsighten(activityEvent.getConfirmationNumber())
                );
            } else {
                // The key string must match a case in processEnsightenQueue; an event under an
                // unmatched key would be polled and dropped.
                ensightenQueuedEvents.add(new EnsightenQueuedEvent("app_rating", activityEvent));
            }
        }
        // Runs outside the Ensighten checks, so Tealium receives the event whether Ensighten is
        // disabled, ready or still queuing. It gets the same sanitised values, in the same order,
        // as trackEvent.
        TealiumModule.Companion.tealiumViewEvent(
                dateToFullIso8601DateFormatEST(activityEvent.getDate()),
                sanitizeStringForEnsighten(activityEvent.getAppName()),
                sanitizeStringForEnsighten(activityEvent.getAppVersion()),
                sanitizeStringForEnsighten(activityEvent.getUserProfileId()),
                sanitizeStringForEnsighten(activityEvent.getDeviceIdentifier()),
                sanitizeStringForEnsighten(activityEvent.getDeviceType()),
                sanitizeStringForEnsighten(activityEvent.getDeviceIP()),
                sanitizeStringForEnsighten(activityEvent.getAppType()),
                sanitizeStringForEnsighten(activityEvent.getAppStore()),
                sanitizeStringForEnsighten(activityEvent.getOperatingSystem()),
                sanitizeStringForEnsighten(activityEvent.getOperatingSystemVersion()),
                sanitizeStringForEnsighten(activityEvent.getDeviceCountry()),
                sanitizeStringForEnsighten(activityEvent.getDeviceLanguage()),
                sanitizeStringForEnsighten(activityEvent.getSessionId()),
                sanitizeStringForEnsighten(activityEvent.getAccountNumber()),
                sanitizeStringForEnsighten(activityEvent.getAccountAlias()),
                sanitizeStringForEnsighten(activityEvent.getClientName()),
                sanitizeStringForEnsighten(activityEvent.getMerchantIdentifier()),
                sanitizeStringForEnsighten(activityEvent.getProgramName()),
                sanitizeStringForEnsighten(activityEvent.getAccountType()),
                sanitizeStringForEnsighten(activityEvent.getPageKind()),
                sanitizeStringForEnsighten(activityEvent.getPageFunction()),
                sanitizeStringForEnsighten(activityEvent.getPageSubFunction()),
                sanitizeStringForEnsighten(activityEvent.getPageName()),
                sanitizeStringForEnsighten(activityEvent.getErrorMessage()),
                sanitizeStringForEnsighten(activityEvent.getAttribution()),
                sanitizeStringForEnsighten(activityEvent.getInternalStatus()),
                sanitizeStringForEnsighten(activityEvent.getExternalStatus()),
                sanitizeStringForEnsighten(activityEvent.getTransactionAmount()),
                sanitizeStringForEnsighten(activityEvent.getConfirmationNumber())
        );
    }

    //send a click event to ensighten, or queue it if ensighten is not ready
    private static void logEnsightenClickEvent(ActivityEvent activityEvent) {
        if (isEnsightenEnabled && activityEvent != null) {
            if (isEnsightenReady) {
                // clickTracking receives a shorter list than trackEvent. It takes device id, page
                // fields, element type and title, merchant id, both statuses, amount and
                // confirmation number, with no app, account or session values.
                EnsightenDataCaptureUtility.clickTracking(
                        dateToFullIso8601DateFormatEST(activityEvent.getDate()),
                        sanitizeStringForEnsighten(activityEvent.getDeviceIdentifier()),
                        sanitizeStringForEnsighten(activityEvent.getPageKind()),
                        sanitizeStringForEnsighten(activityEvent.getPageFunction()),
                        sanitizeStringForEnsighten(activityEvent.getPageSubFunction()),
                        sanitizeStringForEnsighten(activityEvent.getPageName()),
                        sanitizeStringForEnsighten(activityEvent.getElementType()),
                        sanitizeStringForEnsighten(activityEvent.getElementTitle()),
                        sanitizeStringForEnsighten(activityEvent.getMerchantIdentifier()),
                        sanitizeStringForEnsighten(activityEvent.getInternalStatus()),
                        sanitizeStringForEnsighten(activityEvent.getExternalStatus()),
                        sanitizeStringForEnsighten(activityEvent.getTransactionAmount()),
                        sanitizeStringForEnsighten(activityEvent.getConfirmationNumber())
                );
            } else {
                // Queued under "click_event". On replay this method runs again with the ready flag
                // set, so the event then takes the clickTracking branch.
                ensightenQueuedEvents.add(new EnsightenQueuedEvent("click_event", activityEvent));
            }
        }
        // Sent for every click regardless of Ensighten state, with the same thirteen values passed
        // to clickTracking.
        TealiumModule.Companion.tealiumClickEvent(
                dateToFullIso8601DateFormatEST(activityEvent.getDate()),
                sanitizeStringForEnsighten(activityEvent.getDeviceIdentifier()),
                sanitizeStringForEnsighten(activityEvent.getPageKind()),
                sanitizeStringForEnsighten(activityEvent.getPageFunction()),
                sanitizeStringForEnsighten(activityEvent.getPageSubFunction()),
                sanitizeStringForEnsighten(activityEvent.getPageName()),
                sanitizeStringForEnsighten(activityEvent.getElementType()),
                sanitizeStringForEnsighten(activityEvent.getElementTitle()),
                sanitizeStringForEnsighten(activityEvent.getMerchantIdentifier()),
                sanitizeStringForEnsighten(activityEvent.getInternalStatus()),
                sanitizeStringForEnsighten(activityEvent.getExternalStatus()),
                sanitizeStringForEnsighten(activityEvent.getTransactionAmount()),
                sanitizeStringForEnsighten(activityEvent.getConfirmationNumber())
        );
    }

    //Launch event to Ensighten
    private static void logEnsightenLaunchEvent(LaunchEvent launchEvent) {
        if (isEnsightenEnabled && launchEvent != null) {
            if (isEnsightenReady) {
                // The launch call carries only app, device and session values; no page, account or
                // status values exist for a launch.
                EnsightenDataCaptureUtility.launchEvent(
                        dateToFullIso8601DateFormatEST(launchEvent.getDate()),
                        sanitizeStringForEnsighten(launchEvent.getAppName()),
                        sanitizeStringForEnsighten(launchEvent.getAppVersion()),
                        sanitizeStringForEnsighten(launchEvent.getUserProfileId()),
                        sanitizeStringForEnsighten(launchEvent.getDeviceIdentifier()),
                        sanitizeStringForEnsighten(launchEvent.getDeviceType()),
                        sanitizeStringForEnsighten(launchEvent.getDeviceIP()),
                        sanitizeStringForEnsighten(launchEvent.getAppType()),
                        sanitizeStringForEnsighten(launchEvent.getAppStore()),
                        sanitizeStringForEnsighten(launchEvent.getOperatingSystem()),
                        sanitizeStringForEnsighten(launchEvent.getOperatingSystemVersion()),
                        sanitizeStringForEnsighten(launchEvent.getDeviceCountry()),
                        sanitizeStringForEnsighten(launchEvent.getDeviceLanguage()),
                        sanitizeStringForEnsighten(launchEvent.getSessionId())
                );
            } else {
                // Replayed through getLaunchEvent, the one queue accessor used for this key.
                ensightenQueuedEvents.add(new EnsightenQueuedEvent("launch_event", launchEvent));
            }
        }
        // Tealium gets the launch with the same fourteen values as the Ensighten call, whatever
        // the Ensighten flags say.
        TealiumModule.Companion.tealiumLaunchEvent(
                dateToFullIso8601DateFormatEST(launchEvent.getDate()),
                sanitizeStringForEnsighten(launchEvent.getAppName()),
                sanitizeStringForEnsighten(launchEvent.getAppVersion()),
                sanitizeStringForEnsighten(launchEvent.getUserProfileId()),
                sanitizeStringForEnsighten(launchEvent.getDeviceIdentifier()),
                sanitizeStringForEnsighten(launchEvent.getDeviceType()),
                sanitizeStringForEnsighten(launchEvent.getDeviceIP()),
                sanitizeStringForEnsighten(launchEvent.getAppType()),
                sanitizeStringForEnsighten(launchEvent.getAppStore()),
                sanitizeStringForEnsighten(launchEvent.getOperatingSystem()),
                sanitizeStringForEnsighten(launchEvent.getOperatingSystemVersion()),
                sanitizeStringForEnsighten(launchEvent.getDeviceCountry()),
                sanitizeStringForEnsighten(launchEvent.getDeviceLanguage()),
                sanitizeStringForEnsighten(launchEvent.getSessionId())
        );
    }

    //Launch page view event to Ensighten
    private static void logEnsightenPageView(ActivityEvent activityEvent) {
        if (isEnsightenEnabled && activityEvent != null) {
            if (isEnsightenReady) {
                // Page views use the same trackEvent call and argument list as app ratings. Only
                // the queue key ("page_view_event") and the Syf event_type differ.
                EnsightenDataCaptureUtility.trackEvent(
                        dateToFullIso8601DateFormatEST(activityEvent.getDate()),
                        sanitizeStringForEnsighten(activityEvent.getAppName()),
                        sanitizeStringForEnsighten(activityEvent.getAppVersion()),
                        sanitizeStringForEnsighten(activityEvent.getUserProfileId()),
                        sanitizeStringForEnsighten(activityEvent.getDeviceIdentifier()),
                        sanitizeStringForEnsighten(activityEvent.getDeviceType()),
                        sanitizeStringForEnsighten(activityEvent.getDeviceIP()),
                        sanitizeStringForEnsighten(activityEvent.getAppType()),
                        sanitizeStringForEnsighten(activityEvent.getAppStore()),
                        sanitizeStringForEnsighten(activityEvent.getOperatingSystem()),
                        sanitizeStringForEnsighten(activityEvent.getOperatingSystemVersion()),
                        sanitizeStringForEnsighten(activityEvent.getDeviceCountry()),
                        sanitizeStringForEnsighten(activityEvent.getDeviceLanguage()),
                        sanitizeStringForEnsighten(activityEvent.getSessionId()),
                        sanitizeStringForEnsighten(activityEvent.getAccountNumber()),
                        sanitizeStringForEnsighten(activityEvent.getAccountAlias()),
                        sanitizeStringForEnsighten(activityEvent.getClientName()),
                        sanitizeStringForEnsighten(activityEvent.getMerchantIdentifier()),
                        sanitizeStringForEnsighten(activityEvent.getProgramName()),
                        sanitizeStringForEnsighten(activityEvent.getAccountType()),
                        sanitizeStringForEnsighten(activityEvent.getPageKind()),
                        sanitizeStringForEnsighten(activityEvent.getPageFunction()),
                        sanitizeStringForEnsighten(activityEvent.getPageSubFunction()),
                        sanitizeStringForEnsighten(activityEvent.getPageName()),
                        sanitizeStringForEnsighten(activityEvent.getErrorMessage()),
                        sanitizeStringForEnsighten(activityEvent.getAttribution()),
                        sanitizeStringForEnsighten(activityEvent.getInternalStatus()),
                        sanitizeStringForEnsighten(activityEvent.getExternalStatus()),
                        sanitizeStringForEnsighten(activityEvent.getTransactionAmount()),
                        sanitizeStringForEnsighten(activityEvent.getConfirmationNumber())
                );
            } else {
                ensightenQueuedEvents.add(new EnsightenQueuedEvent("page_view_event", activityEvent));
            }
        }
        // Forwarded to the same Tealium view method that app ratings use, so the two kinds are
        // told apart only by their field values.
        TealiumModule.Companion.tealiumViewEvent(
                dateToFullIso8601DateFormatEST(activityEvent.getDate()),
                sanitizeStringForEnsighten(activityEvent.getAppName()),
                sanitizeStringForEnsighten(activityEvent.getAppVersion()),
                sanitizeStringForEnsighten(activityEvent.getUserProfileId()),
                sanitizeStringForEnsighten(activityEvent.getDeviceIdentifier()),
                sanitizeStringForEnsighten(activityEvent.getDeviceType()),
                sanitizeStringForEnsighten(activityEvent.getDeviceIP()),
                sanitizeStringForEnsighten(activityEvent.getAppType()),
                sanitizeStringForEnsighten(activityEvent.getAppStore()),
                sanitizeStringForEnsighten(activityEvent.getOperatingSystem()),
                sanitizeStringForEnsighten(activityEvent.getOperatingSystemVersion()),
                sanitizeStringForEnsighten(activityEvent.getDeviceCountry()),
                sanitizeStringForEnsighten(activityEvent.getDeviceLanguage()),
                sanitizeStringForEnsighten(activityEvent.getSessionId()),
                sanitizeStringForEnsighten(activityEvent.getAccountNumber()),
                sanitizeStringForEnsighten(activityEvent.getAccountAlias()),
                sanitizeStringForEnsighten(activityEvent.getClientName()),
                sanitizeStringForEnsighten(activityEvent.getMerchantIdentifier()),
                sanitizeStringForEnsighten(activityEvent.getProgramName()),
                sanitizeStringForEnsighten(activityEvent.getAccountType()),
                sanitizeStringForEnsighten(activityEvent.getPageKind()),
                sanitizeStringForEnsighten(activityEvent.getPageFunction()),
                sanitizeStringForEnsighten(activityEvent.getPageSubFunction()),
                sanitizeStringForEnsighten(activityEvent.getPageName()),
                sanitizeStringForEnsighten(activityEvent.getErrorMessage()),
                sanitizeStringForEnsighten(activityEvent.getAttribution()),
                sanitizeStringForEnsighten(activityEvent.getInternalStatus()),
                sanitizeStringForEnsighten(activityEvent.getExternalStatus()),
                sanitizeStringForEnsighten(activityEvent.getTransactionAmount()),
                sanitizeStringForEnsighten(activityEvent.getConfirmationNumber())
        );
    }

    //Push notification event to Ensighten
    private static void logEnsightenPushNotificationEvent(ActivityEvent activityEvent) {
        if (isEnsightenEnabled && activityEvent != null) {
            if (isEnsightenReady) {
                // pushNotification takes the trackEvent values plus element type and title,
                // inserted after attribution. These hold the click target for a notification click
                // and are null, later empty strings, for an impression.
                EnsightenDataCaptureUtility.pushNotification(
                        dateToFullIso8601DateFormatEST(activityEvent.getDate()),
                        sanitizeStringForEnsighten(activityEvent.getAppName()),
                        sanitizeStringForEnsighten(activityEvent.getAppVersion()),
                        sanitizeStringForEnsighten(activityEvent.getUserProfileId()),
                        sanitizeStringForEnsighten(activityEvent.getDeviceIdentifier()),
                        sanitizeStringForEnsighten(activityEvent.getDeviceType()),
                        sanitizeStringForEnsighten(activityEvent.getDeviceIP()),
                        sanitizeStringForEnsighten(activityEvent.getAppType()),
                        sanitizeStringForEnsighten(activityEvent.getAppStore()),
                        sanitizeStringForEnsighten(activityEvent.getOperatingSystem()),
                        sanitizeStringForEnsighten(activityEvent.getOperatingSystemVersion()),
                        sanitizeStringForEnsighten(activityEvent.getDeviceCountry()),
                        sanitizeStringForEnsighten(activityEvent.getDeviceLanguage()),
                        sanitizeStringForEnsighten(activityEvent.getSessionId()),
                        sanitizeStringForEnsighten(activityEvent.getAccountNumber()),
                        sanitizeStringForEnsighten(activityEvent.getAccountAlias()),
                        sanitizeStringForEnsighten(activityEvent.getClientName()),
                        sanitizeStringForEnsighten(activityEvent.getMerchantIdentifier()),
                        sanitizeStringForEnsighten(activityEvent.getProgramName()),
                        sanitizeStringForEnsighten(activityEvent.getAccountType()),
                        sanitizeStringForEnsighten(activityEvent.getPageKind()),
                        sanitizeStringForEnsighten(activityEvent.getPageFunction()),
                        sanitizeStringForEnsighten(activityEvent.getPageSubFunction()),
                        sanitizeStringForEnsighten(activityEvent.getPageName()),
                        sanitizeStringForEnsighten(activityEvent.getErrorMessage()),
                        sanitizeStringForEnsighten(activityEvent.getAttribution()),
                        sanitizeStringForEnsighten(activityEvent.getElementType()),
                        sanitizeStringForEnsighten(activityEvent.getElementTitle()),
                        sanitizeStringForEnsighten(activityEvent.getInternalStatus()),
                        sanitizeStringForEnsighten(activityEvent.getExternalStatus()),
                        sanitizeStringForEnsighten(activityEvent.getTransactionAmount()),
                        sanitizeStringForEnsighten(activityEvent.getConfirmationNumber())
                );
            } else {
                // The queue key "notification" is also the Syf event_type written for the same
                // event.
                ensightenQueuedEvents.add(new EnsightenQueuedEvent("notification", activityEvent));
            }
        }
        // Tealium receives the same thirty-two values as pushNotification, in the same order.
        TealiumModule.Companion.tealiumPushNotification(
                dateToFullIso8601DateFormatEST(activityEvent.getDate()),
                sanitizeStringForEnsighten(activityEvent.getAppName()),
                sanitizeStringForEnsighten(activityEvent.getAppVersion()),
                sanitizeStringForEnsighten(activityEvent.getUserProfileId()),
                sanitizeStringForEnsighten(activityEvent.getDeviceIdentifier()),
                sanitizeStringForEnsighten(activityEvent.getDeviceType()),
                sanitizeStringForEnsighten(activityEvent.getDeviceIP()),
                sanitizeStringForEnsighten(activityEvent.getAppType()),
                sanitizeStringForEnsighten(activityEvent.getAppStore()),
                sanitizeStringForEnsighten(activityEvent.getOperatingSystem()),
                sanitizeStringForEnsighten(activityEvent.getOperatingSystemVersion()),
                sanitizeStringForEnsighten(activityEvent.getDeviceCountry()),
                sanitizeStringForEnsighten(activityEvent.getDeviceLanguage()),
                sanitizeStringForEnsighten(activityEvent.getSessionId()),
                sanitizeStringForEnsighten(activityEvent.getAccountNumber()),
                sanitizeStringForEnsighten(activityEvent.getAccountAlias()),
                sanitizeStringForEnsighten(activityEvent.getClientName()),
                sanitizeStringForEnsighten(activityEvent.getMerchantIdentifier()),
                sanitizeStringForEnsighten(activityEvent.getProgramName()),
                sanitizeStringForEnsighten(activityEvent.getAccountType()),
                sanitizeStringForEnsighten(activityEvent.getPageKind()),
                sanitizeStringForEnsighten(activityEvent.getPageFunction()),
                sanitizeStringForEnsighten(activityEvent.getPageSubFunction()),
                sanitizeStringForEnsighten(activityEvent.getPageName()),
                sanitizeStringForEnsighten(activityEvent.getErrorMessage()),
                sanitizeStringForEnsighten(activityEvent.getAttribution()),
                sanitizeStringForEnsighten(activityEvent.getElementType()),
                sanitizeStringForEnsighten(activityEvent.getElementTitle()),
                sanitizeStringForEnsighten(activityEvent.getInternalStatus()),
                sanitizeStringForEnsighten(activityEvent.getExternalStatus()),
                sanitizeStringForEnsighten(activityEvent.getTransactionAmount()),
                sanitizeStringForEnsighten(activityEvent.getConfirmationNumber())
        );
    }

    //Search results to Ensighten
    private static void logEnsightenSearchResult(SearchResultEvent searchResultEvent) {
        if (isEnsightenEnabled && searchResultEvent != null) {
            if (isEnsightenReady) {
                // The Integer fields are turned into text before sanitising: a radius of 25
                // becomes "25", while a null Integer stays null and then becomes an empty string,
                // so null is never unboxed.
                EnsightenDataCaptureUtility.searchTracking(
                        dateToFullIso8601DateFormatEST(searchResultEvent.getDate()),
                        sanitizeStringForEnsighten(searchResultEvent.getDeviceIdentifier()),
                        sanitizeStringForEnsighten(searchResultEvent.getPageKind()),
                        sanitizeStringForEnsighten(searchResultEvent.getPageFunction()),
                        sanitizeStringForEnsighten(searchResultEvent.getPageSubFunction()),
                        sanitizeStringForEnsighten(searchResultEvent.getPageName()),
                        sanitizeStringForEnsighten(searchResultEvent.getSearchType()),
                        sanitizeStringForEnsighten(searchResultEvent.getSearchTerm()),
                        sanitizeStringForEnsighten(searchResultEvent.getSearchLocation()),
                        sanitizeStringForEnsighten(searchResultEvent.getProfession()),
                        sanitizeStringForEnsighten(searchResultEvent.getRefineFilter1()),
                        sanitizeStringForEnsighten(searchResultEvent.getRefineFilter2()),
                        sanitizeStringForEnsighten(
                                searchResultEvent.getSearchRadiusMiles() != null ?
                                        Integer.toString(searchResultEvent.getSearchRadiusMiles()) : null
                        ),
                        sanitizeStringForEnsighten(
                                searchResultEvent.getNumberOfResults() != null ?
                                        Integer.toString(searchResultEvent.getNumberOfResults()) : null
                        )
                );
            } else {
                // Queued under "search_result_event" and replayed through getSearchResultEvent.
                ensightenQueuedEvents.add(new EnsightenQueuedEvent("search_result_event", searchResultEvent));
            }
        }
        // Sent to Tealium with the same fourteen values, including the same null-safe Integer
        // conversion.
        TealiumModule.Companion.tealiumSearchTracking(
                dateToFullIso8601DateFormatEST(searchResultEvent.getDate()),
                sanitizeStringForEnsighten(searchResultEvent.getDeviceIdentifier()),
                sanitizeStringForEnsighten(searchResultEvent.getPageKind()),
                sanitizeStringForEnsighten(searchResultEvent.getPageFunction()),
                sanitizeStringForEnsighten(searchResultEvent.getPageSubFunction()),
                sanitizeStringForEnsighten(searchResultEvent.getPageName()),
                sanitizeStringForEnsighten(searchResultEvent.getSearchType()),
                sanitizeStringForEnsighten(searchResultEvent.getSearchTerm()),
                sanitizeStringForEnsighten(searchResultEvent.getSearchLocation()),
                sanitizeStringForEnsighten(searchResultEvent.getProfession()),
                sanitizeStringForEnsighten(searchResultEvent.getRefineFilter1()),
                sanitizeStringForEnsighten(searchResultEvent.getRefineFilter2()),
                sanitizeStringForEnsighten(
                        searchResultEvent.getSearchRadiusMiles() != null ?
                                Integer.toString(searchResultEvent.getSearchRadiusMiles()) : null
                ),
                sanitizeStringForEnsighten(
                        searchResultEvent.getNumberOfResults() != null ?
                                Integer.toString(searchResultEvent.getNumberOfResults()) : null
                )
        );
    }

    //Exception logging
    public static void logHandledException(Throwable throwable) {
        // throwable must be non-null, because toString is called on it before any check. The same
        // text is built twice, once for the log line and once for the breadcrumb.
        final String tag = String.format(Locale.ENGLISH, HANDLING_EXCEPTION_LOG, throwable.toString());

        if (isLoggingEnabled) {
            LogInstrumentation.d(logTag, tag);
        }

        // The breadcrumb is recorded before the exception itself is sent to New Relic.
        leaveBreadcrumb(String.format(Locale.ENGLISH, HANDLING_EXCEPTION_LOG, throwable.toString()));

        logNewRelicHandledException(throwable);
    }
    // Log that our app has been launched
    public static void logLaunchEvent() {
        // Device data is read before the session is renewed; it is null if storeDeviceData has not
        // yet run.
        DeviceData deviceData = AnalyticLogger.deviceData;

        //create a new sessionId since it all begins a new session
        createNewSession();
        // The counter is 0 here, and the launch event is built with a literal 0, so the first
        // event after a launch carries 1.
        analyticEventSequenceNumber=0;
        // Builder arguments are positional: session id, device data, username, sequence number and
        // profile id. No AccountData is passed, so launches carry no account values.
        LaunchEvent launchEvent = new LaunchEvent.Builder(sessionId, deviceData, username, 0, userProfileId).build();
        String tag = "LaunchEvent: ";

        if (isLoggingEnabled) {
            LogInstrumentation.d(logTag, tag + " " + launchEvent.toString());
        }
        logEnsightenLaunchEvent(launchEvent);
        logSyfLaunchEvent(launchEvent);
        // Set only after both sinks return. A runtime exception from either leaves it false, and
        // the next logLaunchEventIfFirstActivity would launch again.
        hasLaunchEventOccurred = true;
    }

    // Logs the initial launch event if the event has not occurred.
    public static void logLaunchEventIfFirstActivity() {
        // The load-time id is reported first if nothing has been reported yet. When no launch has
        // happened, logLaunchEvent then creates and reports a second, new id, so New Relic sees
        // the load-time id followed by the launch id.
        logCurrentSessionIdIfNeeded();
        // resetHasLaunchEventOccurred clears this guard, so the next call logs a new launch and
        // starts a new session.
        if (!hasLaunchEventOccurred) {
            logLaunchEvent();
        }
    }

    //Exception logging via New Relic
    private static void logNewRelicHandledException(Throwable throwable) {
        if (isNewRelicEnabled) {
            // A Throwable that is not an Exception, such as an Error, is wrapped in a new
            // Exception so the cast below cannot fail. Exceptions pass through unchanged.
            if (!(throwable instanceof Exception)) {
                throwable = new Exception(throwable);
            }
            // Both stamps format the same instant, so they differ only by time zone.
            Date now = DateUtils.now();
            DateFormat local = new SimpleDateFormat(DATE_FORMAT, Locale.US);
            DateFormat eastern = new SimpleDateFormat(DATE_FORMAT, Locale.US);
            // The local format keeps the device default zone. America/New_York follows daylight
            // saving, so the eastern stamp ends in -0500 or -0400 depending on the season.
            eastern.setTimeZone(TimeZone.getTimeZone("America/New_York"));

            // A fresh map is made on every call, so the one-argument overload never touches caller
            // data.
            HashMap<String, Object> attributes = new HashMap<>();
            attributes.put(DATE_LOCAL, local.format(now));
            attributes.put(DATE_EASTERN, eastern.format(now));

            NewRelic.recordHandledException((Exception) throwable, attributes);
        }
    }

    // page view event information
    public static void logPageView(String pageKind, String pageFunction, String pageSubfunction, String pageName,
                                   String errorMessage, String attribution) {
        // Shortest page view overload. It and the two overloads further down pass null for each
        // missing trailing argument until the nine-argument version builds the event.
        logPageView(pageKind, pageFunction, pageSubfunction, pageName, errorMessage, attribution,
                null);
    }

    //This call is here to provide a wrapper or alias for both the click event and the push notification impressions
    // and click events, They are essentially the same thing
    //so we provide an alias method for each to show its an elementType/elementSubTitle or screen subfunction
    public static void logPushNotificationClickEvent(String page_kind, String page_function,
                                                     String page_subfunction, String page_name, String messages, String attr, String elementType, String elementSubTitle) {
        // Forwards all eight arguments unchanged to the private builder, the same path that
        // impressions take with null element values.
        logPushNotificationEvent(page_kind, page_function, page_subfunction, page_name,
                messages, attr, elementType, elementSubTitle);
    }

    // Pass the page_kind and page_function along with subfunction, name and attribution to log a push notification
    private static void logPushNotificationEvent(String page_kind, String page_function,
                                                 String page_subfunction, String page_name, String messages, String attr, String elementType,
                                                 String elementSubTitle) {
        // Same state reads as the other builders: cached device data and a fresh AccountData.
        DeviceData deviceData = AnalyticLogger.deviceData;
        AccountData accountData = getCurrentAccountData();


        // The element type and subtitle are stored as elementType and elementTitle, which the Syf
        // sender labels button_type and button_title even for notifications.
        ActivityEvent activityEvent = (new ActivityEvent.Builder())
                .sessionId(sessionId)
                .deviceData(deviceData)
                .accountData(accountData)
                .pageKind(page_kind)
                .pageFunction(page_function)
                .pageSubFunction(page_subfunction)
                .pageName(page_name)
                .errorMessage(messages)
                .attribution(attr)
                .elementType(elementType)
                .elementTitle(elementSubTitle)
                .sequenceNumber(++analyticEventSequenceNumber)
                .build();

        String tag = "PushNotification: ";

        if (isLoggingEnabled) {
            LogInstrumentation.d(logTag, tag + activityEvent.toString());
        }

        // Ensighten/Tealium runs first, then the service; notifications leave no New Relic
        // breadcrumb.
        logEnsightenPushNotificationEvent(activityEvent);
        logSyfPushNotificationEvent(activityEvent);
    }

    //Log using the ActivityEvent class
    public static void logPushNotificationImpressionEvent(String page_kind, String page_function,
                                                          String page_subfunction, String page_name, String messages, String attr) {
        // Impressions carry no element, so both element values are null and become empty strings
        // in every sink.
        logPushNotificationEvent(page_kind, page_function, page_subfunction, page_name,
                messages, attr, null, null);
    }

    //Builds a SearchResultEvent and logs it to Ensighten and our service
    public static void logSearchResult(String page_kind, String page_function, String page_subfunction, String page_name, String messages, String attr,
                                       String search_type, String search_term, String search_location, String profession,
                                       String refine_search_filter1, String refine_search_filter2, Integer search_radius_miles,
                                       Integer number_of_results) {
        DeviceData deviceData = AnalyticLogger.deviceData;
        AccountData accountData = getCurrentAccountData();

        // The builder takes nineteen positional arguments, and radius and result count stay
        // nullable Integer objects until the senders convert them. The counter is pre-incremented
        // while the arguments are evaluated, so it advances even if the builder throws.
        SearchResultEvent searchResultEvent = new SearchResultEvent.Builder(sessionId, deviceData, accountData, page_kind,
                page_function, page_subfunction, page_name, messages, attr, search_type, search_term,
                search_location, profession, refine_search_filter1, refine_search_filter2, search_radius_miles,
                number_of_results,++analyticEventSequenceNumber, "").build();


        String tag = "Search: ";

        if (isLoggingEnabled) {
            LogInstrumentation.d(logTag, tag + searchResultEvent.toString());
        }

        // Same order as the other events: the Ensighten/Tealium sender first, then the service.
        logEnsightenSearchResult(searchResultEvent);
        logSyfSearchResult(searchResultEvent);
    }
    // log to our custom service endpoint for app rating
    private static void logSyfAppRating(ActivityEvent activityEvent) {
        // Three gates: the service flag, a non-null event and a created client. If any of them
        // fails, the event is dropped for the service and nothing is queued or retried.
        if (isSyfAnalyticServiceEnabled && activityEvent != null && syfAnalyticsClient != null) {

            // The ArrayList keeps insertion order, so fields are sent in the order added. Every
            // value except event_time passes through sanitizeStringForSyf, so nulls arrive as
            // empty strings and pipe characters are removed.
            List<AnalyticsField> fields = new ArrayList<>();
            fields.add(new AnalyticsField(EVENT_TIME, dateToFullIso8601DateFormatEST(activityEvent.getDate())));
            // The event type is a fixed literal, "rateyourapp_imp" here. Each logSyf method writes
            // its own literal, and that value is what separates event kinds in the request.
            fields.add(new AnalyticsField(EVENT_TYPE, sanitizeStringForSyf("rateyourapp_imp")));
             fields.add(new AnalyticsField(APP_NAME, sanitizeStringForSyf(activityEvent.getAppName())));
            fields.add(new AnalyticsField(APP_VERSION, sanitizeStringForSyf(activityEvent.getAppVersion())));
            fields.add(new AnalyticsField(USER_PROFILE_ID, sanitizeStringForSyf(activityEvent.getUserProfileId())));
            fields.add(new AnalyticsField(USERNAME_FIELD, sanitizeStringForSyf(activityEvent.getUsername())));
            fields.add(new AnalyticsField(DEVICE_ID, sanitizeStringForSyf(activityEvent.getDeviceIdentifier())));
            fields.add(new AnalyticsField(DEVICE_TYPE, sanitizeStringForSyf(activityEvent.getDeviceType())));
            fields.add(new AnalyticsField(DEVICE_IP, sanitizeStringForSyf(activityEvent.getDeviceIP())));
            fields.add(new AnalyticsField(APP_TYPE, sanitizeStringForSyf(activityEvent.getAppType())));
            fields.add(new AnalyticsField(APP_STORE, sanitizeStringForSyf(activityEvent.getAppStore())));
             fields.add(new AnalyticsField("os", sanitizeStringForSyf(activityEvent.getOperatingSystem())));
            fields.add(new AnalyticsField(OS_VERSION, sanitizeStringForSyf(activityEvent.getOperatingSystemVersion())));
            fields.add(new AnalyticsField(COUNTRY, sanitizeStringForSyf(activityEvent.getDeviceCountry())));
            fields.add(new AnalyticsField(LANGUAGE, sanitizeStringForSyf(activityEvent.getDeviceLanguage())));
            fields.add(new AnalyticsField(SESSION_ID, sanitizeStringForSyf(activityEvent.getSessionId())));
            fields.add(new AnalyticsField(CURRENT_ACCOUNT_NUMBER, sanitizeStringForSyf(activityEvent.getAccountNumber())));
            fields.add(new AnalyticsField(ACCOUNT_ALIAS, sanitizeStringForSyf(activityEvent.getAccountAlias())));
            fields.add(new AnalyticsField(CLIENT_NAME, sanitizeStringForSyf(activityEvent.getClientName())));
            fields.add(new AnalyticsField("m_id", sanitizeStringForSyf(activityEvent.getMerchantIdentifier())));
             fields.add(new AnalyticsField(PROGRAM_NAME, sanitizeStringForSyf(activityEvent.getProgramName())));
             fields.add(new AnalyticsField(ACCOUNT_TYPE, sanitizeStringForSyf(activityEvent.getAccountType())));
             fields.add(new AnalyticsField(PAGE_KIND, sanitizeStringForSyf(activityEvent.getPageKind())));
            fields.add(new AnalyticsField(PAGE_FUNCTION, sanitizeStringForSyf(activityEvent.getPageFunction())));
            fields.add(new AnalyticsField(PAGE_SUBFUNCTION, sanitizeStringForSyf(activityEvent.getPageSubFunction())));
            fields.add(new AnalyticsField(PAGE_NAME, sanitizeStringForSyf(activityEvent.getPageName())));
            fields.add(new AnalyticsField(MESSAGES, sanitizeStringForSyf(activityEvent.getErrorMessage())));
             fields.add(new AnalyticsField("attr", sanitizeStringForSyf(activityEvent.getAttribution())));
             // The int sequence number is turned into text before sanitising, so 7 is sent as "7".
             fields.add(new AnalyticsField(SEQUENCE_NUMBER, sanitizeStringForSyf(Integer.toString(activityEvent.getSequenceNumber()))));
             fields.add(new AnalyticsField(BUTTON_TYPE, sanitizeStringForSyf(activityEvent.getElementType())));
             fields.add(new AnalyticsField(BUTTON_TITLE, sanitizeStringForSyf(activityEvent.getElementTitle())));
             fields.add(new AnalyticsField(INTERNAL_STATUS, sanitizeStringForSyf(activityEvent.getInternalStatus())));
             fields.add(new AnalyticsField(EXTERNAL_STATUS, sanitizeStringForSyf(activityEvent.getExternalStatus())));
             fields.add(new AnalyticsField(TRANSACTION_AMOUNT, sanitizeStringForSyf(activityEvent.getTransactionAmount())));
             fields.add(new AnalyticsField(CONFIRMATION_NUMBER, sanitizeStringForSyf(activityEvent.getConfirmationNumber())));

            // Routed by the login state at send time, not the state when the event was built.
            storeSyfLog(fields);

        }
    }

    // log to our custom service endpoint for clicks
    private static void logSyfClickEvent(ActivityEvent activityEvent) {
        // Same gates, field list and order as the app rating sender.
        if (isSyfAnalyticServiceEnabled && activityEvent != null && syfAnalyticsClient != null) {

            List<AnalyticsField> fields = new ArrayList<>();

            fields.add(new AnalyticsField(EVENT_TIME, dateToFullIso8601DateFormatEST(activityEvent.getDate())));
             // "click" is the only field that differs from the app rating list.
             fields.add(new AnalyticsField(EVENT_TYPE, sanitizeStringForSyf("click")));
            fields.add(new AnalyticsField(APP_NAME, sanitizeStringForSyf(activityEvent.getAppName())));
            fields.add(new AnalyticsField(APP_VERSION, sanitizeStringForSyf(activityEvent.getAppVersion())));
            fields.add(new AnalyticsField(USER_PROFILE_ID, sanitizeStringForSyf(activityEvent.getUserProfileId())));
            fields.add(new AnalyticsField(USERNAME_FIELD, sanitizeStringForSyf(activityEvent.getUsername())));
            fields.add(new AnalyticsField(DEVICE_ID, sanitizeStringForSyf(activityEvent.getDeviceIdentifier())));
            fields.add(new AnalyticsField(DEVICE_TYPE, sanitizeStringForSyf(activityEvent.getDeviceType())));
            fields.add(new AnalyticsField(DEVICE_IP, sanitizeStringForSyf(activityEvent.getDeviceIP())));
            fields.add(new AnalyticsField(APP_TYPE, sanitizeStringForSyf(activityEvent.getAppType())));
            fields.add(new AnalyticsField(APP_STORE, sanitizeStringForSyf(activityEvent.getAppStore())));
            fields.add(new AnalyticsField("os", sanitizeStringForSyf(activityEvent.getOperatingSystem())));
            fields.add(new AnalyticsField(OS_VERSION, sanitizeStringForSyf(activityEvent.getOperatingSystemVersion())));
            fields.add(new AnalyticsField(COUNTRY, sanitizeStringForSyf(activityEvent.getDeviceCountry())));
            fields.add(new AnalyticsField(LANGUAGE, sanitizeStringForSyf(activityEvent.getDeviceLanguage())));
            fields.add(new AnalyticsField(SESSION_ID, sanitizeStringForSyf(activityEvent.getSessionId())));
            fields.add(new AnalyticsField(CURRENT_ACCOUNT_NUMBER, sanitizeStringForSyf(activityEvent.getAccountNumber())));
            fields.add(new AnalyticsField(ACCOUNT_ALIAS, sanitizeStringForSyf(activityEvent.getAccountAlias())));
            fields.add(new AnalyticsField(CLIENT_NAME, sanitizeStringForSyf(activityEvent.getClientName())));
            fields.add(new AnalyticsField("m_id", sanitizeStringForSyf(activityEvent.getMerchantIdentifier())));
            fields.add(new AnalyticsField(PROGRAM_NAME, sanitizeStringForSyf(activityEvent.getProgramName())));
             fields.add(new AnalyticsField(ACCOUNT_TYPE, sanitizeStringForSyf(activityEvent.getAccountType())));
             fields.add(new AnalyticsField(PAGE_KIND, sanitizeStringForSyf(activityEvent.getPageKind())));
            fields.add(new AnalyticsField(PAGE_FUNCTION, sanitizeStringForSyf(activityEvent.getPageFunction())));
            fields.add(new AnalyticsField(PAGE_SUBFUNCTION, sanitizeStringForSyf(activityEvent.getPageSubFunction())));
            fields.add(new AnalyticsField(PAGE_NAME, sanitizeStringForSyf(activityEvent.getPageName())));
            fields.add(new AnalyticsField(MESSAGES, sanitizeStringForSyf(activityEvent.getErrorMessage())));
             fields.add(new AnalyticsField("attr", sanitizeStringForSyf(activityEvent.getAttribution())));
             fields.add(new AnalyticsField(SEQUENCE_NUMBER, sanitizeStringForSyf(Integer.toString(activityEvent.getSequenceNumber()))));
             fields.add(new AnalyticsField(BUTTON_TYPE, sanitizeStringForSyf(activityEvent.getElementType())));
             fields.add(new AnalyticsField(BUTTON_TITLE, sanitizeStringForSyf(activityEvent.getElementTitle())));
             fields.add(new AnalyticsField(INTERNAL_STATUS, sanitizeStringForSyf(activityEvent.getInternalStatus())));
             fields.add(new AnalyticsField(EXTERNAL_STATUS, sanitizeStringForSyf(activityEvent.getExternalStatus())));
             fields.add(new AnalyticsField(TRANSACTION_AMOUNT, sanitizeStringForSyf(activityEvent.getTransactionAmount())));
             fields.add(new AnalyticsField(CONFIRMATION_NUMBER, sanitizeStringForSyf(activityEvent.getConfirmationNumber())));

            storeSyfLog(fields);


        }
    }

    // log to our custom service endpoint for launch
    private static void logSyfLaunchEvent(LaunchEvent launchEvent) {
        // A shorter list: event time and type, app, user, device, locale, session and sequence
        // values, with no account, page, element, status or amount fields.
        if (isSyfAnalyticServiceEnabled && launchEvent != null && syfAnalyticsClient != null) {

            List<AnalyticsField> fields = new ArrayList<>();

            fields.add(new AnalyticsField(EVENT_TIME, dateToFullIso8601DateFormatEST(launchEvent.getDate())));
             // "launch" is the event_type the service receives for app launches.
             fields.add(new AnalyticsField(EVENT_TYPE, sanitizeStringForSyf("launch")));
            fields.add(new AnalyticsField(APP_NAME, sanitizeStringForSyf(launchEvent.getAppName())));
            fields.add(new AnalyticsField(APP_VERSION, sanitizeStringForSyf(launchEvent.getAppVersion())));
            fields.add(new AnalyticsField(USER_PROFILE_ID, sanitizeStringForSyf(launchEvent.getUserProfileId())));
            fields.add(new AnalyticsField(USERNAME_FIELD, sanitizeStringForSyf(launchEvent.getUsername())));
            fields.add(new AnalyticsField(DEVICE_ID, sanitizeStringForSyf(launchEvent.getDeviceIdentifier())));
            fields.add(new AnalyticsField(DEVICE_TYPE, sanitizeStringForSyf(launchEvent.getDeviceType())));
            fields.add(new AnalyticsField(DEVICE_IP, sanitizeStringForSyf(launchEvent.getDeviceIP())));
            fields.add(new AnalyticsField(APP_TYPE, sanitizeStringForSyf(launchEvent.getAppType())));
            fields.add(new AnalyticsField(APP_STORE, sanitizeStringForSyf(launchEvent.getAppStore())));
            fields.add(new AnalyticsField("os", sanitizeStringForSyf(launchEvent.getOperatingSystem())));
            fields.add(new AnalyticsField(OS_VERSION, sanitizeStringForSyf(launchEvent.getOperatingSystemVersion())));
            fields.add(new AnalyticsField(COUNTRY, sanitizeStringForSyf(launchEvent.getDeviceCountry())));
            fields.add(new AnalyticsField(LANGUAGE, sanitizeStringForSyf(launchEvent.getDeviceLanguage())));
            fields.add(new AnalyticsField(SESSION_ID, sanitizeStringForSyf(launchEvent.getSessionId())));
            fields.add(new AnalyticsField(SEQUENCE_NUMBER, sanitizeStringForSyf(Integer.toString(launchEvent.getSequenceNumber()))));

            storeSyfLog(fields);


        }
    }

    // log to our custom service endpoint for page views
    private static void logSyfPageView(ActivityEvent activityEvent) {
        // Same gates, field list and order as the click sender.
        if (isSyfAnalyticServiceEnabled && activityEvent != null && syfAnalyticsClient != null) {

            List<AnalyticsField> fields = new ArrayList<>();

            fields.add(new AnalyticsField(EVENT_TIME, dateToFullIso8601DateFormatEST(activityEvent.getDate())));
             // "pageview" is the only value that separates page views from clicks in the service
             // data.
             fields.add(new AnalyticsField(EVENT_TYPE, sanitizeStringForSyf("pageview")));
            fields.add(new AnalyticsField(APP_NAME, sanitizeStringForSyf(activityEvent.getAppName())));
            fields.add(new AnalyticsField(APP_VERSION, sanitizeStringForSyf(activityEvent.getAppVersion())));
            fields.add(new AnalyticsField(USER_PROFILE_ID, sanitizeStringForSyf(activityEvent.getUserProfileId())));
            fields.add(new AnalyticsField(USERNAME_FIELD, sanitizeStringForSyf(activityEvent.getUsername())));
            fields.add(new AnalyticsField(DEVICE_ID, sanitizeStringForSyf(activityEvent.getDeviceIdentifier())));
            fields.add(new AnalyticsField(DEVICE_TYPE, sanitizeStringForSyf(activityEvent.getDeviceType())));
            fields.add(new AnalyticsField(DEVICE_IP, sanitizeStringForSyf(activityEvent.getDeviceIP())));
            fields.add(new AnalyticsField(APP_TYPE, sanitizeStringForSyf(activityEvent.getAppType())));
            fields.add(new AnalyticsField(APP_STORE, sanitizeStringForSyf(activityEvent.getAppStore())));
            fields.add(new AnalyticsField("os", sanitizeStringForSyf(activityEvent.getOperatingSystem())));
            fields.add(new AnalyticsField(OS_VERSION, sanitizeStringForSyf(activityEvent.getOperatingSystemVersion())));
            fields.add(new AnalyticsField(COUNTRY, sanitizeStringForSyf(activityEvent.getDeviceCountry())));
            fields.add(new AnalyticsField(LANGUAGE, sanitizeStringForSyf(activityEvent.getDeviceLanguage())));
            fields.add(new AnalyticsField(SESSION_ID, sanitizeStringForSyf(activityEvent.getSessionId())));
            fields.add(new AnalyticsField(CURRENT_ACCOUNT_NUMBER, sanitizeStringForSyf(activityEvent.getAccountNumber())));
            fields.add(new AnalyticsField(ACCOUNT_ALIAS, sanitizeStringForSyf(activityEvent.getAccountAlias())));
            fields.add(new AnalyticsField(CLIENT_NAME, sanitizeStringForSyf(activityEvent.getClientName())));
            fields.add(new AnalyticsField("m_id", sanitizeStringForSyf(activityEvent.getMerchantIdentifier())));
            fields.add(new AnalyticsField(PROGRAM_NAME, sanitizeStringForSyf(activityEvent.getProgramName())));
             fields.add(new AnalyticsField(ACCOUNT_TYPE, sanitizeStringForSyf(activityEvent.getAccountType())));
             fields.add(new AnalyticsField(PAGE_KIND, sanitizeStringForSyf(activityEvent.getPageKind())));
            fields.add(new AnalyticsField(PAGE_FUNCTION, sanitizeStringForSyf(activityEvent.getPageFunction())));
            fields.add(new AnalyticsField(PAGE_SUBFUNCTION, sanitizeStringForSyf(activityEvent.getPageSubFunction())));
            fields.add(new AnalyticsField(PAGE_NAME, sanitizeStringForSyf(activityEvent.getPageName())));
            fields.add(new AnalyticsField(MESSAGES, sanitizeStringForSyf(activityEvent.getErrorMessage())));
             fields.add(new AnalyticsField("attr", sanitizeStringForSyf(activityEvent.getAttribution())));
             fields.add(new AnalyticsField(SEQUENCE_NUMBER, sanitizeStringForSyf(Integer.toString(activityEvent.getSequenceNumber()))));
             fields.add(new AnalyticsField(BUTTON_TYPE, sanitizeStringForSyf(activityEvent.getElementType())));
             fields.add(new AnalyticsField(BUTTON_TITLE, sanitizeStringForSyf(activityEvent.getElementTitle())));
             fields.add(new AnalyticsField(INTERNAL_STATUS, sanitizeStringForSyf(activityEvent.getInternalStatus())));
             fields.add(new AnalyticsField(EXTERNAL_STATUS, sanitizeStringForSyf(activityEvent.getExternalStatus())));
             fields.add(new AnalyticsField(TRANSACTION_AMOUNT, sanitizeStringForSyf(activityEvent.getTransactionAmount())));
             fields.add(new AnalyticsField(CONFIRMATION_NUMBER, sanitizeStringForSyf(activityEvent.getConfirmationNumber())));

            storeSyfLog(fields);


        }
    }

    // log to our custom service endpoint for push notifications
    private static void logSyfPushNotificationEvent(ActivityEvent activityEvent) {
        // Same field list and order as the click sender, so element type and title are sent for
        // notifications too.
        if (isSyfAnalyticServiceEnabled && activityEvent != null && syfAnalyticsClient != null) {

            List<AnalyticsField> fields = new ArrayList<>();

            fields.add(new AnalyticsField(EVENT_TIME, dateToFullIso8601DateFormatEST(activityEvent.getDate())));
             // "notification" matches the Ensighten queue key for the same event.
             fields.add(new AnalyticsField(EVENT_TYPE, sanitizeStringForSyf("notification")));
            fields.add(new AnalyticsField(APP_NAME, sanitizeStringForSyf(activityEvent.getAppName())));
            fields.add(new AnalyticsField(APP_VERSION, sanitizeStringForSyf(activityEvent.getAppVersion())));
            fields.add(new AnalyticsField(USER_PROFILE_ID, sanitizeStringForSyf(activityEvent.getUserProfileId())));
            fields.add(new AnalyticsField(USERNAME_FIELD, sanitizeStringForSyf(activityEvent.getUsername())));
            fields.add(new AnalyticsField(DEVICE_ID, sanitizeStringForSyf(activityEvent.getDeviceIdentifier())));
            fields.add(new AnalyticsField(DEVICE_TYPE, sanitizeStringForSyf(activityEvent.getDeviceType())));
            fields.add(new AnalyticsField(DEVICE_IP, sanitizeStringForSyf(activityEvent.getDeviceIP())));
            fields.add(new AnalyticsField(APP_TYPE, sanitizeStringForSyf(activityEvent.getAppType())));
            fields.add(new AnalyticsField(APP_STORE, sanitizeStringForSyf(activityEvent.getAppStore())));
            fields.add(new AnalyticsField("os", sanitizeStringForSyf(activityEvent.getOperatingSystem())));
            fields.add(new AnalyticsField(OS_VERSION, sanitizeStringForSyf(activityEvent.getOperatingSystemVersion())));
            fields.add(new AnalyticsField(COUNTRY, sanitizeStringForSyf(activityEvent.getDeviceCountry())));
            fields.add(new AnalyticsField(LANGUAGE, sanitizeStringForSyf(activityEvent.getDeviceLanguage())));
            fields.add(new AnalyticsField(SESSION_ID, sanitizeStringForSyf(activityEvent.getSessionId())));
            fields.add(new AnalyticsField(CURRENT_ACCOUNT_NUMBER, sanitizeStringForSyf(activityEvent.getAccountNumber())));
            fields.add(new AnalyticsField(ACCOUNT_ALIAS, sanitizeStringForSyf(activityEvent.getAccountAlias())));
            fields.add(new AnalyticsField(CLIENT_NAME, sanitizeStringForSyf(activityEvent.getClientName())));
            fields.add(new AnalyticsField("m_id", sanitizeStringForSyf(activityEvent.getMerchantIdentifier())));
            fields.add(new AnalyticsField(PROGRAM_NAME, sanitizeStringForSyf(activityEvent.getProgramName())));
             fields.add(new AnalyticsField(ACCOUNT_TYPE, sanitizeStringForSyf(activityEvent.getAccountType())));
             fields.add(new AnalyticsField(PAGE_KIND, sanitizeStringForSyf(activityEvent.getPageKind())));
            fields.add(new AnalyticsField(PAGE_FUNCTION, sanitizeStringForSyf(activityEvent.getPageFunction())));
            fields.add(new AnalyticsField(PAGE_SUBFUNCTION, sanitizeStringForSyf(activityEvent.getPageSubFunction())));
            fields.add(new AnalyticsField(PAGE_NAME, sanitizeStringForSyf(activityEvent.getPageName())));
            fields.add(new AnalyticsField(MESSAGES, sanitizeStringForSyf(activityEvent.getErrorMessage())));
             fields.add(new AnalyticsField("attr", sanitizeStringForSyf(activityEvent.getAttribution())));
             fields.add(new AnalyticsField(SEQUENCE_NUMBER, sanitizeStringForSyf(Integer.toString(activityEvent.getSequenceNumber()))));
            fields.add(new AnalyticsField(BUTTON_TYPE, sanitizeStringForSyf(activityEvent.getElementType())));
             fields.add(new AnalyticsField(BUTTON_TITLE, sanitizeStringForSyf(activityEvent.getElementTitle())));
             fields.add(new AnalyticsField(INTERNAL_STATUS, sanitizeStringForSyf(activityEvent.getInternalStatus())));
             fields.add(new AnalyticsField(EXTERNAL_STATUS, sanitizeStringForSyf(activityEvent.getExternalStatus())));
             fields.add(new AnalyticsField(TRANSACTION_AMOUNT, sanitizeStringForSyf(activityEvent.getTransactionAmount())));
             fields.add(new AnalyticsField(CONFIRMATION_NUMBER, sanitizeStringForSyf(activityEvent.getConfirmationNumber())));

            storeSyfLog(fields);

        }
    }

    // log to our custom service endpoint for search results
    private static void logSyfSearchResult(SearchResultEvent searchResultEvent) {
        // Carries the common fields plus eight search fields appended after button_title, with no
        // status, amount or confirmation fields.
        if (isSyfAnalyticServiceEnabled && searchResultEvent != null && syfAnalyticsClient != null) {

            List<AnalyticsField> fields = new ArrayList<>();

            fields.add(new AnalyticsField(EVENT_TIME, dateToFullIso8601DateFormatEST(searchResultEvent.getDate())));
             fields.add(new AnalyticsField(EVENT_TYPE, sanitizeStringForSyf("search")));
            fields.add(new AnalyticsField(APP_NAME, sanitizeStringForSyf(searchResultEvent.getAppName())));
            fields.add(new AnalyticsField(APP_VERSION, sanitizeStringForSyf(searchResultEvent.getAppVersion())));
            fields.add(new AnalyticsField(USER_PROFILE_ID, sanitizeStringForSyf(searchResultEvent.getUserProfileId())));
            fields.add(new AnalyticsField(USERNAME_FIELD, sanitizeStringForSyf(searchResultEvent.getUsername())));
            fields.add(new AnalyticsField(DEVICE_ID, sanitizeStringForSyf(searchResultEvent.getDeviceIdentifier())));
            fields.add(new AnalyticsField(DEVICE_TYPE, sanitizeStringForSyf(searchResultEvent.getDeviceType())));
            fields.add(new AnalyticsField(DEVICE_IP, sanitizeStringForSyf(searchResultEvent.getDeviceIP())));
            fields.add(new AnalyticsField(APP_TYPE, sanitizeStringForSyf(searchResultEvent.getAppType())));
            fields.add(new AnalyticsField(APP_STORE, sanitizeStringForSyf(searchResultEvent.getAppStore())));
            fields.add(new AnalyticsField("os", sanitizeStringForSyf(searchResultEvent.getOperatingSystem())));
            fields.add(new AnalyticsField(OS_VERSION, sanitizeStringForSyf(searchResultEvent.getOperatingSystemVersion())));
            fields.add(new AnalyticsField(COUNTRY, sanitizeStringForSyf(searchResultEvent.getDeviceCountry())));
            fields.add(new AnalyticsField(LANGUAGE, sanitizeStringForSyf(searchResultEvent.getDeviceLanguage())));
            fields.add(new AnalyticsField(SESSION_ID, sanitizeStringForSyf(searchResultEvent.getSessionId())));
            fields.add(new AnalyticsField(CURRENT_ACCOUNT_NUMBER, sanitizeStringForSyf(searchResultEvent.getAccountNumber())));
            fields.add(new AnalyticsField(ACCOUNT_ALIAS, sanitizeStringForSyf(searchResultEvent.getAccountAlias())));
            fields.add(new AnalyticsField(CLIENT_NAME, sanitizeStringForSyf(searchResultEvent.getClientName())));
            fields.add(new AnalyticsField("m_id", sanitizeStringForSyf(searchResultEvent.getMerchantIdentifier())));
            fields.add(new AnalyticsField(PROGRAM_NAME, sanitizeStringForSyf(searchResultEvent.getProgramName())));
             fields.add(new AnalyticsField(ACCOUNT_TYPE, sanitizeStringForSyf(searchResultEvent.getAccountType())));
             fields.add(new AnalyticsField(PAGE_KIND, sanitizeStringForSyf(searchResultEvent.getPageKind())));
            fields.add(new AnalyticsField(PAGE_FUNCTION, sanitizeStringForSyf(searchResultEvent.getPageFunction())));
            fields.add(new AnalyticsField(PAGE_SUBFUNCTION, sanitizeStringForSyf(searchResultEvent.getPageSubFunction())));
             fields.add(new AnalyticsField(PAGE_NAME, sanitizeStringForSyf(searchResultEvent.getPageName())));
            fields.add(new AnalyticsField(MESSAGES, sanitizeStringForSyf(searchResultEvent.getErrorMessage())));
             fields.add(new AnalyticsField("attr", sanitizeStringForSyf(searchResultEvent.getAttribution())));
             fields.add(new AnalyticsField(SEQUENCE_NUMBER, sanitizeStringForSyf(Integer.toString(searchResultEvent.getSequenceNumber()))));
            fields.add(new AnalyticsField(BUTTON_TYPE, sanitizeStringForSyf(searchResultEvent.getElementType())));
             fields.add(new AnalyticsField(BUTTON_TITLE, sanitizeStringForSyf(searchResultEvent.getElementTitle())));
             // The search keys are plain literals; a change here is not covered by the constants
             // at the top of the class.
             fields.add(new AnalyticsField("search_type", sanitizeStringForSyf(searchResultEvent.getSearchType())));
            fields.add(new AnalyticsField("search_term", sanitizeStringForSyf(searchResultEvent.getSearchTerm())));
            fields.add(new AnalyticsField("search_location", sanitizeStringForSyf(searchResultEvent.getSearchLocation())));
            fields.add(new AnalyticsField("profession", sanitizeStringForSyf(searchResultEvent.getProfession())));
             fields.add(new AnalyticsField("refine_filter1", sanitizeStringForSyf(searchResultEvent.getRefineFilter1())));
            fields.add(new AnalyticsField("refine_filter2", sanitizeStringForSyf(searchResultEvent.getRefineFilter2())));
            // Radius and result count are converted from Integer to text first; a null Integer
            // becomes an empty string after sanitising.
            fields.add(new AnalyticsField("search_radius_miles", sanitizeStringForSyf(
                    searchResultEvent.getSearchRadiusMiles() != null ?
                            Integer.toString(searchResultEvent.getSearchRadiusMiles()) : null
            )));
            fields.add(new AnalyticsField("number_of_results", sanitizeStringForSyf(
                    searchResultEvent.getNumberOfResults() != null ?
                            Integer.toString(searchResultEvent.getNumberOfResults()) : null
            )));

            storeSyfLog(fields);

        }
    }

    // Parse the status codes and grab the response that was presented by the server
    public static String makeErrorMessageFromStatus(Status status) {
        // Defaults stand in for a null status or for missing parts: code -1, message Unknown Error
        // and an empty transaction id.
        String errorCode = "-1";

        if (status != null) {
            // Empty codes count as missing, so an empty response code also yields -1.
            if (status.getResponseCode() != null && !status.getResponseCode().isEmpty()) {
                errorCode = status.getResponseCode();
            }
        }

        String message = "Unknown Error";

        if (status != null) {
            if (status.getResponseDesc() != null && !status.getResponseDesc().isEmpty()) {
                message = status.getResponseDesc();
            }
        }

        // For code 500, description Server Error and transaction id abc123, the result is "Error:
        // 500: Server Error, TransID: abc123". A null status gives "Error: -1: Unknown Error,
        // TransID: ".
        String statusMessage = "Error: " + errorCode + ": " + message;

        String transId = "";
        if (status != null) {
            // Only null is replaced; an empty transaction id already matches the default.
            if (status.getTransId() != null) {
                transId = status.getTransId();
            }
        }

        statusMessage += ", TransID: " + transId;

        return statusMessage;
    }

    //Send all queued Ensighten events once Ensighten is enabled and ready
    private static void processEnsightenQueue() {
        // Returns at once unless Ensighten is both enabled and ready and the queue holds events.
        // setIsEnsightenReady is the only caller in this class.
        if (isEnsightenEnabled && isEnsightenReady && !ensightenQueuedEvents.isEmpty()) {
            while (true) {
                // poll takes from the head and returns null once the deque is empty, which ends
                // the loop, so events are replayed in the order they were added.
                EnsightenQueuedEvent queuedEnsightenEvent = ensightenQueuedEvents.poll();

                if (queuedEnsightenEvent == null) {
                    break;
                }

                // Each key matches a literal passed when queuing. The switch has no default, so an
                // event with any other key is removed and dropped. The replayed senders see
                // isEnsightenReady as true and send directly instead of re-queuing, which lets the
                // loop finish.
                switch (queuedEnsightenEvent.getEventType()) {
                    case "page_view_event":
                        logEnsightenPageView(queuedEnsightenEvent.getActivityEvent());
                        break;
                    case "search_result_event":
                        logEnsightenSearchResult(queuedEnsightenEvent.getSearchResultEvent());
                        break;
                    case "notification":
                        logEnsightenPushNotificationEvent(queuedEnsightenEvent.getActivityEvent());
                        break;
                    case "app_rating":
                        logEnsightenAppRating(queuedEnsightenEvent.getActivityEvent());
                        break;
                    case "launch_event":
                        logEnsightenLaunchEvent(queuedEnsightenEvent.getLaunchEvent());
                        break;
                    case "click_event":
                        logEnsightenClickEvent(queuedEnsightenEvent.getActivityEvent());
                        break;
                }
            }
        }
    }

    //Allows us to log for the first app load
    public static void resetHasLaunchEventOccurred() {
        // The next logLaunchEventIfFirstActivity call will log a launch and start a new session.
        hasLaunchEventOccurred = false;
    }

    //sanitize our strings for ensighten: lower case, only letters, digits and , . : -
    private static String sanitizeStringForEnsighten(String s) {
        // Null becomes an empty string. Otherwise the value is lower-cased with en-US and every
        // character other than ASCII letters, digits, comma, period, colon and hyphen is removed,
        // spaces included: "Pay Now!" becomes "paynow" and "Café 2" becomes "caf2".
        return s != null ? s.toLowerCase(enUSLocale).replaceAll("[^A-Za-z0-9,.:-]", "") : "";
    }

    //sanitize our strings for our service: strip pipe characters
    private static String sanitizeStringForSyf(String s) {
        // Null becomes an empty string. Otherwise only pipe characters are removed, so "a|b|c"
        // becomes "abc", and case and spaces are kept.
        return s != null ? s.replaceAll("[|]", "") : "";
    }

    //Custom attributes
    //Allow for setting any custom attribute we want in really any format.
    public static void setAttribute(String name, String value) {
        // Values reach New Relic only. The debug line includes the raw value, so anything passed
        // here is also written to the local log when logging is on.
        final String tag = String.format(Locale.ENGLISH, "Setting attribute '%s' to value '%s'", name, value);
        if (isLoggingEnabled) {
            LogInstrumentation.d(logTag, tag);
        }

        //For new relic logging
        setNewRelicAttribute(name, value);
    }

    //Set if we want to allow the logging using ensighten
    public static void setIsEnsightenEnabled(boolean ensightenEnabled) {
        final String tag = "Ensighten is now " + ((ensightenEnabled) ? "enabled" : "disabled");
        if (isLoggingEnabled) {
            LogInstrumentation.d(logTag, tag);
        }
        // Changing this flag does not touch the queue. Disabling leaves queued events in place,
        // and enabling does not flush them until setIsEnsightenReady(true) is called again.
        isEnsightenEnabled = ensightenEnabled;
    }

    //Set the fact that ensighten is ready to receive calls from tbe client application
    public static void setIsEnsightenReady(boolean isReady) {
        // The flag is set before the flush because processEnsightenQueue and each replayed sender
        // check isEnsightenReady. Setting it to false only stops sending, so new events queue
        // again.
        isEnsightenReady = isReady;
        if(isEnsightenEnabled) {
            if(isReady) {
                processEnsightenQueue();
            }
        }
    }

    //set if we want to use our logging
    public static void setIsLoggingEnabled(boolean isLogging) {
        isLoggingEnabled = isLogging;
        // The flag is also forwarded to EnsightenDataCaptureUtility, so this one call controls
        // debug output in both classes.
        EnsightenDataCaptureUtility.setIsLoggingEnabled(isLogging);
    }

    //set if we want to allow the use of new relic in this app
    public static void setIsNewRelicEnabled(boolean newRelicEnabled) {
        // Interactions begun while enabled stay in the id map. They can be ended again only after
        // re-enabling, because the end, cancel and fail helpers check this flag too.
        isNewRelicEnabled = newRelicEnabled;
    }

    //Set if we want to allow our service to be used at all
    public static void setIsSyfAnalyticServiceEnabled(boolean syfAnalyticServiceEnabled) {
        // Even when true, nothing is sent until setSyf has created the client.
        isSyfAnalyticServiceEnabled = syfAnalyticServiceEnabled;
    }

    //set if we are logged in
    public static void setIsUserLoggedIn(boolean isLoggedIn) {
        // Logging in only flips the flag; username, profile id and account must be set through
        // their own setters.
        isUserLoggedIn = isLoggedIn;

        //On logout we clear out any user account data
        if (!isLoggedIn) {
            // Logging out clears all three through the public setters, so New Relic's user id
            // becomes an empty string and each change appears in the debug log.
            setUserProfileId("");
            setUsername("");
            setAccount(null);
        }
    }
    //creates the analytics service client from the syf object's retrofit instance
    public static void setSyf(Syf syf) {
        // A null syf or a null Retrofit keeps the previous client; a non-null Retrofit replaces
        // any earlier client.
        if (syf != null) {
            Retrofit retrofit = syf.getRetrofit();
            if (retrofit != null) {
                // retrofit.create builds an implementation of the SynchronyAnalyticsCoreClient
                // interface, so requests use that Retrofit's base URL, converters and HTTP client.
                syfAnalyticsClient = retrofit.create(SynchronyAnalyticsCoreClient.class);
            }
        }
    }

    //set this for anyone logged in
    public static void setUserProfileId(String userProfileId) {
        // Stored without validation. It reaches events through AccountData and LaunchEvent but is
        // not sent to New Relic.
        final String tag = "userProfileId: " + userProfileId;
        if (isLoggingEnabled) {
            LogInstrumentation.d(logTag, tag);
        }

        AnalyticLogger.userProfileId = userProfileId;
    }
    //set the username for whoever is logged in
    public static void setUsername(String username) {
        // Besides feeding events, the username becomes New Relic's user id.
        final String tag = "Username: " + username;
        if (isLoggingEnabled) {
            LogInstrumentation.d(logTag, tag);
        }
        // The static field is set before New Relic is updated, so events built from here on carry
        // the new name even when New Relic is disabled.
        AnalyticLogger.username = username;

        //For new relic logging
        setNewRelicUsername(username);
    }

    //Get the device data and store it into DeviceData class
    public static DeviceData storeDeviceData(Activity activity) {
        // Built once, from the first activity passed in. Later calls return the cached object and
        // ignore their argument, and nothing here resets it, so device values are not refreshed
        // for the rest of the process.
        if (deviceData == null) {
            deviceData = new DeviceData.Builder(activity).build();

            //Set the device attributes
            setAttribute("device-name",deviceData.getDeviceName());
            // These values go through setAttribute, which also writes each one to the debug log.
            setAttribute("build-brand",deviceData.getBuildBrand());
            setAttribute("display-density",deviceData.getDisplayDensity());
            setAttribute("display-density-dpi",deviceData.getDisplayDensityDpi());
            setAttribute("display-density-stable",deviceData.getDisplayDensityStable());
            setAttribute("display-scaled-density",deviceData.getDisplayScaledDensity());
            setAttribute("display-font-scale",deviceData.getDisplayFontScale());
            setAttribute("display-screen-width-dp",deviceData.getDisplayScreenWidthDp());
            setAttribute("display-screen-height-dp",deviceData.getDisplayScreenHeightDp());

            //For new relic logging
            setNewRelicAttribute("device-size-inches",deviceData.getDeviceSizeInches());
            // These values go straight to New Relic with no debug log line.
            setNewRelicAttribute("build-manufacturer",deviceData.getBuildManufacturer());
            setNewRelicAttribute("build-model",deviceData.getBuildModel());
            setNewRelicAttribute("build-device",deviceData.getBuildDevice());
            setNewRelicAttribute("display-screen-width-px",deviceData.getDisplayScreenWidthPixels());
            setNewRelicAttribute("display-screen-height-px",deviceData.getDisplayScreenHeightPixels());
            setNewRelicAttribute("default-timezone-id",deviceData.getDefaultTimezoneId());
            setNewRelicAttribute("default-timezone-offset",deviceData.getDefaultTimezoneOffset());
        }

        // Returned so callers can read the cached device values directly.
        return deviceData;

    }

    //Check to see if the user is logged in and depending on that we save into post or pre login for our custom service
    private static void storeSyfLog(List<AnalyticsField> analyticsFields) {
        // Both branches re-check the client and return without sending if it is null.
        if (!isUserLoggedIn) {
            storeSyfPreLoginLog(analyticsFields);
        } else {
            storeSyfPostLoginLog(analyticsFields);
        }

    }
    //log via our custom service server side for a logged in user
    private static void storeSyfPostLoginLog(List<AnalyticsField> analyticsFields) {
        if (syfAnalyticsClient != null) {
            // The flow begins before the request is built and is closed by one of the callbacks.
            // Every post shares the name SYF_ANALYTICS_POST_LOGIN, so overlapping posts replace
            // each other's interaction id.
            beginUserflow("SYF_ANALYTICS_POST_LOGIN");

            AnalyticsLogRequest analyticsLogRequest = new AnalyticsLogRequest();
            // The device identifier seeds the header, with an empty string when storeDeviceData
            // has not run.
            analyticsLogRequest.setHeader(CommonUtils.generateHeader((deviceData != null ? deviceData.getDeviceIdentifier() : "")));
            // The username is sent as stored, possibly null or empty, unlike the pre-login path,
            // which substitutes generic.
            analyticsLogRequest.setUserName(username);
            analyticsLogRequest.setAnalyticsData(analyticsFields);

            // Session, tracking and transaction ids are read from the generated header once, into
            // final locals the callbacks can capture; each is null if no header was produced.
            final String syfSessionId = analyticsLogRequest.getHeader() != null ? analyticsLogRequest.getHeader().getSyfSessionId() : null;
            final String syfRequestTrackingId = analyticsLogRequest.getHeader() != null ? analyticsLogRequest.getHeader().getSyfRequestTrackingId() : null;
            final String transId = analyticsLogRequest.getHeader() != null ? analyticsLogRequest.getHeader().getTransId() : null;

            // enqueue sends asynchronously and returns at once. The header ids and a literal true
            // go as separate call parameters alongside the request body.
            syfAnalyticsClient.sendPostLoginLogs(syfSessionId, syfRequestTrackingId, true, analyticsLogRequest).enqueue(new Callback<PostLoginLogsResponse>() {
                @Override
                public void onFailure(@NonNull Call<PostLoginLogsResponse> call, @NonNull Throwable t) {
                    try {
                        // The generated exception is thrown only so the catch below receives it.
                        // That catch logs it as a handled exception, passes it to Timber.e and
                        // marks the flow failed.
                        throw ServiceHelpers.generateNetworkFailureException(t, transId, "SYF_ANALYTICS_POST_LOGIN");
                    } catch (Exception e) {
                        logHandledException(e);
                        Timber.e(e);
                        failUserflow("SYF_ANALYTICS_POST_LOGIN");
                    }
                }

                @Override
                public void onResponse(@NonNull Call<PostLoginLogsResponse> call, @NonNull Response<PostLoginLogsResponse> response) {
                    // Retrofit calls onResponse for any HTTP response, error status codes
                    // included, so any reply closes the flow as ended. Only transport failures
                    // reach onFailure.
                    endUserflow("SYF_ANALYTICS_POST_LOGIN");
                }
            });

        }
    }
    //log pre login via our service endpoint, sending the BMP sensor data along with the request
    private static void storeSyfPreLoginLog(List<AnalyticsField> analyticsFields) {
        if (syfAnalyticsClient != null) {

            // Pre-login posts share the flow name SYF_ANALYTICS_PRE_LOGIN in the same way, and the
            // flow is already running while sensor data is gathered.
            beginUserflow("SYF_ANALYTICS_PRE_LOGIN");

            AnalyticsLogRequest analyticsLogRequest = new AnalyticsLogRequest();
            analyticsLogRequest.setHeader(CommonUtils.generateHeader((deviceData != null ? deviceData.getDeviceIdentifier() : "")));
            // A null or empty username is replaced with generic, so a pre-login post always names
            // a user.
            analyticsLogRequest.setUserName((username != null && !username.equals("")) ? username : "generic");
            analyticsLogRequest.setAnalyticsData(analyticsFields);

            final String syfSessionId = analyticsLogRequest.getHeader() != null ? analyticsLogRequest.getHeader().getSyfSessionId() : null;
            final String syfRequestTrackingId = analyticsLogRequest.getHeader() != null ? analyticsLogRequest.getHeader().getSyfRequestTrackingId() : null;
            final String transId = analyticsLogRequest.getHeader() != null ? analyticsLogRequest.getHeader().getTransId() : null;

            // The request is built and sent only inside this callback, so nothing goes out until
            // CommonUtils.getBmpSensorData calls back with its value.
            CommonUtils.getBmpSensorData(bmpSensorData -> {
                syfAnalyticsClient.sendPreLoginLogs(syfSessionId, syfRequestTrackingId, bmpSensorData, analyticsLogRequest).enqueue(new Callback<PreLoginLogsResponse>() {
                    @Override
                    public void onFailure(@NonNull Call<PreLoginLogsResponse> call, @NonNull Throwable t) {
                        try {
                            // Same pattern as the post-login handler: the helper's exception is
                            // caught, logged as handled, passed to Timber and the flow is failed.
                            // None of these calls posts to the service, so a failed upload cannot
                            // trigger another upload.
                            throw ServiceHelpers.generateNetworkFailureException(t, transId, "SYF_ANALYTICS_PRE_LOGIN");
                        } catch (Exception e) {
                            logHandledException(e);
                            Timber.e(e);
                            failUserflow("SYF_ANALYTICS_PRE_LOGIN");
                        }
                    }

                    @Override
                    public void onResponse(@NonNull Call<PreLoginLogsResponse> call, @NonNull Response<PreLoginLogsResponse> response) {
                        // Closes the pre-login flow for any HTTP response, whatever its status
                        // code.
                        endUserflow("SYF_ANALYTICS_PRE_LOGIN");
                    }
                });
            });

        }
    }

    // New Relic helper methods
    // set the username of the person logged in to new relic
    private static void setNewRelicUsername(String username) {
        if (isNewRelicEnabled) {
            // Lower-cased with the default locale, unlike Ensighten values, which use en-US; a
            // null username becomes an empty user id.
            NewRelic.setUserId((username != null) ? username.toLowerCase() : "");
        }
    }

    private static void setNewRelicAttribute(String attrName, String attribute) {
        if (isNewRelicEnabled) {
            // No local log line is written here; setAttribute is the logged route to the same
            // call.
            NewRelic.setAttribute(attrName, attribute);
        }
    }

    //additional overloads that fill the remaining arguments with null

    public static void logPageView(String pageKind, String pageFunction, String pageSubfunction, String pageName,
                                    String errorMessage, String attribution, String merchantIdentifier) {
        // Adds merchantIdentifier and passes null for the transaction amount; the next overload
        // adds that amount and passes null for the confirmation number.
        logPageView(pageKind,pageFunction, pageSubfunction, pageName,errorMessage, attribution,
                merchantIdentifier, null);
    }

    public static void logPageView(String pageKind, String pageFunction, String pageSubfunction, String pageName,
                                   String errorMessage, String attribution, String merchantIdentifier,
                                   String transactionAmount) {
        logPageView(pageKind,pageFunction, pageSubfunction, pageName,errorMessage, attribution,
                merchantIdentifier, transactionAmount, null);
    }

    /**
     * The map is printed with its toString in the log line and passed to New Relic with the
     * breadcrumb. A null map is logged without the attributes suffix.
     */
    @SuppressWarnings("WeakerAccess")
    public static void leaveBreadcrumb(String crumb, Map<String, Object> map) {
        if (isLoggingEnabled) {
            LogInstrumentation.d(logTag, "Leaving Breadcrumb: " + crumb + (map != null ? "; Attributes: " + map.toString() : ""));
        }
        // The map is passed on as given, null included.
        leaveNewRelicBreadcrumb(crumb, map);
    }

    private static void leaveNewRelicBreadcrumb(String name, Map<String, Object> attribs) {
        if (isNewRelicEnabled) {
            NewRelic.recordBreadcrumb(name, attribs);
        }
    }

    /**
     * Every page view overload ends here. Unlike clicks, no element values are set and no New
     * Relic breadcrumb is left.
     */
    public static void logPageView(String pageKind, String pageFunction, String pageSubfunction, String pageName,
                                   String errorMessage, String attribution, String merchantIdentifier,
                                   String transactionAmount, String confirmationNum) {
        DeviceData deviceData = AnalyticLogger.deviceData;
        AccountData accountData = getCurrentAccountData();

        // The counter is pre-incremented while the event is built, so it advances before either
        // sink runs.
        ActivityEvent activityEvent = (new ActivityEvent.Builder())
                .sessionId(sessionId)
                .deviceData(deviceData)
                .accountData(accountData)
                .pageKind(pageKind)
                .pageFunction(pageFunction)
                .pageSubFunction(pageSubfunction)
                .pageName(pageName)
                .errorMessage(errorMessage)
                .attribution(attribution)
                .sequenceNumber(++analyticEventSequenceNumber)
                .merchantId(merchantIdentifier)
                .transactionAmount(transactionAmount)
                .confirmationNumber(confirmationNum)
                .build();

        String tag = "PageView:   " ;

        if (isLoggingEnabled) {
            LogInstrumentation.d(logTag, tag + activityEvent.toString());
        }

        // The Ensighten/Tealium sender may queue the event; the service post below is attempted
        // regardless.
        logEnsightenPageView(activityEvent);
        logSyfPageView(activityEvent);
    }

    /**
     * Same order as the one-argument overload: the map goes to the breadcrumb first and then to
     * the exception record, where the date keys are added to it.
     */
    public static void logHandledException(Throwable throwable, Map<String, Object> map) {
        final String tag = String.format(Locale.ENGLISH, HANDLING_EXCEPTION_LOG, throwable.toString());

        if (isLoggingEnabled) {
            LogInstrumentation.d(logTag, tag + (map != null ? "; Attributes: " + map.toString() : ""));
        }
        leaveBreadcrumb(String.format(Locale.ENGLISH, HANDLING_EXCEPTION_LOG, throwable.toString()), map);
        // The map passed in is the one written to, so afterwards it holds date-local and
        // date-eastern. Passing the same map again keeps those earlier stamps, because existing
        // keys are not overwritten.
        logNewRelicHandledException(throwable, map);
    }

    private static void logNewRelicHandledException(Throwable throwable, Map<String, Object> map) {
        if (isNewRelicEnabled) {
            if (!(throwable instanceof Exception)) {
                // A non-Exception Throwable is wrapped so the cast at the end cannot fail.
                throwable = new Exception(throwable);
            }
            Date now = DateUtils.now();
            SimpleDateFormat dateFormatLocaltime = new SimpleDateFormat(DATE_FORMAT, Locale.US);
            SimpleDateFormat dateFormatEastern = new SimpleDateFormat(DATE_FORMAT, Locale.US);
            dateFormatEastern.setTimeZone(TimeZone.getTimeZone("America/New_York"));
            // A null map is replaced by a new HashMap, so New Relic always receives both stamps.
            if (map == null) {
                map = new HashMap<>();
            }
            // Caller-supplied date-local or date-eastern values are kept, so a caller can record
            // when a failure happened rather than when it was logged.
            if (!map.containsKey(DATE_LOCAL)) {
                map.put(DATE_LOCAL, dateFormatLocaltime.format(now));
            }
            if (!map.containsKey(DATE_EASTERN)) {
                map.put(DATE_EASTERN, dateFormatEastern.format(now));
            }
            NewRelic.recordHandledException((Exception) throwable, map);
        }
    }

}
