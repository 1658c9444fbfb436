package com.welronor.synchronysdk.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class AcctInfo.
 */
public class AcctInfo implements Parcelable {

    /** The phone numbers. */
    @Expose
    @SerializedName("phone_numbers")
    private List<String> phoneNumbers;

    /** The session_id */
    @Expose
    @SerializedName(value = "session_id")
    private String sessionId;

    /**
     * Gets the phone numbers.
     *
     * @return the phone numbers
     */
    public List<String> getPhoneNumbers() {
        // Returns the stored list itself, so changes made by the caller show through this object.
        return this.phoneNumbers;
    }

    /**
     * Sets the phone numbers.
     *
     * @param phoneNumbers the new phone numbers
     */
    public void setPhoneNumbers(final List<String> phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }

    /**
     * Gets the sessionId
     *
     * @return session ID
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Sets the sessionID
     *
     * @param sessionId the new session ID
     */
    public void setSessionId(final String sessionId) {
        this.sessionId = sessionId;
    }

    /*
     *
     * (non-Javadoc)
     *
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The session id is written before the list, and the Parcel constructor reads them back in
        // that order.
        dest.writeString(this.sessionId);
        dest.writeList(this.phoneNumbers);
    }

    /**
     * Instantiates a new account info.
     */
    public AcctInfo() {}

    /**
     * Parcelling part
     *
     * @param in the in
     */
    protected AcctInfo(Parcel in) {
        this.sessionId = in.readString();
        // readList fills an existing list, so one is created first. A null phoneNumbers list comes
        // back empty after parcelling.
        this.phoneNumbers = new ArrayList<>();
        // String's class loader is passed for the elements, which are plain Strings.
        in.readList(this.phoneNumbers, String.class.getClassLoader());
    }

    /** The Constant CREATOR. */
    public static final Parcelable.Creator<AcctInfo> CREATOR = new Parcelable.Creator<AcctInfo>() {

        @Override
        public AcctInfo createFromParcel(Parcel source) {
            return new AcctInfo(source);
        }

        @Override
        public AcctInfo[] newArray(int size) {
            return new AcctInfo[size];
        }
    };

}
