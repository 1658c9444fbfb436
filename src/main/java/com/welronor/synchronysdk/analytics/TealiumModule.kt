package com.welronor.synchronysdk.analytics

import android.app.Application
import com.welronor.analytics.TealiumServicing
import com.welronor.analytics.data.AnalyticsConfig
import com.welronor.analytics.data.ClickEventData
import com.welronor.analytics.data.ViewEventData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * All behaviour lives in the companion object, so every call shares one flag and one tracker
 * state. Creating an instance adds nothing.
 */
class TealiumModule {

    companion object {

        /**
         * This flag is the only gate for the map-based event methods: while it is false they drop
         * their event without error or queueing. It is a public var, so any caller can change it.
         */
        var isTealiumInitialized: Boolean = false

        /**
         * These strings are the exact keys placed in the event maps. Several methods share them,
         * so renaming one changes that field in every event that uses it.
         */
        private const val EVENT_TIME_LOG = "event_time"
        private const val APP_NAME_LOG = "app_name"
        private const val APP_VERSION_LOG = "app_version"
        private const val USER_PROFILE_LOG = "user_profile"
        private const val DEVICE_ID_LOG = "device_id"
        private const val DEVICE_TYPE_LOG = "device_type"
        private const val DEVICE_IP_LOG = "device_ip"
        private const val APP_TYPE_LOG = "app_type"
        private const val APP_STORE_LOG = "app_store"
        private const val OS_LOG = "os"
        private const val OS_VERSION_LOG = "os_version"
        private const val COUNTRY_LOG = "country"
        private const val LANGUAGE_LOG = "language"
        private const val SESSION_ID_LOG = "session_id"
        private const val CURRENT_ACC_NUM_LOG = "current_account_number"
        private const val ACCOUNT_ALIAS_LOG = "account_alias"
        private const val CLIENT_NAME_LOG = "client_name"
        /**
         * Two parameter names feed this one key: mId in the push and view events and merchantId in
         * tealiumClickEvent.
         */
        private const val M_ID_LOG = "m_id"
        private const val PROGRAM_NAME_LOG = "program_name"
        private const val ACCOUNT_TYPE_LOG = "account_type"
        private const val PAGE_KIND_LOG = "page_kind"
        private const val PAGE_FUNCTION_LOG = "page_function"
        private const val PAGE_SUBFUNCTION_LOG = "page_subfunction"
        private const val PAGE_NAME_LOG = "page_name"
        private const val MESSAGES_LOG = "messages"
        private const val ATTR_LOG = "attr"
        private const val INTERNAL_STATUS_LOG = "internal_status"
        private const val EXTERNAL_STATUS_LOG = "external_status"
        private const val TRANSACTION_AMOUNT_LOG = "transaction_amount"
        private const val CONFIRMATION_NUMBER_LOG = "confirmation_number"
        private const val TYPE_LOG = "type"
        private const val TITLE_LOG = "title"
        /**
         * The search keys are camelCase while the other keys are snake_case. The tracker receives
         * them exactly as written.
         */
        private const val SEARCH_TYPE_LOG = "searchType"
        private const val SEARCH_TERM_LOG = "searchTerm"
        private const val SEARCH_LOCATION_LOG = "searchLocation"
        private const val PROFESSION_LOG = "profession"
        private const val REFINE_FILTER1_LOG = "refineFilter1"
        private const val REFINE_FILTER2_LOG = "refineFilter2"
        private const val SEARCH_RADIUS_LOG = "searchRadiusMiles"
        private const val NUMBER_RESULTS_LOG = "numberOfResults"


        /**
         * Initialize Tealium
         * @param accountName The account name for which the Tealium is initialized.
         * @param profileName The name of the profile for a given account for which the Tealium is initialized.
         * @param isProd indicating whether the app is in prod mode.
         * @param clientName The name of the client for which the Tealium is initialized.
         * @param application The application for which the Tealium is initialized.
         */
        fun initTealium(accountName : String,
                        profileName : String,
                        isProd : Boolean,
                        clientName : String,
                        application: Application) {
            // AnalyticsConfig takes its values by position, so account, profile, prod flag and
            // client name must stay in this order.
            val config = AnalyticsConfig(accountName,
                profileName,
                isProd,
                clientName,
                ""
            )

            // runBlocking holds the calling thread until the work on Dispatchers.IO finishes. The
            // same pattern in every method below means each tracking call is synchronous for its
            // caller.
            runBlocking{
                withContext(Dispatchers.IO) {
                    TealiumServicing.initialize(application, config)
                }
            }

            // The flag is set only after initialize returns; if it throws, runBlocking rethrows to
            // the caller and the flag stays false, so every map-based event below is skipped.
            // Nothing shown here resets it, and a second call runs initialize again.
            isTealiumInitialized = true
        }

        /**
         * Records a view event in the provided model of a specific view.
         * @param eventName The name of the view event representing a predefined screen type.
         * @param accountType The type of the account.
         * @param pageKind The value specific to the Page Kind information.
         * @param pageFunction The type of function associated with this screen within this subject area (e.g. Payment, Pay Bill)
         * @param pageSubfunction The sub-type of the page function where applicable (e.g. One-Time Payment)
         * @param pageName The screen named based on the page function.
         * @param attr The attributes specific to the current view.
         * @param appFirstLogin The indicator whether or not the screen is being viewed for the first time in the current session.
         * @param queryParam The querying parameter
         */
        fun viewEvent(eventName: String,
                      accountType: String,
                      pageKind: String,
                      pageFunction: String,
                      pageSubfunction: String,
                      pageName: String,
                      attr : String,
                      appFirstLogin : Boolean,
                      queryParam: String) {
            // Unlike the map-based methods, this one does not check isTealiumInitialized, so the
            // event is forwarded whether or not initTealium has completed.
            val viewEventData = ViewEventData(
                eventName,
                accountType,
                pageKind,
                pageFunction,
                pageSubfunction,
                pageName,
                "",
                attr,
                appFirstLogin,
                queryParam)

            // The caller waits here until trackView returns, and any exception from it reaches the
            // caller.
            runBlocking{
                withContext(Dispatchers.IO) {
                    TealiumServicing.trackView(viewEventData)
                }
            }
        }


        /**
         * Records a link event in the provided model of a specific view.
         * @param eventName The name of the link event representing a type of link click in the existing screen.
         * @param pageFunction The type of function associated with this screen within this subject area (e.g. Payment, Pay Bill)
         * @param pageName The screen named based on the page function.
         * @param elementType The type of event that was clicked.
         * @param elementTitle The title associated with the link event.
         */
        fun clickEvent(eventName: String,
                       pageFunction: String,
                       pageName: String,
                       elementType: String,
                       elementTitle: String) {
            // Like viewEvent, this skips the isTealiumInitialized check. Arguments are positional,
            // so their order must match the ClickEventData constructor.
            val clickEventData = ClickEventData(
                eventName,
                "",
                pageFunction,
                pageName,
                "",
                elementType,
                elementTitle)

            // The caller blocks until trackClick returns.
            runBlocking{
                withContext(Dispatchers.IO) {
                    TealiumServicing.trackClick(clickEventData)
                }
            }
        }

        /**
         * This function records the Tealium launch event in the provided model
         * @param eventTime The date time when the event is fired.
         * @param appName  The mobile app name.
         * @param appVersion The mobile app version.
         * @param userProfileId The consumer's profile ID.
         * @param deviceId The platform agnostic, unique device identifier (e.g. IDFV/AAID/GUID).
         * @param deviceType The unique device name (e.g. iPhone X/Samsung Galaxy S10).
         * @param deviceIp The consumer's public IP address.
         * @param appType The platform name (e.g. iOS/Android).
         * @param appStore The store where the app is downloaded (e.g. iOS AppStore, Google Play)
         * @param os The mobile operating system type (e.g. iOS/Android)
         * @param osVersion The mobile operating system version (e.g. 13.1.3/9.0).
         * @param country The country name of the current device's locale (e.g. USA).
         * @param language The language of the current device's locale (e.g. en).
         * @param sessionId The session identifier.
         */
        fun tealiumLaunchEvent(
            eventTime: String,
            appName: String,
            appVersion: String,
            userProfileId: String,
            deviceId: String,
            deviceType: String,
            deviceIp: String,
            appType: String,
            appStore: String,
            os: String,
            osVersion: String,
            country: String,
            language: String,
            sessionId: String
        ) {
            // When the flag is false the method returns without building the map, so the launch
            // event is lost rather than deferred.
            if (isTealiumInitialized) {
                // LinkedHashMap keeps insertion order, so the tracker receives the keys in the
                // order they are written below. No key is written twice, so nothing is
                // overwritten.
                val data = LinkedHashMap<String, Any>()


                // Every value is stored as passed, including empty strings. Parameters are
                // non-null String, so a null passed from Java fails at method entry before
                // anything is tracked.
                data[EVENT_TIME_LOG] = eventTime
                data[APP_NAME_LOG] = appName
                data[APP_VERSION_LOG] = appVersion
                data[USER_PROFILE_LOG] = userProfileId
                data[DEVICE_ID_LOG] = deviceId
                data[DEVICE_TYPE_LOG] = deviceType
                data[DEVICE_IP_LOG] = deviceIp
                data[APP_TYPE_LOG] = appType
                data[APP_STORE_LOG] = appStore
                data[OS_LOG] = os
                data[OS_VERSION_LOG] = osVersion
                data[COUNTRY_LOG] = country
                data[LANGUAGE_LOG] = language
                data[SESSION_ID_LOG] = sessionId

                // The caller blocks until the launch event has been handed to trackViewEvent on
                // Dispatchers.IO.
                runBlocking {
                    withContext(Dispatchers.IO) {
                        // The event name is a literal that sets this call apart from
                        // pushNotification and trackEvent, which go through the same
                        // trackViewEvent method.
                        TealiumServicing.trackViewEvent("launchEvent", data)
                    }
                }
            }
        }

        /**
         * This function records the Tealium push notification event in the provided model
         * @param eventTime The date time when the event is fired.
         * @param appName  The mobile app name.
         * @param appVersion The mobile app version.
         * @param userProfileId The consumer's profile ID.
         * @param deviceId The platform agnostic, unique device identifier (e.g. IDFV/AAID/GUID).
         * @param deviceType The unique device name (e.g. iPhone X/Samsung Galaxy S10).
         * @param deviceIp The consumer's public IP address.
         * @param appType The platform name (e.g. iOS/Android).
         * @param appStore The store from where the app is downloaded (e.g. iOS AppStore, Google Play)
         * @param os The mobile operating system type (e.g. iOS/Android)
         * @param osVersion The mobile operating system version (e.g. 13.1.3/9.0).
         * @param country The country name of the current device's locale (e.g. USA).
         * @param language The language of the current device's locale (e.g. en).
         * @param sessionId The session identifier.
         * @param currentAccountNumber The account number of the user's currently selected account.
         * @param accountAlias Account Alias of the consumer's account.
         * @param clientName The name of the Client.
         * @param mId Merchant ID is the sub-client ID for the merchant
         * @param programName The name of the program type
         * @param accountType CO - Credit Card Overview, SL - Installment Loan Overview. Deposit Account - DA.
         * @param pageKind The value specific to the Page Kind information.
         * @param pageFunction The type of function associated with this screen within this subject area (e.g. Payment, Pay Bill)
         * @param pageSubfunction The sub-type of the page function where applicable (e.g. One-Time Payment)
         * @param pageName The screen named based on the page function.
         * @param messages  Used to refine information about what type of action-click contained within the page
         * @param attr The attributes specific to the current view.
         * @param type The type of push msg sent or received.
         * @param title The title of the push notification
         * @param internalStatus from bank status
         * @param externalStatus from merchant status
         * @param transactionAmount The amount involved in the transaction
         * @param confirmationNumber The accountNumber for who the transaction is made
         */
        fun tealiumPushNotification(eventTime: String,
                                    appName: String,
                                    appVersion: String,
                                    userProfileId: String,
                                    deviceId: String,
                                    deviceType: String,
                                    deviceIp: String,
                                    appType: String,
                                    appStore: String,
                                    os: String,
                                    osVersion: String,
                                    country: String,
                                    language: String,
                                    sessionId: String,
                                    currentAccountNumber : String,
                                    accountAlias : String,
                                    clientName : String,
                                    mId: String,
                                    programName: String,
                                    accountType: String,
                                    pageKind: String,
                                    pageFunction: String,
                                    pageSubfunction: String,
                                    pageName: String,
                                    messages: String,
                                    attr: String,
                                    type:String,
                                    title:String,
                                    internalStatus: String,
                                    externalStatus:String,
                                    transactionAmount:String,
                                    confirmationNumber:String){



            // The same gate applies: with the flag false, the push notification event is dropped.
            if (isTealiumInitialized) {
                val data = LinkedHashMap<String, Any>()

                data[EVENT_TIME_LOG] = eventTime
                data[APP_NAME_LOG] = appName
                data[APP_VERSION_LOG] = appVersion
                data[USER_PROFILE_LOG] = userProfileId
                data[DEVICE_ID_LOG] = deviceId
                data[DEVICE_TYPE_LOG] = deviceType
                data[DEVICE_IP_LOG] = deviceIp
                data[APP_TYPE_LOG] = appType
                data[APP_STORE_LOG] = appStore
                data[OS_LOG] = os
                data[OS_VERSION_LOG] = osVersion
                data[COUNTRY_LOG] = country
                data[LANGUAGE_LOG] = language
                data[SESSION_ID_LOG] = sessionId
                // From here on the push map extends the launch fields. It ends with 32 entries:
                // the 14 launch keys plus 18 account, page and transaction keys.
                data[CURRENT_ACC_NUM_LOG] = currentAccountNumber
                data[ACCOUNT_ALIAS_LOG] = accountAlias
                data[CLIENT_NAME_LOG] = clientName
                data[M_ID_LOG] = mId
                data[PROGRAM_NAME_LOG] = programName
                data[ACCOUNT_TYPE_LOG] = accountType
                data[PAGE_KIND_LOG] = pageKind
                data[PAGE_FUNCTION_LOG] = pageFunction
                data[PAGE_SUBFUNCTION_LOG] = pageSubfunction
                data[PAGE_NAME_LOG] = pageName
                data[MESSAGES_LOG] = messages
                data[ATTR_LOG] = attr
                // The type and title keys appear only in the push and click events.
                // tealiumViewEvent sends the same set without them.
                data[TYPE_LOG] = type
                data[TITLE_LOG] = title
                data[INTERNAL_STATUS_LOG] = internalStatus
                data[EXTERNAL_STATUS_LOG] = externalStatus
                data[TRANSACTION_AMOUNT_LOG] = transactionAmount
                data[CONFIRMATION_NUMBER_LOG] = confirmationNumber

                runBlocking{
                    withContext(Dispatchers.IO) {
                        // The key set matches tealiumViewEvent apart from type and title, so the
                        // event name is what separates the two when they reach trackViewEvent.
                        TealiumServicing.trackViewEvent("pushNotification", data)
                    }
                }

            }
        }

        /**
         * This function records the Tealium view event in the provided model
         * @param eventTime The date time when the event is fired.
         * @param appName  The mobile app name.
         * @param appVersion The mobile app version.
         * @param userProfileId The consumer's profile ID.
         * @param deviceId The platform agnostic, unique device identifier (e.g. IDFV/AAID/GUID).
         * @param deviceType The unique device name (e.g. iPhone X/Samsung Galaxy S10).
         * @param deviceIp The consumer's public IP address.
         * @param appType The platform name (e.g. iOS/Android).
         * @param appStore The store from where the app is downloaded (e.g. iOS AppStore, Google Play)
         * @param os The mobile operating system type (e.g. iOS/Android)
         * @param osVersion The mobile operating system version (e.g. 13.1.3/9.0).
         * @param country The country name of the current device's locale (e.g. USA).
         * @param language The language of the current device's locale (e.g. en).
         * @param sessionId The session identifier.
         * @param currentAccountNumber The account number of the user's currently selected account.
         * @param accountAlias Account Alias of the consumer's account.
         * @param clientName The name of the Client.
         * @param mId Merchant ID is the sub-client ID for the merchant
         * @param programName The name of the program type
         * @param accountType CO - Credit Card Overview, SL - Installment Loan Overview. Deposit Account - DA.
         * @param pageKind The value specific to the Page Kind information.
         * @param pageFunction The type of function associated with this screen within this subject area (e.g. Payment, Pay Bill)
         * @param pageSubfunction The sub-type of the page function where applicable (e.g. One-Time Payment)
         * @param pageName The screen named based on the page function.
         * @param messages  Used to refine information about what type of action-click contained within the page
         * @param attr The attributes specific to the current view.
         * @param internalStatus from bank status
         * @param externalStatus from merchant status
         * @param transactionAmount The amount involved in the transaction
         * @param confirmationNumber The accountNumber for who the transaction is made
         */

        fun tealiumViewEvent(
            eventTime: String,
            appName: String,
            appVersion: String,
            userProfileId: String,
            deviceId: String,
            deviceType: String,
            deviceIp: String,
            appType: String,
            appStore: String,
            os: String,
            osVersion: String,
            country: String,
            language: String,
            sessionId: String,
            currentAccountNumber: String,
            accountAlias: String,
            clientName: String,
            mId: String,
            programName: String,
            accountType: String,
            pageKind: String,
            pageFunction: String,
            pageSubfunction: String,
            pageName: String,
            messages: String,
            attr: String,
            internalStatus: String,
            externalStatus: String,
            transactionAmount: String,
            confirmationNumber: String
        ) {
            // The same gate applies: with the flag false, this view event is not recorded.
            if (isTealiumInitialized) {
                val data = LinkedHashMap<String, Any>()

                data[EVENT_TIME_LOG] = eventTime
                data[APP_NAME_LOG] = appName
                data[APP_VERSION_LOG] = appVersion
                data[USER_PROFILE_LOG] = userProfileId
                data[DEVICE_ID_LOG] = deviceId
                data[DEVICE_TYPE_LOG] = deviceType
                data[DEVICE_IP_LOG] = deviceIp
                data[APP_TYPE_LOG] = appType
                data[APP_STORE_LOG] = appStore
                data[OS_LOG] = os
                data[OS_VERSION_LOG] = osVersion
                data[COUNTRY_LOG] = country
                data[LANGUAGE_LOG] = language
                data[SESSION_ID_LOG] = sessionId
                data[CURRENT_ACC_NUM_LOG] = currentAccountNumber
                data[ACCOUNT_ALIAS_LOG] = accountAlias
                data[CLIENT_NAME_LOG] = clientName
                data[M_ID_LOG] = mId
                data[PROGRAM_NAME_LOG] = programName
                data[ACCOUNT_TYPE_LOG] = accountType
                data[PAGE_KIND_LOG] = pageKind
                data[PAGE_FUNCTION_LOG] = pageFunction
                data[PAGE_SUBFUNCTION_LOG] = pageSubfunction
                data[PAGE_NAME_LOG] = pageName
                data[MESSAGES_LOG] = messages
                data[ATTR_LOG] = attr
                // This map holds 30 entries, the push notification set without type and title.
                data[INTERNAL_STATUS_LOG] = internalStatus
                data[EXTERNAL_STATUS_LOG] = externalStatus
                data[TRANSACTION_AMOUNT_LOG] = transactionAmount
                data[CONFIRMATION_NUMBER_LOG] = confirmationNumber

                runBlocking{
                    withContext(Dispatchers.IO) {
                        // The caller blocks until trackViewEvent returns.
                        TealiumServicing.trackViewEvent("trackEvent", data)
                    }
                }
            }
        }

        /**
         * This function collects the Tealium search tracking data in a model; the data is not sent.
         * @param eventTime The date time when the event is fired.
         * @param deviceId The platform agnostic, unique device identifier (e.g. IDFV/AAID/GUID).
         * @param pageKind The value specific to the Page Kind information.
         * @param pageFunction The type of function associated with this screen within this subject area(e.g. Payment, Pay Bill)
         * @param pageSubfunction The sub-type of the page function where applicable (e.g. One-Time Payment)
         * @param pageName name The screen named based on the page function
         * @param searchType The type of the search
         * @param searchTerm search value
         * @param searchLocation The Name of the location searched
         * @param profession The name of the profession searched
         * @param refineFilter1 The first value selected from the refine drop down
         * @param refineFilter2 The second value selected from the refine drop down
         * @param searchRadiusMiles The value selected from the drop down
         * @param numberOfResults The count of partners rendered to the indicated user.
         */

        fun tealiumSearchTracking(
            eventTime: String,
            deviceId: String,
            pageKind: String,
            pageFunction: String,
            pageSubfunction: String,
            pageName: String,
            searchType: String,
            searchTerm: String,
            searchLocation: String,
            profession: String,
            refineFilter1: String,
            refineFilter2: String,
            searchRadiusMiles: String,
            numberOfResults: String
        ){
            if (isTealiumInitialized) {
                val data = LinkedHashMap<String, Any>()

                data[EVENT_TIME_LOG] = eventTime
                data[DEVICE_ID_LOG] = deviceId
                data[PAGE_KIND_LOG] = pageKind
                data[PAGE_FUNCTION_LOG] = pageFunction
                data[PAGE_SUBFUNCTION_LOG] = pageSubfunction
                data[PAGE_NAME_LOG] = pageName
                data[SEARCH_TYPE_LOG] = searchType
                data[SEARCH_TERM_LOG] = searchTerm
                data[SEARCH_LOCATION_LOG] = searchLocation
                data[PROFESSION_LOG] = profession
                data[REFINE_FILTER1_LOG] = refineFilter1
                data[REFINE_FILTER2_LOG] = refineFilter2
                data[SEARCH_RADIUS_LOG] = searchRadiusMiles
                data[NUMBER_RESULTS_LOG] = numberOfResults
            }
        }

        /**
         * This function records the Tealium click event in the provided model
         * @param eventTime The date time when the event is fired.
         * @param deviceId The platform agnostic, unique device identifier (e.g. IDFV/AAID/GUID).
         * @param pageKind The value specific to the Page Kind information.
         * @param pageFunction The type of function associated with this screen within this subject area (e.g. Payment, Pay Bill)
         * @param pageSubfunction The sub-type of the page function where applicable (e.g. One-Time Payment)
         * @param pageName The screen named based on the page function.
         * @param type The type of event that was clicked
         * @param title The title associated with the link event
         * @param merchantId sub-client ID for the merchant
         * @param internalStatus from bank status
         * @param externalStatus from merchant status
         * @param transactionAmount The amount involved in the transaction
         * @param confirmationNumber The accountNumber for who the transaction is made
         */
        fun tealiumClickEvent(
            eventTime: String,
            deviceId: String,
            pageKind: String,
            pageFunction: String,
            pageSubfunction: String,
            pageName: String,
            type: String,
            title: String,
            merchantId: String,
            internalStatus: String,
            externalStatus: String,
            transactionAmount: String,
            confirmationNumber: String
        ) {
            // The same gate applies: with the flag false, the click event is dropped.
            if (isTealiumInitialized) {

                val data = LinkedHashMap<String, Any>()

                // The click map holds 13 entries and leaves out the app, device-detail, locale and
                // session keys that the launch, push and view events carry.
                data[EVENT_TIME_LOG] = eventTime
                data[DEVICE_ID_LOG] = deviceId
                data[PAGE_KIND_LOG] = pageKind
                data[PAGE_FUNCTION_LOG] = pageFunction
                data[PAGE_SUBFUNCTION_LOG] = pageSubfunction
                data[PAGE_NAME_LOG] = pageName
                data[TYPE_LOG] = type
                data[TITLE_LOG] = title
                // merchantId is stored under the same m_id key that the push and view events fill
                // from mId, so both methods report it as one field.
                data[M_ID_LOG] = merchantId
                data[INTERNAL_STATUS_LOG] = internalStatus
                data[EXTERNAL_STATUS_LOG] = externalStatus
                data[TRANSACTION_AMOUNT_LOG] = transactionAmount
                data[CONFIRMATION_NUMBER_LOG] = confirmationNumber

                runBlocking{
                    withContext(Dispatchers.IO) {
                        // Clicks go through trackClickEvent with their own event name, while
                        // launch, push and view events all share trackViewEvent.
                        TealiumServicing.trackClickEvent("clickTracking", data)
                    }
                }
            }
        }
    }

}
