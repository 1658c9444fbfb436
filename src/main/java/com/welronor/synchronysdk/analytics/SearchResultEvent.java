/*
 * Holds one search-tracking analytics record as a set of values fixed at construction, with no
 * setters. A caller fills the nested Builder through one of its two constructors and calls
 * build(), which copies every Builder field into the event by reference. Most getters return a
 * stored field directly. The rest read through the DeviceData or AccountData held on the event and
 * return null when that holder is null. Of the two Builder constructors, only the one without a
 * date parameter stamps the time itself, and only that one accepts a merchant identifier.
 */
package com.welronor.synchronysdk.analytics;

import com.welronor.synchronysdk.models.common.AccountDetails;
import com.welronor.synchronysdk.utils.DateUtils;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class SearchResultEvent {

    /**
     * Set either by the caller or by DateUtils.now() when the Builder is constructed, so events
     * built twice from one Builder hold the same Date object rather than two separate times.
     */
    private Date date;
    private String sessionId;
    /**
     * Source for the app and device getters; it may be null, in which case each of those getters
     * returns null.
     */
    private DeviceData deviceData;
    /**
     * Source for the account getters; it may be null, which makes each account-derived getter
     * return null instead of throwing.
     */
    private AccountData accountData;
    /**
     * Stays null for events from the explicit-date Builder constructor, because only the other
     * constructor assigns it.
     */
    private String merchantId;
    private String pageKind;
    private String pageFunction;
    private String pageSubFunction;
    private String pageName;
    private String errorMessage;
    private String attribution;
    private String searchType;
    private String searchTerm;
    private String searchLocation;
    private String profession;
    private String refineFilter1;
    private String refineFilter2;
    /**
     * Boxed so that an absent radius or result count can be null; the getters hand the value back
     * unchanged, and unboxing it without a null check would throw NullPointerException.
     */
    private Integer searchRadiusMiles;
    private Integer numberOfResults;
    /**
     * Primitive, so it is never null; it holds whatever int the Builder was given, including zero
     * or a negative value, since no range is checked.
     */
    private int sequenceNumber;

    /**
     * Copies each Builder field one by one with no validation. A new field must be added to the
     * Builder, to both Builder constructors and here, or it silently stays at its default value.
     */
    public SearchResultEvent(Builder builder) {
        date = builder.date;
        sessionId = builder.sessionId;
        deviceData = builder.deviceData;
        accountData = builder.accountData;
        merchantId = builder.merchantId;
        pageKind = builder.pageKind;
        pageFunction = builder.pageFunction;
        pageSubFunction = builder.pageSubFunction;
        pageName = builder.pageName;
        errorMessage = builder.errorMessage;
        attribution = builder.attribution;
        searchType = builder.searchType;
        searchTerm = builder.searchTerm;
        searchLocation = builder.searchLocation;
        profession = builder.profession;
        refineFilter1 = builder.refineFilter1;
        refineFilter2 = builder.refineFilter2;
        searchRadiusMiles = builder.searchRadiusMiles;
        numberOfResults = builder.numberOfResults;
        sequenceNumber = builder.sequenceNumber;
    }

    /**
     * Same pattern as the other account getters: delegate to accountData and return null when it
     * is absent, so a null result cannot tell a missing holder from a null value inside it.
     */
    public String getAccountAlias() {
        if (accountData != null) {
            return accountData.getAccountAlias();
        }

        return null;
    }

    /**
     * Returns the held reference itself, the same object that the delegating account getters read
     * from.
     */
    public AccountData getAccountData() {
        return accountData;
    }

    public AccountDetails getAccountDetails() {
        if (accountData != null) {
            return accountData.getAccountDetails();
        }

        return null;
    }

    /**
     * Never reads anything from accountData: it yields an empty string whenever accountData is set
     * and null otherwise, so the result only signals whether account data exists.
     */
    public String getAccountNumber() {
        if (accountData != null) {
            return "";
        }

        return null;
    }

    public String getAccountType() {
        if (accountData != null) {
            return accountData.getAccountType();
        }

        return null;
    }

    /**
     * Every device getter follows one rule: null when deviceData is null, otherwise the matching
     * DeviceData value. For example, an event built with deviceData null gives null for app name,
     * OS and IP alike.
     */
    public String getAppName() {
        if (deviceData != null) {
            return deviceData.getAppName();
        }

        return null;
    }

    public String getAppStore() {
        if (deviceData != null) {
            return deviceData.getAppStore();
        }

        return null;
    }

    public String getAppType() {
        if (deviceData != null) {
            return deviceData.getAppType();
        }

        return null;
    }

    public String getAppVersion() {
        if (deviceData != null) {
            return deviceData.getAppVersion();
        }

        return null;
    }

    public String getAttribution() {
        return attribution;
    }

    /**
     * Reports the program name under another label; it is null exactly when getProgramName() is
     * null.
     */
    public String getClientName() {
        return getProgramName();
    }

    public Date getDate() {
        return date;
    }

    public String getDeviceCountry() {
        if (deviceData != null) {
            return deviceData.getDeviceCountry();
        }

        return null;
    }

    public DeviceData getDeviceData() {
        return deviceData;
    }

    public String getDeviceIP() {
        if (deviceData != null) {
            return deviceData.getDeviceIP();
        }

        return null;
    }

    public String getDeviceIdentifier() {
        if (deviceData != null) {
            return deviceData.getDeviceIdentifier();
        }

        return null;
    }

    public String getDeviceLanguage() {
        if (deviceData != null) {
            return deviceData.getDeviceLanguage();
        }

        return null;
    }

    public String getDeviceType() {
        if (deviceData != null) {
            return deviceData.getDeviceType();
        }

        return null;
    }

    /**
     * Always null, because the event has no element field; getElementType() behaves the same way.
     */
    public String getElementTitle() {
        return null;
    }

    public String getElementType() {
        return null;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getMerchantIdentifier() {
        // merchantId is returned only when StringUtils.isEmpty(merchantId) is false; otherwise null is
        // returned.
        if (!StringUtils.isEmpty(merchantId)) {
            return merchantId;
        }

        return null;
    }

    public Integer getNumberOfResults() {
        return numberOfResults;
    }

    public String getOperatingSystem() {
        if (deviceData != null) {
            return deviceData.getOperatingSystem();
        }

        return null;
    }

    public String getOperatingSystemVersion() {
        if (deviceData != null) {
            return deviceData.getOperatingSystemVersion();
        }

        return null;
    }

    public String getPageFunction() {
        return pageFunction;
    }

    public String getPageKind() {
        return pageKind;
    }

    public String getPageName() {
        return pageName;
    }

    public String getPageSubFunction() {
        return pageSubFunction;
    }

    public String getProfession() {
        return profession;
    }

    /**
     * Also backs getClientName(), so both results change together if this lookup changes.
     */
    public String getProgramName() {
        if (accountData != null) {
            return accountData.getProgramName();
        }

        return null;
    }

    public String getRefineFilter1() {
        return refineFilter1;
    }

    public String getRefineFilter2() {
        return refineFilter2;
    }

    public String getSearchLocation() {
        return searchLocation;
    }

    public Integer getSearchRadiusMiles() {
        return searchRadiusMiles;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public String getSearchType() {
        return searchType;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Reads the userProfileId field of AccountData directly instead of through a getter, unlike
     * the other account getters.
     */
    public String getUserProfileId() {
        if (accountData != null) {
            return accountData.userProfileId;
        }

        return null;
    }

    public String getUsername() {
        if (accountData != null) {
            return accountData.getUsername();
        }

        return null;
    }

    /**
     * Builder to simplify the process of creating a SearchResultEvent.
     */
    public static class Builder {

        /**
         * Mirrors the event's fields one to one. With no setters, the constructors are the only
         * way to set them, and build() reads them all.
         */
        private Date date;
        private String sessionId;
        private DeviceData deviceData;
        private AccountData accountData;
        private String pageKind;
        private String pageFunction;
        private String pageSubFunction;
        private String pageName;
        private String errorMessage;
        private String attribution;
        private String merchantId;
        private String searchType;
        private String searchTerm;
        private String searchLocation;
        private String profession;
        private String refineFilter1;
        private String refineFilter2;
        private Integer searchRadiusMiles;
        private Integer numberOfResults;
        private int sequenceNumber;

        /**
         * Builder with an explicit event date and no merchant identifier.
         */
        public Builder(Date date, String sessionId, DeviceData deviceData, AccountData accountData,
                       String pageKind, String pageFunction, String pageSubFunction, String pageName,
                       String errorMessage, String attribution, String searchType,
                       String searchTerm, String searchLocation, String profession, String refineFilter1,
                       String refineFilter2, Integer searchRadiusMiles, Integer numberOfResults,
                       int sequenceNumber) {

            // Takes the date as given, null included, and leaves merchantId null because this
            // constructor has no such parameter.
            this.date = date;
            this.sessionId = sessionId;
            this.deviceData = deviceData;
            this.accountData = accountData;
            this.pageKind = pageKind;
            this.pageFunction = pageFunction;
            this.pageSubFunction = pageSubFunction;
            this.pageName = pageName;
            this.errorMessage = errorMessage;
            this.attribution = attribution;
            this.searchType = searchType;
            this.searchTerm = searchTerm;
            this.searchLocation = searchLocation;
            this.profession = profession;
            this.refineFilter1 = refineFilter1;
            this.refineFilter2 = refineFilter2;
            this.searchRadiusMiles = searchRadiusMiles;
            this.numberOfResults = numberOfResults;
            this.sequenceNumber = sequenceNumber;
        }

        /**
         * Builder to simplify the process of creating a SearchResultEvent. The event date is set to now.
         *
         * @param sessionId Session identifier.
         * @param deviceData Device information.
         * @param accountData Account information.
         * @param pageKind
         * @param pageFunction
         * @param pageSubFunction
         * @param pageName
         * @param errorMessage
         * @param attribution
         * @param searchType
         * @param searchTerm
         * @param searchLocation
         * @param profession
         * @param refineFilter1
         * @param refineFilter2
         * @param searchRadiusMiles
         * @param numberOfResults
         * @param sequenceNumber
         * @param merchantId
         */
        public Builder(String sessionId, DeviceData deviceData, AccountData accountData,
                       String pageKind, String pageFunction, String pageSubFunction, String pageName,
                       String errorMessage, String attribution, String searchType,
                       String searchTerm, String searchLocation, String profession, String refineFilter1,
                       String refineFilter2, Integer searchRadiusMiles, Integer numberOfResults,
                       int sequenceNumber, String merchantId) {

            // Captures the time when the Builder is created, not when build() runs, so any delay
            // between the two is not reflected in the event date.
            date = DateUtils.now();
            this.sessionId = sessionId;
            this.deviceData = deviceData;
            this.accountData = accountData;
            this.pageKind = pageKind;
            this.pageFunction = pageFunction;
            this.pageSubFunction = pageSubFunction;
            this.pageName = pageName;
            this.errorMessage = errorMessage;
            this.attribution = attribution;
            // The only place merchantId is assigned; it is the last parameter, after
            // sequenceNumber.
            this.merchantId = merchantId;
            this.searchType = searchType;
            this.searchTerm = searchTerm;
            this.searchLocation = searchLocation;
            this.profession = profession;
            this.refineFilter1 = refineFilter1;
            this.refineFilter2 = refineFilter2;
            this.searchRadiusMiles = searchRadiusMiles;
            this.numberOfResults = numberOfResults;
            this.sequenceNumber = sequenceNumber;
        }

        /**
         * Create SearchResultEvent using the configuration of this Builder.
         *
         * @return The built object.
         */
        public SearchResultEvent build() {
            // Each call makes a new event from the current fields. The Builder is not reset, so
            // repeated calls give events holding the same Date, DeviceData and AccountData
            // objects.
            return new SearchResultEvent(this);
        }

    }

}
