/*
 * Describes one entry of BaseApigeeErrorResponse.errors: the reason, location and field that Gson
 * fills from JSON.
 */
package com.welronor.synchronysdk.models.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

class ApigeeErrors: Parcelable {

    /**
     * The setters are private, so after parsing these values can be read but not changed from
     * outside the class.
     */
    @Expose
    var reason: String? = null
        private set
    @Expose
    var location: String? = null
        private set
    @Expose
    var field: String? = null
        private set

    /**
     * A no-argument constructor lets Gson and CREATOR create an instance before the fields are
     * filled.
     */
    constructor()

    constructor(parcel: Parcel) : this()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    companion object CREATOR : Parcelable.Creator<ApigeeErrors> {
        override fun createFromParcel(parcel: Parcel): ApigeeErrors {
            return ApigeeErrors(parcel)
        }

        override fun newArray(size: Int): Array<ApigeeErrors?> {
            return arrayOfNulls(size)
        }
    }
}
