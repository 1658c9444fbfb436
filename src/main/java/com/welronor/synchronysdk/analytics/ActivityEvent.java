/*
 * Holds one tracked user-activity record: page and element details, an error message, attribution,
 * merchant and transaction values, and the account and device data captured with it. Instances
 * come only from the nested Builder, whose chained setters fill values that the private
 * constructor copies in one step. Most account and device getters store nothing themselves but
 * delegate to the held AccountData or DeviceData, returning null when that object is absent, so
 * callers get flat access to nested data. Three getters fall back to an empty string instead of
 * null.
 */
package com.welronor.synchronysdk.analytics;

import com.welronor.synchronysdk.models.common.AccountDetails;
import com.welronor.synchronysdk.utils.DateUtils;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/**
 * The user activity events that should be tracked
 */

public class ActivityEvent {

    private Date date ;
    private int sequenceNumber ;
    private String pageKind ;
    private String pageFunction ;
    private String pageSubFunction ;
    private String pageName ;
    private String errorMessage ;
    private String attribution ;
    private String elementType ;
    private String elementTitle ;

    private AccountData accountData ;
    private String sessionId ;
    private DeviceData deviceData ;
    private String merchantId ;
    private String transactionAmount ;
    private String confirmationNumber ;

    public String getAccountAlias() {
        return this.accountData !=null ?this.accountData.getAccountAlias() : null;
    }

    public AccountData getAccountData() {
        return this.accountData;
    }

    public AccountDetails getAccountDetails() {
        return this.accountData !=null ?this.accountData.getAccountDetails() : null;
    }

    public String getAccountNumber() {
        // Returns the shared AccountData.accountNumber constant, not a per-account value, so the
        // result is the empty string when account data is present and null otherwise.
        return this.accountData !=null ? AccountData.accountNumber : null;
    }

    public String getAccountType() {
        return this.accountData !=null ? this.accountData.getAccountType() : null;
    }

    public String getAppName() {
        return this.deviceData != null ? this.deviceData.getAppName() : null;
    }

    public String getAppStore() {
        return this.deviceData != null ? this.deviceData.getAppStore() : null;
    }

    public String getAppType() {
        return this.deviceData != null ? this.deviceData.getAppType() : null;
    }

    public String getAppVersion() {
        return this.deviceData != null ? this.deviceData.getAppVersion() : null;
    }

    public String getAttribution() {
        return this.attribution;
    }

