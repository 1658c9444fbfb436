/*
 * Holds one page section that Gson builds from the JSON keys name, contentBlocks and attributes,
 * and it is Parcelable so it can pass between Android components.
 */
package com.welronor.synchronysdk.owcs

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OWCSPageSection() : Parcelable {
    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("contentBlocks")
    @Expose
    var contentBlocks: ArrayList<OWCSContentBlock>? = null

    @SerializedName("attributes")
    @Expose
    var attributes: OWCSAttributes? = null

    /**
     * Reads only name, in step with writeToParcel, so contentBlocks and attributes stay null on a
     * section rebuilt from a parcel.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OWCSPageSection> {
        override fun createFromParcel(parcel: Parcel): OWCSPageSection {
            return OWCSPageSection(parcel)
        }

        override fun newArray(size: Int): Array<OWCSPageSection?> {
            return arrayOfNulls(size)
        }
    }
}
