/*
 * Bundles a header, Iovation object, account alias, CVV and account code for a CVV verification
 * request, mapped to JSON through Gson annotations. The same five values travel through an Android
 * Parcel: writeToParcel writes them in a fixed order, and the protected Parcel constructor,
 * reached through CREATOR, reads them back in that order.
 */
package com.welronor.synchronysdk.otp.cvv.override;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.Header;
import com.welronor.synchronysdk.models.common.Iovation;

/**
 * POJO for CVV Verification Request data to be serialized.
 *
 */
public class VerifyCvvRequest implements Parcelable {
    @Expose
    @SerializedName("header")
    private Header header;
    @Expose
    @SerializedName("iovation")
    private Iovation iovation;
    @Expose
    @SerializedName("account_alias")
    private String accountAlias;
    @Expose
    @SerializedName("cvv")
    private String cvv;
    @Expose
    @SerializedName("account_code")
    private String accountCode;

    /**
     * Field order must match writeToParcel exactly: header, iovation, accountAlias, cvv,
     * accountCode; the three String reads would accept each other's values without error, so a
     * misordering among them would go unnoticed.
     */
    protected VerifyCvvRequest(Parcel in) {
        header = (Header) in.readValue(Header.class.getClassLoader());
        iovation = (Iovation) in.readValue(Iovation.class.getClassLoader());
        accountAlias = (String) in.readValue(String.class.getClassLoader());
        cvv = (String) in.readValue(String.class.getClassLoader());
        accountCode = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Android uses this static field to rebuild instances from a Parcel; newArray only allocates
     * an array of nulls of the given size.
     */
    public static final Creator<VerifyCvvRequest> CREATOR = new Creator<VerifyCvvRequest>() {
        @Override
        public VerifyCvvRequest createFromParcel(Parcel in) {
            return new VerifyCvvRequest(in);
        }

        @Override
        public VerifyCvvRequest[] newArray(int size) {
            return new VerifyCvvRequest[size];
        }
    };

    public String getAccountAlias() {
        return this.accountAlias;
    }

    public String getAccountCode() {
        return this.accountCode;
    }

    public String getCvv() {
        return this.cvv;
    }

    public Header getHeader() {
        return this.header;
    }

    public Iovation getIovation() {
        return this.iovation;
    }

    public void setAccountAlias(final String accountAlias) {
        this.accountAlias = accountAlias;
    }

    public void setAccountCode(final String accountCode) {
        this.accountCode = accountCode;
    }

    public void setCvv(final String cvv) {
        this.cvv = cvv;
    }

    public void setHeader(final Header header) {
        this.header = header;
    }

    public void setIovation(final Iovation iovation) {
        this.iovation = iovation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records each value's type so a null field reads back as null; Header and
        // Iovation need a type Parcel can marshal or this call throws.
        dest.writeValue(this.header);
        dest.writeValue(this.iovation);
        dest.writeValue(this.accountAlias);
        dest.writeValue(this.cvv);
        dest.writeValue(this.accountCode);
    }

    /**
     * Leaves all five fields null until the setters run.
     */
    public VerifyCvvRequest() {
    }

    /**
     * Package-private, so only code in this package can build a filled instance in one call; the
     * three Strings are taken in the order alias, cvv, account code.
     */
    VerifyCvvRequest(final Header header, final Iovation iovation, final String accountAlias, final String cvv, final String accountCode) {
        this.header = header;
        this.iovation = iovation;
        this.accountAlias = accountAlias;
        this.cvv = cvv;
        this.accountCode = accountCode;
    }
}
