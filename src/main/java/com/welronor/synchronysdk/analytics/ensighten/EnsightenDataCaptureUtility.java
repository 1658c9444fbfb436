/*
 * Writes debug log lines for analytics events through Timber under a shared tag, and signals
 * AnalyticLogger once Ensighten bootstrap finishes. All state is static: a logging flag, which
 * stays false until setIsLoggingEnabled(true) is called, and the tag string. Each tracking method
 * checks the flag first. Only when the flag is on does it join its arguments into a single "kind:
 * key = value; ...;" message and log it at debug level; otherwise the call does nothing. Events
 * reported before the flag is turned on produce no output, so callers need to enable logging
 * first.
 */
package com.welronor.synchronysdk.analytics.ensighten;

import com.welronor.synchronysdk.analytics.AnalyticLogger;

import timber.log.Timber;

/**
 * <p>
 * Logs the data of each analytics event through Timber when logging is enabled.
 * </p>
 * <p>
 * Returned data is not modified prior to populating data strings
 * </p>
 */
public class EnsightenDataCaptureUtility {
    /**
     * Key prefixes reused across the message builders, so a field keeps one spelling in every
     * event kind; each ends with " = ", and the "; " separator is added at the call site.
     */
    private static final String EVENT_TIME_LOG = "event_time = ";
    private static final String APP_NAME_LOG = "app_name = ";
    private static final String APP_VERSION_LOG = "app_version = ";
    private static final String USER_PROFILE_LOG = "user_profile = ";
    private static final String DEVICE_ID_LOG = "device_id = ";
    private static final String DEVICE_TYPE_LOG = "device_type = ";
    private static final String DEVICE_IP_LOG = "device_ip = ";
    private static final String APP_TYPE_LOG = "app_type = ";
    private static final String APP_STORE_LOG = "app_store = ";
    private static final String OS_LOG = "os = ";
    private static final String OS_VERSION_LOG = "os_version = ";
    private static final String COUNTRY_LOG = "country = ";
    private static final String LANGUAGE_LOG = "language = ";
    private static final String SESSION_ID_LOG = "session_id = ";
    private static final String PAGE_KIND_LOG = "page_kind = ";
    private static final String PAGE_FUNCTION_LOG = "page_function = ";
    private static final String PAGE_SUBFUNCTION_LOG = "page_subfunction = ";
    private static final String PAGE_NAME_LOG = "page_name = ";
    private static final String M_ID_LOG = "m_id = ";
    private static final String EXTERNAL_STATUS_LOG = "external_status = ";
    private static final String INTERNAL_STATUS_LOG = "internal_status = ";
    private static final String TRANSACTION_AMOUNT_LOG = "transaction_amount = ";
    private static final String CONFIRMATION_NUMBER_LOG = "confirmation_number = ";

    /**
     * Static and shared by all methods; it defaults to false, so nothing is logged until
     * setIsLoggingEnabled(true) is called.
     */
    private static boolean isLoggingEnabled;
    /**
     * Tag passed to Timber.tag() before every log call, so all lines from this class can be
     * filtered together.
     */
    private static String logTag = "Ensighten Analytics";

    /**
     * Private constructor because utility class
     */
    private EnsightenDataCaptureUtility() {
        // Throwing here, rather than leaving the constructor empty, also stops instantiation
        // through reflection.
        throw new IllegalStateException("Utility Class");
    }

    /**
     * Logs a click event: the common page fields plus element type and title, merchant id, both
     * statuses, amount and confirmation number, all taken as strings with no formatting.
     */
    public static void clickTracking(String eventTime, String deviceId, String pageKind, String pageFunction,
                                     String pageSubfunction, String pageName, String type, String title, String mId,
                                     String internalStatus, String externalStatus, String transactionAmount,
                                     String confirmationNumber) {
        // Checking the flag before building the message means that disabled logging costs no
        // string concatenation.
        if (isLoggingEnabled) {
            // Null arguments print as the text null. For example, eventTime "t" with every other
            // argument null logs "clickTracking: event_time = t; device_id = null; ...
            // confirmation_number = null;". Timber only emits the line if a tree has been planted.
            Timber.tag(logTag).d("clickTracking: " + EVENT_TIME_LOG + eventTime
                                            + "; " + DEVICE_ID_LOG + deviceId
                                            + "; " + PAGE_KIND_LOG + pageKind
                                            + "; " + PAGE_FUNCTION_LOG + pageFunction
                                            + "; " + PAGE_SUBFUNCTION_LOG + pageSubfunction
                                            + "; " + PAGE_NAME_LOG + pageName
                                            + "; type = " + type
                                            + "; title = " + title
                                            + "; " + M_ID_LOG + mId
                                            + "; " + INTERNAL_STATUS_LOG + internalStatus
                                            + "; " + EXTERNAL_STATUS_LOG + externalStatus
                                            + "; " + TRANSACTION_AMOUNT_LOG + transactionAmount
                                            + "; " + CONFIRMATION_NUMBER_LOG + confirmationNumber
                                            + ";");
        }
    }

