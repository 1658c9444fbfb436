package com.welronor.synchronysdk.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Base class for response objects, holding the {@link #status} response header.
 */
@Instrumented
public class BaseSyfResponse implements Parcelable {

    /**
     * Null when the JSON has no "status" key. Callers reading the response code must check it
     * first.
     */
    @SerializedName("status")
    @Expose
    private Status status;

    /**
     * Gets status response header.
     * <br>
     * If this variable is <code>null</code>, there was no status variable to send back.
     * 
     * @return status variable
     */
    public Status getStatus() {
        return this.status;
    }

    /**
     * Sets the status of this response.
     * 
     * @param status the new status
     */
    public void setStatus(final Status status) {
        this.status = status;
    }

    /**
     * Instantiates a new base response.
     *
     * @param status the status
     */
    public BaseSyfResponse(Status status) {
        // Used to build error responses around an existing Status.
        this.status = status;
    }

    public BaseSyfResponse() {}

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
        // Subclasses call this first and read status first in their Parcel constructors, so status
        // always takes the first parcel slot.
        dest.writeValue(this.status);
    }

    /**
     * Parcelling constructor
     * 
     * @param in the parcel to read from
     */
    public BaseSyfResponse(Parcel in) {
        // getClass() is the subclass when a subclass is parcelled, so that class's loader resolves
        // Status.
        this.status = (Status) in.readValue(getClass().getClassLoader());
    }

    /** The Constant CREATOR. */
    public static final Parcelable.Creator<BaseSyfResponse> CREATOR = new Parcelable.Creator<BaseSyfResponse>() {
        @Override
        public BaseSyfResponse createFromParcel(Parcel in) {
            return new BaseSyfResponse(in);
        }

        @Override
        public BaseSyfResponse[] newArray(int size) {
            return new BaseSyfResponse[size];
        }
    };

    /**
     * Gets the String version of this object, using {@link GsonBuilder} to serialize nulls and pretty print it. <br>
     * 
     * @return string pretty print of response object
     */
    public String prettyPrint() {
        // Output includes null fields. A new Gson is built on every call, and it serializes all
        // fields, not only those marked @Expose.
        Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
        return GsonInstrumentation.toJson(gson, this);
    }

}
