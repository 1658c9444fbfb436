/*
 * Makes a security question Parcelable so it can be put into Android Bundles and Intents.
 */
package com.welronor.synchronysdk.models.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One security question offered at registration.
 */
class Question() : Parcelable {
    @SerializedName("id") @Expose var id: String? = null
    @SerializedName("text") @Expose var text: String? = null

    /**
     * Reads id and then text, the same order writeToParcel writes them; swapping either side would
     * mix up the two fields.
     */
    private constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        text = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(text)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Question> {
            override fun createFromParcel(parcel: Parcel) = Question(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Question>(size)
        }
    }
}
