/*
 * Holds one page that Gson builds from the JSON keys name, sections and attributes, and it is
 * Parcelable so it can pass between Android components. Only name goes through a parcel:
 * writeToParcel writes it and the Parcel constructor reads it back, so the two must change
 * together. A page rebuilt from a parcel starts with null sections and attributes.
 */
package com.welronor.synchronysdk.owcs

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OWCSPage() : Parcelable {
    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("sections")
    @Expose
    var sections: ArrayList<OWCSPageSection>? = null

    @SerializedName("attributes")
    @Expose
    var attributes: OWCSAttributes? = null

    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OWCSPage> {
        override fun createFromParcel(parcel: Parcel): OWCSPage {
            return OWCSPage(parcel)
        }

        override fun newArray(size: Int): Array<OWCSPage?> {
            return arrayOfNulls(size)
        }
    }
}
