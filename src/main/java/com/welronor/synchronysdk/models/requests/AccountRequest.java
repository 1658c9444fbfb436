/*
 * Models an account request body of a header, a username and an account alias, which Gson maps to
 * the JSON keys header, username and account_alias. Callers fill it through the three-argument
 * constructor or the setters, and prettyPrint turns the current state into indented JSON.
 */
package com.welronor.synchronysdk.models.requests;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welronor.synchronysdk.models.common.Header;

@Instrumented
public class AccountRequest {
    @Expose
    @SerializedName("header")
    private Header header;

    @Expose
    @SerializedName("username")
    private String username;

    @Expose
    @SerializedName("account_alias")
    private String accountAlias;


    /**
     * Leaves all three fields null until the setters run.
     */
    public AccountRequest() {
    }

    public String getAccountAlias() {
        return this.accountAlias;
    }

    public Header getHeader() {
        return this.header;
    }

    public String getUsername() {
        return this.username;
    }

    public String prettyPrint() {
        // serializeNulls keeps unset fields in the output as JSON null, and because this builder
        // does not restrict output to @Expose fields, every field is written.
        Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
        return gson == null ? gson.toJson(this) : GsonInstrumentation.toJson(gson, this);
    }

    public void setAccountAlias(final String accountAlias) {
        this.accountAlias = accountAlias;
    }

    public void setHeader(final Header header) {
        this.header = header;
    }

    public void setUsername(final String username) {
        this.username = username;
    }

    public AccountRequest(final Header header, final String username, final String accountAlias) {
        this.header = header;
        this.username = username;
        this.accountAlias = accountAlias;
    }
}
