/*
 * Wraps the "professions" array of a response so Gson can fill professionsList from JSON; the list
 * starts empty rather than null. Parcelable is implemented through the CREATOR companion, which
 * builds instances with the Parcel constructor.
 */
package com.welronor.synchronysdk.carecredit.locator.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProfessionResponse() : Parcelable {

    @SerializedName("professions") @Expose
    var professionsList: MutableList<Profession> = mutableListOf()

    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfessionResponse> {
    override fun createFromParcel(parcel: Parcel): ProfessionResponse {
        return ProfessionResponse(parcel)
    }

    override fun newArray(size: Int): Array<ProfessionResponse?> {
        return arrayOfNulls(size)
    }
}
}