    public String getClientName() {
            // Same value as getProgramName, including null when no account data is set.
            return getProgramName();
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public Date getDate() {
        return this.date;
    }

    public String getDeviceCountry() {
            return this.deviceData != null ? this.deviceData.getDeviceCountry() : null;
    }

    public DeviceData getDeviceData() {
        return deviceData;
    }

    public String getDeviceIP() {
        return this.deviceData != null ? this.deviceData.getDeviceIP() : null;
    }

    public String getDeviceIdentifier() {
        return this.deviceData !=null ? this.deviceData.getDeviceIdentifier() : null;
    }

    public String getDeviceLanguage() {
        return this.deviceData !=null ? this.deviceData.getDeviceLanguage() : null;
    }

    public String getDeviceType() {
        return this.deviceData != null ? this.deviceData.getDeviceType() : null;
    }

    public String getElementTitle() {
        return elementTitle;
    }

    public String getElementType() {
        return elementType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }


    /**
     * Unlike the other account getters, this gives an empty string rather than null when there are
     * no account details; otherwise it passes through whatever AccountDetails reports.
     */
    public String getExternalStatus(){
        String returnString = "";
        AccountDetails accountDetails = getAccountDetails();
        if (accountDetails != null){
            returnString = accountDetails.getExternalStatus();
        }
        return returnString;
    }
    /**
     * Uses the same empty-string fallback as getExternalStatus.
     */
    public String getInternalStatus(){
        String returnString = "";
        AccountDetails accountDetails = getAccountDetails();
        if (accountDetails != null){
            returnString = accountDetails.getInternalStatus();
        }
        return returnString;
    }




    /**
     * StringUtils.isEmpty treats both null and "" as empty, so a merchantId of null comes back as
     * "" and this getter never returns null.
     */
    public String getMerchantIdentifier() {
        if(StringUtils.isEmpty(merchantId)){
            return "" ;
        }
        return merchantId;
    }

    public String getOperatingSystem() {
        return this.deviceData !=null ? this.deviceData.getOperatingSystem() : null;
    }

    public String getOperatingSystemVersion() {
        return this.deviceData !=null ? this.deviceData.getOperatingSystemVersion() : null;
    }


    public String getPageFunction() {
        return this.pageFunction;
    }

    public String getPageKind() {
        return this.pageKind;
    }

    public String getPageName() {
        return this.pageName;
    }

    public String getPageSubFunction() {
        return this.pageSubFunction;
    }

    public String getProgramName() {
        return this.accountData != null ? this.accountData.getProgramName() : null;
    }

    /**
     * Stays 0 when the builder never set a value.
     */
    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public String getUserProfileId() {
        // Reads the public field directly; the value is whatever the AccountData builder received,
        // which may be null.
        return this.accountData != null ? this.accountData.userProfileId : null;
    }

    public String getUsername() {
        return this.accountData != null ?this.accountData.getUsername() : null;
    }

    @Override
    public String toString() {
        // merchantId, transactionAmount and confirmationNumber are left out of this text, and the
        // account and device objects are printed through their own toString.
        return "ActivityEvent{date=" + this.date + ", sequenceNumber=" + Integer.toString(this.sequenceNumber) + ", pageKind='" + this.pageKind + '\'' + ", pageFunction='" + this.pageFunction + '\'' + ", pageSubFunction='" + this.pageSubFunction + '\'' + ", pageName='" + this.pageName + '\'' + ", errorMessage='" + this.errorMessage + '\'' + ", attribution='" + this.attribution + '\'' + ", elementType='" + this.elementType + '\'' + ", elementTitle='" + this.elementTitle + '\'' + ", accountData=" + this.accountData + ", sessionId='" + this.sessionId + '\'' + ", deviceData=" + this.deviceData + '}';
    }

    /**
     * Each value is copied once, so changing the builder after build() does not alter an event
     * that was already built.
     */
    private ActivityEvent(Builder builder) {
        this.date = builder.date;
        this.sessionId = builder.sessionId;
        this.deviceData = builder.deviceData;
        this.accountData = builder.accountData;
        this.pageKind = builder.pageKind;
        this.pageFunction = builder.pageFunction;
        this.pageSubFunction = builder.pageSubFunction;
        this.pageName = builder.pageName;
        this.errorMessage = builder.errorMessage;
        this.attribution = builder.attribution;
        this.elementType = builder.elementType;
        this.elementTitle = builder.elementTitle;
        this.sequenceNumber = builder.sequenceNumber;
        this.merchantId = builder.merchantId;
        this.transactionAmount = builder.transactionAmount;
        this.confirmationNumber = builder.confirmationNumber;
    }

    public static class Builder {
        /**
         * Set when the Builder is constructed, so a later build() still carries the Builder's
         * creation time unless date() overrides it.
         */
        private Date date = DateUtils.now();
        private int sequenceNumber;
        private String pageKind;
        private String pageFunction;
        private String pageSubFunction;
        private String pageName;
        private String errorMessage;
        private String attribution;
        private String elementType;
        private String elementTitle;
        private AccountData accountData;
        private String sessionId;
        private DeviceData deviceData;
        private String merchantId;
        private String transactionAmount;
        private String confirmationNumber;

        public Builder() {
        }

        /**
         * Can be called more than once; each call makes a separate event from the builder's
         * current values.
         */
        public ActivityEvent build() {
            return new ActivityEvent(this);
        }

        /**
         * Each setter returns this so calls can chain; setting a field twice keeps the last value.
         */
        public Builder date(Date date) {
            this.date = date;
            return this;
        }

        public Builder sequenceNumber(int sequenceNumber) {
            this.sequenceNumber = sequenceNumber;
            return this;
        }

        public ActivityEvent.Builder pageKind(String pageKind) {
            this.pageKind = pageKind;
            return this;
        }

        public ActivityEvent.Builder pageFunction(String pageFunction) {
            this.pageFunction = pageFunction;
            return this;
        }

        public ActivityEvent.Builder pageSubFunction(String pageSubFunction) {
            this.pageSubFunction = pageSubFunction;
            return this;
        }

        public ActivityEvent.Builder pageName(String pageName) {
            this.pageName = pageName;
            return this;
        }

        public ActivityEvent.Builder errorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
            return this;
        }

        public ActivityEvent.Builder attribution(String attribution) {
            this.attribution = attribution;
            return this;
        }

        public ActivityEvent.Builder elementType(String elementType) {
            this.elementType = elementType;
            return this;
        }

        public ActivityEvent.Builder elementTitle(String elementTitle) {
            this.elementTitle = elementTitle;
            return this;
        }

        public ActivityEvent.Builder accountData(AccountData accountData) {
            this.accountData = accountData;
            return this;
        }

        public ActivityEvent.Builder sessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public ActivityEvent.Builder deviceData(DeviceData deviceData) {
            this.deviceData = deviceData;
            return this;
        }

        public ActivityEvent.Builder merchantId(String merchantId) {
            this.merchantId = merchantId;
            return this;
        }

        public ActivityEvent.Builder transactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
            return this;
        }

        public ActivityEvent.Builder confirmationNumber(String confirmationNumber) {
            this.confirmationNumber = confirmationNumber;
            return this;
        }
    }
}
