/*
 * Reads the cvv_flag field of a CVV eligibility response and exposes it as a boolean.
 */
package com.welronor.synchronysdk.otp.cvv.eligibility;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.BaseSyfResponse;

/**
 * POJO for CVV Eligibility Response data to be deserialized.
 *
 */
public class CvvEligibilityResponse extends BaseSyfResponse {
    @Expose
    @SerializedName("cvv_flag")
    private String cvvFlag;

    /**
     * Only the exact string Y gives true; null, N, lowercase y or anything else gives false.
     */
    public boolean getCvvFlag() {
        return "Y".equals(this.cvvFlag);
    }

    public void setCvvFlag(String cvvFlag) {
        this.cvvFlag = cvvFlag;
    }

    /**
     * Writes Y or N so the boolean getter reads back the same value.
     */
    public void setCvvFlag(boolean cvvFlag) {
        this.cvvFlag = cvvFlag ? "Y" : "N";
    }
}