    /**
     * Marks Ensighten as ready for the AnalyticLogger.
     */
    public static void ensightenBootstrapCompleted() {
        // Only the log line depends on the flag; the readiness call below does not.
        if (isLoggingEnabled) {
            Timber.tag(logTag).d("ensightenBootstrapCompleted");
        }

        // Runs regardless of isLoggingEnabled, so AnalyticLogger learns of readiness even when
        // logging is off.
        AnalyticLogger.setIsEnsightenReady(true);
    }

    /**
     * Reports the static flag that every tracking method checks before logging.
     */
    public static boolean isLoggingEnabled() {
        return isLoggingEnabled;
    }

    /**
     * Logs an app launch with the device, app and session fields only; no page or account data is
     * included.
     */
    public static void launchEvent(String eventTime, String appName, String appVersion, String userProfile,
                                   String deviceId, String deviceType, String deviceIp, String appType,
                                   String appStore, String os, String osVersion, String country,
                                   String language, String sessionId) {
        if (isLoggingEnabled) {
            Timber.tag(logTag).d("launchEvent: " + EVENT_TIME_LOG + eventTime
                                           + "; " + APP_NAME_LOG + appName
                                           + "; " + APP_VERSION_LOG + appVersion
                                           + "; " + USER_PROFILE_LOG + userProfile
                                           + "; " + DEVICE_ID_LOG + deviceId
                                           + "; " + DEVICE_TYPE_LOG + deviceType
                                           + "; " + DEVICE_IP_LOG + deviceIp
                                           + "; " + APP_TYPE_LOG + appType
                                           + "; " + APP_STORE_LOG + appStore
                                           + "; " + OS_LOG + os
                                           + "; " + OS_VERSION_LOG + osVersion
                                           + "; " + COUNTRY_LOG + country
                                           + "; " + LANGUAGE_LOG + language
                                           + "; " + SESSION_ID_LOG + sessionId
                                           + ";");
        }
    }

    /**
     * Logs the launch fields, then the account block, then the page block. It matches trackEvent
     * except that type and title are logged between attr and internal_status.
     */
    public static void pushNotification(String eventTime, String appName, String appVersion, String userProfile,
                                        String deviceId, String deviceType, String deviceIp, String appType,
                                        String appStore, String os, String osVersion, String country,
                                        String language, String sessionId, String currentAccountNumber,
                                        String accountAlias, String clientName, String mId, String programName,
                                        String accountType, String pageKind, String pageFunction,
                                        String pageSubfunction, String pageName, String messages, String attr,
                                        String type, String title, String internalStatus, String externalStatus,
                                        String transactionAmount, String confirmationNumber) {
        if (isLoggingEnabled) {
            // The blank lines inside the expression only group the sections visually; the logged
            // text has no line breaks.
            Timber.tag(logTag).d("pushNotification: " + EVENT_TIME_LOG + eventTime
                                              + "; " + APP_NAME_LOG + appName
                                              + "; " + APP_VERSION_LOG + appVersion
                                              + "; " + USER_PROFILE_LOG + userProfile
                                              + "; " + DEVICE_ID_LOG + deviceId
                                              + "; " + DEVICE_TYPE_LOG + deviceType
                                              + "; " + DEVICE_IP_LOG + deviceIp
                                              + "; " + APP_TYPE_LOG + appType
                                              + "; " + APP_STORE_LOG + appStore
                                              + "; " + OS_LOG + os
                                              + "; " + OS_VERSION_LOG + osVersion
                                              + "; " + COUNTRY_LOG + country
                                              + "; " + LANGUAGE_LOG + language
                                              + "; " + SESSION_ID_LOG + sessionId

                                              + "; current_account_number = " + currentAccountNumber
                                              + "; account_alias = " + accountAlias
                                              + "; client_name = " + clientName
                                              + "; " + M_ID_LOG + mId
                                              + "; program_name = " + programName
                                              + "; account_type = " + accountType

                                              + "; " + PAGE_KIND_LOG + pageKind
                                              + "; " + PAGE_FUNCTION_LOG + pageFunction
                                              + "; " + PAGE_SUBFUNCTION_LOG + pageSubfunction
                                              + "; " + PAGE_NAME_LOG + pageName
                                              + "; messages = " + messages
                                              + "; attr = " + attr
                                              + "; type = " + type
                                              + "; title = " + title
                                              + "; " + INTERNAL_STATUS_LOG + internalStatus
                                              + "; " + EXTERNAL_STATUS_LOG + externalStatus
                                              + "; " + TRANSACTION_AMOUNT_LOG + transactionAmount
                                              + "; " + CONFIRMATION_NUMBER_LOG + confirmationNumber
                                              + ";");
        }
    }

