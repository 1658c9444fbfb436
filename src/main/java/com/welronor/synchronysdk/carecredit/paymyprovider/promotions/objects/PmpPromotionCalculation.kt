/*
 * Holds one promotion's payment figures and display labels, filled by Gson and carried between
 * Android components as a Parcelable. All nine fields are nullable strings that are passed through
 * unchanged, with nothing here parsing or computing them. The parcel stores them as nine strings
 * in a fixed order, so the parcel constructor and writeToParcel must list them identically.
 */
package com.welronor.synchronysdk.carecredit.paymyprovider.promotions.objects

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PmpPromotionCalculation() : Parcelable {

    @SerializedName("amountFinanced")
    @Expose
    var amountFinanced: String? = null

    @SerializedName("monthlyPayment")
    @Expose
    var monthlyPayment: String? = null

    @SerializedName("paymentTypeLabel")
    @Expose
    var paymentTypeLabel: String? = null

    @SerializedName("amountFinancedLabel")
    @Expose
    var amountFinancedLabel: String? = null

    /**
     * The JSON key spells "payoff" in lowercase while the property uses "payOff"; Gson's key match
     * is case-sensitive, so the annotation string is what must match the server.
     */
    @SerializedName("payoffPeriodLabel")
    @Expose
    var payOffPeriodLabel: String? = null

    @SerializedName("payOffPeriod")
    @Expose
    var payOffPeriod: String? = null

    /**
     * The property name differs from its JSON key "amountWithInterestLabel"; only the annotation
     * decides which key is read.
     */
    @SerializedName("amountWithInterestLabel")
    @Expose
    var totalPaymentLabel: String? = null

    @SerializedName("totalPayment")
    @Expose
    var totalPayment: String? = null

    @SerializedName("cardHolderInterestRate")
    @Expose
    var cardHolderInterestRate: String? = null

    /**
     * Each read matches the write at the same position in writeToParcel; a null written as a
     * string reads back as null.
     */
    constructor(parcel: Parcel) : this() {
        amountFinanced = parcel.readString()
        monthlyPayment = parcel.readString()
        paymentTypeLabel = parcel.readString()
        amountFinancedLabel = parcel.readString()
        payOffPeriodLabel = parcel.readString()
        payOffPeriod = parcel.readString()
        totalPaymentLabel = parcel.readString()
        totalPayment = parcel.readString()
        cardHolderInterestRate = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amountFinanced)
        parcel.writeString(monthlyPayment)
        parcel.writeString(paymentTypeLabel)
        parcel.writeString(amountFinancedLabel)
        parcel.writeString(payOffPeriodLabel)
        parcel.writeString(payOffPeriod)
        parcel.writeString(totalPaymentLabel)
        parcel.writeString(totalPayment)
        parcel.writeString(cardHolderInterestRate)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android can find it; newArray leaves every slot null for
     * the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<PmpPromotionCalculation> {
        override fun createFromParcel(parcel: Parcel): PmpPromotionCalculation {
            return PmpPromotionCalculation(parcel)
        }

        override fun newArray(size: Int): Array<PmpPromotionCalculation?> {
            return arrayOfNulls(size)
        }
    }

}
