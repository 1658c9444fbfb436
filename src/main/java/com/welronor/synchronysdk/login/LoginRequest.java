/*
 * Holds the body of a password-grant sign-in as a plain Gson model: the client credentials, grant
 * type and scope, the user's name and password, plus the common header and iovation blocks. Each
 * @SerializedName repeats its field's name, so the JSON keys match the Java names exactly. Every
 * setter stores its argument unchanged and every getter returns it, and nothing here checks for
 * null or fills in defaults.
 */
package com.welronor.synchronysdk.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.Header;
import com.welronor.synchronysdk.models.common.Iovation;

/**
 * Username/password sign-in (password grant); the password is already encrypted by Syf.encryptField.
 */
public class LoginRequest {
    /**
     * header and iovation serialize as nested JSON objects; under Gson's default settings, any
     * field left null is omitted from the body.
     */
    @SerializedName("header") @Expose private Header header;
    @SerializedName("clientId") @Expose private String clientId;
    @SerializedName("clientSecret") @Expose private String clientSecret;
    @SerializedName("grantType") @Expose private String grantType;
    @SerializedName("iovation") @Expose private Iovation iovation;
    @SerializedName("scope") @Expose private String scope;
    @SerializedName("userName") @Expose private String userName;
    @SerializedName("password") @Expose private String password;

    public Header getHeader() { return header; }
    public void setHeader(Header header) { this.header = header; }
    public String getClientId() { return clientId; }
    public void setClientId(String clientId) { this.clientId = clientId; }
    public String getClientSecret() { return clientSecret; }
    public void setClientSecret(String clientSecret) { this.clientSecret = clientSecret; }
    public String getGrantType() { return grantType; }
    public void setGrantType(String grantType) { this.grantType = grantType; }
    public Iovation getIovation() { return iovation; }
    public void setIovation(Iovation iovation) { this.iovation = iovation; }
    public String getScope() { return scope; }
    public void setScope(String scope) { this.scope = scope; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
}
