/*
 * Holds only the status that Gson parses from "status" in an update call's response. It can be
 * passed through a Parcel as a single value.
 */
package com.welronor.synchronysdk.carecredit.pushnotifications.update

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.Status

class UpdateNotificationResponse : Parcelable {
    /**
     * This Parcel constructor is the class's only constructor. It reads the one value that
     * writeToParcel writes.
     */
    constructor(parcel: Parcel) {
        status = parcel.readValue(Status::class.java.classLoader) as Status?
    }

    @Expose
    @SerializedName("status")
    var status: Status? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(status)
    }

    /**
     * Named CREATOR so the companion is exposed as the static field the platform uses to rebuild
     * this class.
     */
    companion object CREATOR : Parcelable.Creator<UpdateNotificationResponse> {
        override fun createFromParcel(parcel: Parcel): UpdateNotificationResponse {
            return UpdateNotificationResponse(parcel)
        }

        override fun newArray(size: Int): Array<UpdateNotificationResponse?> {
            return arrayOfNulls(size)
        }
    }
}
