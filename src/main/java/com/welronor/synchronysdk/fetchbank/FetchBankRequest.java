/*
 * Gson request body whose two fields are serialized as header and username; callers fill it
 * through setters because it has only the default constructor.
 */
package com.welronor.synchronysdk.fetchbank;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.Header;

/**
 * Asks for the bank accounts saved for the user.
 */
public class FetchBankRequest {
    @SerializedName("header") @Expose private Header header;
    @SerializedName("username") @Expose private String username;

    public Header getHeader() { return header; }
    public void setHeader(Header header) { this.header = header; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
}
