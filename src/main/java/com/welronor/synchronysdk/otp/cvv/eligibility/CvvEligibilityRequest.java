/*
 * Bundles a header, an Iovation object and an account code for a CVV eligibility request,
 * serialized to JSON under header, iovation and account_code. It also implements Parcelable:
 * writeToParcel emits the three values in a fixed order and CREATOR rebuilds an instance through
 * the private Parcel constructor, which must read them back in that same order.
 */
package com.welronor.synchronysdk.otp.cvv.eligibility;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.Header;
import com.welronor.synchronysdk.models.common.Iovation;

public class CvvEligibilityRequest implements Parcelable {
    @Expose
    @SerializedName("header")
    private Header header;
    @Expose
    @SerializedName("iovation")
    private Iovation iovation;
    @Expose
    @SerializedName("account_code")
    private String accountCode;

    public String getAccountCode() {
        return this.accountCode;
    }

    public Header getHeader() {
        return this.header;
    }

    public Iovation getIovation() {
        return this.iovation;
    }

    public void setAccountCode(final String accountCode) {
        this.accountCode = accountCode;
    }

    public void setHeader(final Header header) {
        this.header = header;
    }

    public void setIovation(final Iovation iovation) {
        this.iovation = iovation;
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // writeValue tags each value with its type, so nulls survive the round trip, but Header
        // and Iovation must be types Parcel can marshal or this throws at runtime.
        dest.writeValue(this.header);
        dest.writeValue(this.iovation);
        dest.writeValue(this.accountCode);
    }

    public CvvEligibilityRequest() {
    }

    /**
     * Package-private, so only code in this package can build a filled instance in one call.
     */
    CvvEligibilityRequest(final Header header, final Iovation iovation, final String accountCode) {
        this.header = header;
        this.iovation = iovation;
        this.accountCode = accountCode;
    }

    private CvvEligibilityRequest(final Parcel in) {
        // Reads in the order writeToParcel wrote; swapping these lines would cast a value to the
        // wrong type and fail.
        this.header = (Header)in.readValue(Header.class.getClassLoader());
        this.iovation = (Iovation)in.readValue(Iovation.class.getClassLoader());
        this.accountCode = (String)in.readValue(String.class.getClassLoader());
    }

    public static final Parcelable.Creator<CvvEligibilityRequest> CREATOR = new Parcelable.Creator<CvvEligibilityRequest>() {
        @Override
        public CvvEligibilityRequest createFromParcel(final Parcel source) {
            return new CvvEligibilityRequest(source);
        }

        @Override
        public CvvEligibilityRequest[] newArray(final int size) {
            return new CvvEligibilityRequest[size];
        }
    };
}
