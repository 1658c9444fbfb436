package com.welronor.synchronysdk.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * The Class AccountNotification.
 */
public class AccountNotification implements Parcelable {

    /** The notification. */
    @SerializedName("notification")
    @Expose
    private String notification;

    /** The description. */
    @SerializedName("description")
    @Expose
    private String description;

    /**
     * Gets the notification.
     * 
     * @return the notification
     */
    public String getNotification() {
        return this.notification;
    }

    /**
     * Sets the notification.
     * 
     * @param notification the new notification
     */
    public void setNotification(final String notification) {
        this.notification = notification;
    }

    /**
     * Gets the description.
     * 
     * @return the description
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * Sets the description.
     * 
     * @param description the new description
     */
    public void setDescription(final String description) {
        this.description = description;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used rather than instanceof, so a subclass instance never equals an
        // AccountNotification.
        if (o == null || getClass() != o.getClass()) return false;
        final AccountNotification that = (AccountNotification) o;
        return Objects.equals(notification, that.notification) && Objects.equals(description, that.description);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal objects keep equal hash codes.
        return Objects.hash(notification, description);
    }

    /*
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
        // Write order must match the reads in the Parcel constructor: notification, then
        // description. Null strings round-trip as null.
        dest.writeString(this.notification);
        dest.writeString(this.description);
    }

    /**
     * Instantiates a new account notification.
     */
    public AccountNotification() {}

    /**
     * Parcelling part
     * 
     * @param in the in
     */
    public AccountNotification(Parcel in) {
        // Reads must follow the write order in writeToParcel. Swapping them would silently
        // exchange the two fields.
        this.notification = in.readString();
        this.description = in.readString();
    }

    /** The Constant CREATOR. */
    public static final Parcelable.Creator<AccountNotification> CREATOR = new Parcelable.Creator<AccountNotification>() {

        @Override
        public AccountNotification createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which is public in this class.
            return new AccountNotification(source);
        }

        @Override
        public AccountNotification[] newArray(int size) {
            return new AccountNotification[size];
        }
    };

}
