/*
 * Models a specialty that JSON may key either "id"/"name" or "SpecialtyID"/"Specialty", storing
 * both pairs; getId and getName prefer the first pair and fall back to the second. The parcel form
 * keeps only the resolved id and name plus searchable, so after a round trip those values sit in
 * the raw fields.
 */
package com.welronor.synchronysdk.carecredit.locator.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Specialty() : Parcelable {

    @SerializedName("id") @Expose
    private var rawId: Int = 0

    @SerializedName("name") @Expose
    private var rawName: String? = null

    @SerializedName("searchable") @Expose
    var searchable: Int = 0

    @SerializedName("SpecialtyID") @Expose
    private var altID: Int = 0

    @SerializedName("Specialty") @Expose
    private var altName: String? = null

    /**
     * Zero in rawId means unset; e.g. Specialty(7, "Ortho") leaves rawId at 0, so getId returns 7
     * from altID.
     */
    fun getId(): Int {
        if (rawId != 0) return rawId
        return altID
    }

    fun getName(): String? = if (rawName != null) rawName else altName

    constructor(specId: Int, specName: String, searchable: Int): this() {
        rawId = specId
        rawName = specName
        this.searchable = searchable
    }

    constructor(specId: Int, specName: String): this(){
        altID = specId
        altName = specName
    }

    /**
     * Reads back what writeToParcel wrote, in the same order; the alt fields keep their defaults.
     */
    constructor(parcel: Parcel) : this() {
        rawId = parcel.readInt()
        rawName = parcel.readString()
        searchable = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(getId())
        parcel.writeString(getName())
        parcel.writeInt(searchable)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Specialty> {
        override fun createFromParcel(parcel: Parcel): Specialty = Specialty(parcel)
        override fun newArray(parcels: Int): Array<Specialty?> = arrayOfNulls(parcels)
    }
}
