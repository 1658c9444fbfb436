package com.welronor.synchronysdk.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Base class for Apigee response objects, holding an optional {@link #errorStatus}.
 */
@Instrumented
public class BaseApigeeResponse implements Parcelable{
    
    /** The error status */
    private Status errorStatus;

    /** Gets the error status */
    public Status getErrorStatus() {
        return errorStatus;
    }

    /** Sets the error status */
    public void setErrorStatus(Status errorStatus) {
        this.errorStatus = errorStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag, so a null errorStatus is written and read back as null.
        dest.writeValue(this.errorStatus);
    }

    public BaseApigeeResponse() {}

    public BaseApigeeResponse(Parcel in) {
        // The runtime class's loader is used, so a subclass parcelled here resolves Status through
        // its own loader.
        this.errorStatus = (Status) in.readValue(getClass().getClassLoader());
    }

    public static final Parcelable.Creator<BaseApigeeResponse> CREATOR = new Parcelable.Creator<BaseApigeeResponse>() {
        @Override
        public BaseApigeeResponse createFromParcel(Parcel source) {
            return new BaseApigeeResponse(source);
        }

        @Override
        public BaseApigeeResponse[] newArray(int size) {
            return new BaseApigeeResponse[size];
        }
    };

    /**
     * Gets the String version of this object, using {@link GsonBuilder} to serialize nulls and pretty print it. <br>
     * 
     * @return string pretty print of response object
     */
    public String prettyPrint() {
        // A new Gson is built on each call. serializeNulls makes unset fields appear as null.
        // errorStatus is printed too, though it has no Gson annotations.
        Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
        return GsonInstrumentation.toJson(gson, this);
    }

}