    /**
     * Radius and result count arrive as strings, so any conversion from SearchResultEvent's
     * Integer values happens before this call. The search keys from searchType to numberOfResults
     * are written inline in camel case, unlike the snake_case prefix constants.
     */
    public static void searchTracking(String eventTime, String deviceId, String pageKind, String pageFunction,
                                      String pageSubfunction, String pageName, String searchType, String searchTerm,
                                      String searchLocation, String profession, String refineFilter1, String refineFilter2,
                                      String searchRadiusMiles, String numberOfResults) {
        if (isLoggingEnabled) {
            Timber.tag(logTag).d("searchTracking: " + EVENT_TIME_LOG + eventTime
                                             + "; " + DEVICE_ID_LOG + deviceId
                                             + "; " + PAGE_KIND_LOG + pageKind
                                             + "; " + PAGE_FUNCTION_LOG + pageFunction
                                             + "; " + PAGE_SUBFUNCTION_LOG + pageSubfunction
                                             + "; " + PAGE_NAME_LOG + pageName
                                             + "; searchType = " + searchType
                                             + "; searchTerm = " + searchTerm
                                             + "; searchLocation = " + searchLocation
                                             + "; profession = " + profession
                                             + "; refineFilter1 = " + refineFilter1
                                             + "; refineFilter2 = " + refineFilter2
                                             + "; searchRadiusMiles = " + searchRadiusMiles
                                             + "; numberOfResults = " + numberOfResults
                                             + ";");
        }
    }

    /**
     * Writes the shared static flag, which governs every later call of every tracking method.
     */
    public static void setIsLoggingEnabled(boolean isLoggingEnabled) {
        EnsightenDataCaptureUtility.isLoggingEnabled = isLoggingEnabled;
    }

    /**
     * Logs a general tracked event: launch fields, the account block (current account number,
     * alias, client name, merchant id, program name, account type), page fields, messages, attr
     * and the transaction outcome.
     */
    public static void trackEvent(String eventTime, String appName, String appVersion, String userProfile,
                                  String deviceId, String deviceType, String deviceIp, String appType,
                                  String appStore, String os, String osVersion, String country,
                                  String language, String sessionId, String currentAccountNumber,
                                  String accountAlias, String clientName, String mId, String programName,
                                  String accountType, String pageKind, String pageFunction,
                                  String pageSubfunction, String pageName, String messages, String attr,
                                  String internalStatus, String externalStatus, String transactionAmount,
                                  String confirmationNumber) {
        if (isLoggingEnabled) {
            // The keys follow the same order as pushNotification, minus type and title, so log
            // lines of both kinds can be compared field by field.
            Timber.tag(logTag).d("trackEvent: " + EVENT_TIME_LOG + eventTime
                                            + "; " + APP_NAME_LOG + appName
                                            + "; " + APP_VERSION_LOG + appVersion
                                            + "; " + USER_PROFILE_LOG + userProfile
                                            + "; " + DEVICE_ID_LOG + deviceId
                                            + "; " + DEVICE_TYPE_LOG + deviceType
                                            + "; " + DEVICE_IP_LOG + deviceIp
                                            + "; " + APP_TYPE_LOG + appType
                                            + "; " + APP_STORE_LOG + appStore
                                            + "; " + OS_LOG + os
                                            + "; " + OS_VERSION_LOG + osVersion
                                            + "; " + COUNTRY_LOG + country
                                            + "; " + LANGUAGE_LOG + language
                                            + "; " + SESSION_ID_LOG + sessionId

                                            + "; current_account_number = " + currentAccountNumber
                                            + "; account_alias = " + accountAlias
                                            + "; client_name = " + clientName
                                            + "; " + M_ID_LOG + mId
                                            + "; program_name = " + programName
                                            + "; account_type = " + accountType

                                            + "; " + PAGE_KIND_LOG + pageKind
                                            + "; " + PAGE_FUNCTION_LOG + pageFunction
                                            + "; " + PAGE_SUBFUNCTION_LOG + pageSubfunction
                                            + "; " + PAGE_NAME_LOG + pageName
                                            + "; messages = " + messages
                                            + "; attr = " + attr
                                            + "; " + INTERNAL_STATUS_LOG + internalStatus
                                            + "; " + EXTERNAL_STATUS_LOG + externalStatus
                                            + "; " + TRANSACTION_AMOUNT_LOG + transactionAmount
                                            + "; " + CONFIRMATION_NUMBER_LOG + confirmationNumber
                                            + ";");
        }
    }

}
