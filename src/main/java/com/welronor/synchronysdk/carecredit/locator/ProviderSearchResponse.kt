/*
 * Holds one page of provider search results as parsed by Gson, together with paging counters and a
 * message. Pages can be merged with + and passed between Android components as a Parcelable.
 */
package com.welronor.synchronysdk.carecredit.locator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.carecredit.locator.models.Provider

class ProviderSearchResponse() : Parcelable {
    @Expose
    @SerializedName("results")
    var results: MutableList<Provider> = mutableListOf()

    @Expose
    @SerializedName("totalResults")
    var totalResults: Int = 0

    @Expose
    @SerializedName("maxPage")
    var maxPage: Int = 0

    @Expose
    @SerializedName("minRecord")
    var minRecord: Int = 0

    @Expose
    @SerializedName("maxRecord")
    var maxRecord: Int = 0

    @Expose
    @SerializedName("message")
    var message: String? = null

    // The results list is not parcelled; only the paging fields and message are.
    constructor(parcel: Parcel) : this() {
        totalResults = parcel.readInt()
        maxPage = parcel.readInt()
        minRecord = parcel.readInt()
        maxRecord = parcel.readInt()
        message = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Mutates and returns the left operand: it appends the other page's results and takes its
     * maxPage, maxRecord, message and totalResults, but keeps its own minRecord. Page 1 (records
     * 1-10) plus page 2 (records 11-20) yields records 1-20 with 20 results.
     */
    operator fun plus(result: ProviderSearchResponse): ProviderSearchResponse {
        this.results.addAll(result.results)
        this.maxPage = result.maxPage
        this.maxRecord = result.maxRecord
        this.message = result.message
        this.totalResults = result.totalResults
        return this
    }

    /**
     * Writes the fields in the same order the Parcel constructor reads them; changing one order
     * without the other shifts every field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(totalResults)
        parcel.writeInt(maxPage)
        parcel.writeInt(minRecord)
        parcel.writeInt(maxRecord)
        parcel.writeString(message)
    }

    companion object CREATOR : Parcelable.Creator<ProviderSearchResponse> {
        override fun createFromParcel(parcel: Parcel): ProviderSearchResponse {
            return ProviderSearchResponse(parcel)
        }

        override fun newArray(size: Int): Array<ProviderSearchResponse?> {
            return arrayOfNulls(size)
        }
    }
}
