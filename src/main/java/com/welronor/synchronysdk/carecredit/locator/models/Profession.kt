/*
 * Models a profession that arrives in one of two JSON shapes, keyed either "id"/"name" or
 * "ProfessionID"/"Profession", and keeps both pairs in separate fields. getId and getName pick
 * whichever pair is filled, and setName writes into the pair in use. Parcel support writes and
 * reads all five fields in one fixed order.
 */
package com.welronor.synchronysdk.carecredit.locator.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Profession(@SerializedName("id") @Expose private var rawId: Int?,
                 @SerializedName("name") @Expose private var rawName: String?,
                 @SerializedName("specialties") @Expose var specialties: MutableList<Specialty>): Parcelable {

    @SerializedName("ProfessionID") @Expose
    private var altID: Int? = null

    @SerializedName("Profession") @Expose
    private var altName: String? = null

    /**
     * A null or zero rawId counts as absent; e.g. Profession(5, "Dental") leaves rawId null, so
     * getId returns 5 from altID.
     */
    fun getId(): Int? {
        if (rawId == null || rawId == 0) return altID
        return rawId
    }

    fun getName(): String? = if (rawName == null) altName else rawName

    /**
     * Keeps the name in the same slot that getName reads: while rawName is null, only altName
     * changes.
     */
    fun setName(professionName: String) {
        if (rawName == null) {
            altName = professionName
        } else {
            rawName = professionName
        }
    }

    constructor(): this(null, null, mutableListOf<Specialty>()) {
        specialties = mutableListOf<Specialty>()
    }

    constructor(profId: Int?, profName: String?): this(){
        altID = profId
        altName = profName
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one side alone misaligns every
     * later field.
     */
    constructor(parcel: Parcel) : this() {
        rawId = parcel.readValue(Int::class.java.classLoader) as? Int
        rawName = parcel.readString()
        specialties = parcel.createTypedArrayList(Specialty.CREATOR)!!
        altID = parcel.readValue(Int::class.java.classLoader) as? Int
        altName = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(rawId)
        parcel.writeString(rawName)
        parcel.writeTypedList(specialties)
        parcel.writeValue(altID)
        parcel.writeString(altName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Profession> {
        override fun createFromParcel(parcel: Parcel): Profession = Profession(parcel)
        override fun newArray(parcels: Int): Array<Profession?> = arrayOfNulls(parcels)
    }
}
