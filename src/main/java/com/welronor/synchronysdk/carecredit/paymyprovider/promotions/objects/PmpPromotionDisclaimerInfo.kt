package com.welronor.synchronysdk.carecredit.paymyprovider.promotions.objects

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 *      "promoDisclaimerInfo":{
 *          "promoTitle":"You Could Get 25% Off Your Purchase!",
 *          "promoDescription":"All programs as low as 17% off!",
 *          "promoInfoTitle":"For program # 389",
 *          "promoInfoDescription":"Your purchase could qualify for 17% off, making your payments, $4.81/month!",
 *          "promoExtendedInfoTitle":"How CareCredit works...",
 *         "promoExtendedInfoDescription":"Payment info above reflects a biweekly payment frequency. Promotional credits offered by your provider reduce the Amount Financed pursuant to your applicable promotional reduction. Some promotions may be available only from participating providers. If you are enrolling in an Autopay plan at the time of enrollment, the APR will be 26.99%. The APR is an annual percentage rate that includes the interest and certain fees you pay.",
 *          "econsentlanguage": "By selecting Continue, I consent to view my terms and notices electronically. Thereafter, you will receive a pdf to print the terms.",
 *           "econsentTitle":"Electronic Consent Required",
 *        }
 */
class PmpPromotionDisclaimerInfo() : Parcelable {

    /**
     * Every field is nullable and starts as null, so a promoDisclaimerInfo object with keys
     * missing still parses.
     */
    @SerializedName("promoTitle")
    @Expose
    var promoTitle: String? = null

    @SerializedName("promoDescription")
    @Expose
    var promoDescription: String? = null

    @SerializedName("promoInfoTitle")
    @Expose
    var promoInfoTitle: String? = null

    @SerializedName("promoInfoDescription")
    @Expose
    var promoInfoDescription: String? = null

    @SerializedName("promoExtendedInfoTitle")
    @Expose
    var promoExtendedInfoTitle: String? = null

    @SerializedName("promoExtendedInfoDescription")
    @Expose
    var promoExtendedInfoDescription: String? = null

    /**
     * The key "econsentlanguage" is all lower case, unlike the camel-case property. Gson matches
     * the key exactly, so it must stay as the server sends it.
     */
    @SerializedName("econsentlanguage")
    @Expose
    var eConsentLanguage: String? = null

    /**
     * The key starts "econsent" in lower case while the property uses "eConsent". Only the key
     * affects parsing.
     */
    @SerializedName("econsentTitle")
    @Expose
    var eConsentTitle: String? = null

    /**
     * Field order here must mirror writeToParcel. readString returns null where writeString wrote
     * null, so fields missing from the JSON stay null after a round trip.
     */
    constructor(parcel: Parcel) : this() {
        promoTitle = parcel.readString()
        promoDescription = parcel.readString()
        promoInfoTitle = parcel.readString()
        promoInfoDescription = parcel.readString()
        promoExtendedInfoTitle = parcel.readString()
        promoExtendedInfoDescription = parcel.readString()
        eConsentLanguage = parcel.readString()
        eConsentTitle = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(promoTitle)
        parcel.writeString(promoDescription)
        parcel.writeString(promoInfoTitle)
        parcel.writeString(promoInfoDescription)
        parcel.writeString(promoExtendedInfoTitle)
        parcel.writeString(promoExtendedInfoDescription)
        parcel.writeString(eConsentLanguage)
        parcel.writeString(eConsentTitle)
    }

    /**
     * No field holds a file descriptor, so zero is returned rather than CONTENTS_FILE_DESCRIPTOR.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PmpPromotionDisclaimerInfo> {
        override fun createFromParcel(parcel: Parcel): PmpPromotionDisclaimerInfo {
            return PmpPromotionDisclaimerInfo(parcel)
        }

        /**
         * The framework fills this array after creating it, so it starts with every slot null.
         */
        override fun newArray(size: Int): Array<PmpPromotionDisclaimerInfo?> {
            return arrayOfNulls(size)
        }
    }

}
