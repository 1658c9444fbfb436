/*
 * Holds one promotion entry that Gson fills from JSON by the annotated keys and that Android can
 * pass between components as a Parcelable. The nested calculation and disclaimer objects are
 * Parcelable too, and they are written inline after the two strings. The parcel constructor must
 * read fields in exactly the order writeToParcel writes them.
 */
package com.welronor.synchronysdk.carecredit.paymyprovider.promotions.objects

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * {"WPDIPromotions":[{"promoCode":"319","promoDuration":"6","promoDisclaimerInfo":{...},"promoCalculations":{...}},{"promoCode":"389","promoDuration":"12","promoDisclaimerInfo":{...},"promoCalculations":{...}},{"promoCode":"549","promoDuration":"18","promoDisclaimerInfo":{...},"promoCalculations":{...}}],"FPRRPromotions":[{"promoCode":"345","promoDuration":"","promoDisclaimerInfo":{...},"promoCalculations":{...}},{"promoCode":"356","promoDuration":"","promoDisclaimerInfo":{...},"promoCalculations":{...}},...]}
 */
class PmpPromotion() : Parcelable {

    @SerializedName("promoCode")
    @Expose
    var promoCode: String? = null

    @SerializedName("promoDuration")
    @Expose
    var promoDuration: String? = null

    /**
     * The JSON key is plural while the property is singular; Gson matches on the annotation, so
     * renaming the property does not change parsing.
     */
    @SerializedName("promoCalculations")
    @Expose
    var promoCalculation: PmpPromotionCalculation? = null

    @SerializedName("promoDisclaimerInfo")
    @Expose
    var promoDisclaimerInfo: PmpPromotionDisclaimerInfo? = null

    /**
     * Reads two strings and then the two nested objects, mirroring writeToParcel; reordering only
     * one side would shift every later field. Passing each nested class's loader lets
     * readParcelable resolve that type.
     */
    constructor(parcel: Parcel) : this() {
        promoCode = parcel.readString()
        promoDuration = parcel.readString()
        promoCalculation = parcel.readParcelable(PmpPromotionCalculation::class.java.classLoader)
        promoDisclaimerInfo = parcel.readParcelable(PmpPromotionDisclaimerInfo::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(promoCode)
        parcel.writeString(promoDuration)
        // A null nested object is written as null and comes back as null, so unset fields survive
        // the round trip.
        parcel.writeParcelable(promoCalculation, flags)
        parcel.writeParcelable(promoDisclaimerInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static CREATOR field, which this name provides.
     */
    companion object CREATOR : Parcelable.Creator<PmpPromotion> {
        override fun createFromParcel(parcel: Parcel): PmpPromotion {
            return PmpPromotion(parcel)
        }

        override fun newArray(size: Int): Array<PmpPromotion?> {
            return arrayOfNulls(size)
        }
    }

}
