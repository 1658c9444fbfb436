/*
 * Mutable bean filled through setters and sent as the JSON body of
 * SynchronyCoreClient.forgotUNValidateAnswer. Each JSON key comes from the SerializedName value,
 * so renaming a Java field leaves the wire format unchanged, while editing an annotation value
 * changes what the server receives.
 */
package com.welronor.synchronysdk.forgotcredentials.forgotusername.easquestion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.Header;
import com.welronor.synchronysdk.models.common.SecurityAnswer;

/**
 * The answer to the security question of a forgot-username session.
 */
public class ValidateSecurityQuestionRequest {
    /**
     * All five fields start null, and nothing here checks that they are set before the request is
     * sent.
     */
    @SerializedName("header") @Expose private Header header;
    @SerializedName("accountNumber") @Expose private String accountNumber;
    @SerializedName("sessionId") @Expose private String sessionId;
    @SerializedName("easTransId") @Expose private String easTransId;
    @SerializedName("securityAnswer") @Expose private SecurityAnswer securityAnswer;

    /**
     * The accessors do no validation and store and return the given references as they are.
     */
    public Header getHeader() { return header; }
    public void setHeader(Header header) { this.header = header; }
    public String getAccountNumber() { return accountNumber; }
    public void setAccountNumber(String accountNumber) { this.accountNumber = accountNumber; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public String getEasTransId() { return easTransId; }
    public void setEasTransId(String easTransId) { this.easTransId = easTransId; }
    public SecurityAnswer getSecurityAnswer() { return securityAnswer; }
    public void setSecurityAnswer(SecurityAnswer securityAnswer) { this.securityAnswer = securityAnswer; }
}
