/*
 * Error body for digital card calls: the base status fields plus an optional account-info block
 * that Gson reads from the JSON "otp" key.
 */
package com.welronor.synchronysdk.digitalcard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.AcctInfo;
import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.models.common.Status;

public class DigitalCardErrorResponse extends BaseSyfResponse {
    @Expose
    @SerializedName("otp")
    private AcctInfo otpInfo;

    /**
     * No-argument form gives Gson an instance to fill; otpInfo stays null when the key is absent.
     */
    public DigitalCardErrorResponse() {

    }

    public AcctInfo getOtpInfo() {
        return otpInfo;
    }

    public void setOtpInfo(AcctInfo otpInfo) {
        this.otpInfo = otpInfo;
    }

    public DigitalCardErrorResponse(Status status) {
        super(status);
    }
}
