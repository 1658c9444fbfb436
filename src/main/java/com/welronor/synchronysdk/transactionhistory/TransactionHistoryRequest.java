/*
 * Holds the body of a transaction-history request as a plain Gson model: the common header, the
 * user and account, a sequence window, a billing cycle, a date range and a scope indicator. Every
 * value, including sequences and dates, is a String, so the caller chooses the text format;
 * nothing here parses, orders or validates it. Each accessor pair reads or writes one field
 * unchanged.
 */
package com.welronor.synchronysdk.transactionhistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.Header;

/**
 * Asks for one account's transactions in a date range and sequence window.
 */
public class TransactionHistoryRequest {
    @SerializedName("header") @Expose private Header header;
    @SerializedName("userName") @Expose private String userName;
    @SerializedName("accountAlias") @Expose private String accountAlias;
    /**
     * The begin and end sequences are independent strings; nothing checks that begin comes before
     * end or that either is numeric.
     */
    @SerializedName("beginSequence") @Expose private String beginSequence;
    @SerializedName("endSequence") @Expose private String endSequence;
    /**
     * Under Gson's default settings, any filter left null, such as billingCycle or the dates, is
     * omitted from the JSON body rather than sent as null.
     */
    @SerializedName("billingCycle") @Expose private String billingCycle;
    @SerializedName("startDate") @Expose private String startDate;
    @SerializedName("endDate") @Expose private String endDate;
    @SerializedName("scopeIndicator") @Expose private String scopeIndicator;

    public Header getHeader() { return header; }
    public void setHeader(Header header) { this.header = header; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getAccountAlias() { return accountAlias; }
    public void setAccountAlias(String accountAlias) { this.accountAlias = accountAlias; }
    public String getBeginSequence() { return beginSequence; }
    public void setBeginSequence(String beginSequence) { this.beginSequence = beginSequence; }
    public String getEndSequence() { return endSequence; }
    public void setEndSequence(String endSequence) { this.endSequence = endSequence; }
    public String getBillingCycle() { return billingCycle; }
    public void setBillingCycle(String billingCycle) { this.billingCycle = billingCycle; }
    public String getStartDate() { return startDate; }
    public void setStartDate(String startDate) { this.startDate = startDate; }
    public String getEndDate() { return endDate; }
    public void setEndDate(String endDate) { this.endDate = endDate; }
    public String getScopeIndicator() { return scopeIndicator; }
    public void setScopeIndicator(String scopeIndicator) { this.scopeIndicator = scopeIndicator; }
}
