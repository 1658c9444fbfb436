/*
 * Holds the code and message of one business error from an Apigee-style error response; its fields
 * have private setters, so Gson fills them by reflection, and the class is open so other responses
 * can extend it.
 */
package com.welronor.synchronysdk.models.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

open class ApigeeBusinessErrors: Parcelable {

    @Expose
    var code: String? = null
        private set
    @Expose
    var message: String? = null
        private set

    constructor()

    constructor(parcel: Parcel) : this()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    companion object CREATOR : Parcelable.Creator<ApigeeBusinessErrors> {

        override fun createFromParcel(parcel: Parcel): ApigeeBusinessErrors {
            return ApigeeBusinessErrors(parcel)
        }

        override fun newArray(size: Int): Array<ApigeeBusinessErrors?> {
            return arrayOfNulls(size)
        }
    }
}
