/*
 * Holds a response status and four alert flags that arrive as strings and are read back as
 * booleans. Gson fills the fields from the JSON names in the annotations, and the getters compare
 * each string against a fixed value to produce a boolean. The Parcel constructor and writeToParcel
 * carry all five fields in one shared order, so the object can move between Android components.
 * CREATOR rebuilds it from a Parcel.
 */
package com.welronor.synchronysdk.carecredit.pushnotifications.get

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.Status

/**
 * The empty primary constructor gives Gson a no-argument constructor, and the Parcel constructor
 * delegates to it.
 */
class GetNotificationResponse() : Parcelable {
    @Expose
    @SerializedName("status")
    var status: Status? = null

    @Expose
    @SerializedName("payment_due_flag")
    private var paymentDueFlag: String? = null

    @Expose
    @SerializedName("promo_expiration_flag")
    private var promoExpirationFlag: String? = null

    @Expose
    @SerializedName("account_past_due_flag")
    private var accountPastDueFlag: String? = null

    @Expose
    @SerializedName("payment_received_flag")
    private var paymentReceivedFlag: String? = null

    override fun describeContents(): Int {
        return 0
    }

    fun getPaymentDueFlag(): Boolean {
        // Gives true only for exactly "1"; null, "0" or any other string gives false.
        return paymentDueFlag == "1"
    }

    // This flag is inverted: "0" means the alert is enabled.
    fun getAccountPastDueFlag(): Boolean {
        // Null or "1" both give false here, so an absent value reads as false.
        return accountPastDueFlag == "0"
    }

    fun getPaymentReceivedFlag(): Boolean {
        return paymentReceivedFlag == "1"
    }

    fun getPromoExpirationFlag(): Boolean {
        return promoExpirationFlag == "1"
    }

    /**
     * The setters store the raw string without converting it, so callers must use the same "1"/"0"
     * encoding the getters test for, including the reversed one for the past-due flag.
     */
    fun setPaymentDueFlag(paymentDueFlag: String?) {
        this.paymentDueFlag = paymentDueFlag
    }

    fun setAccountPastDueFlag(accountPastDueFlag: String?) {
        this.accountPastDueFlag = accountPastDueFlag
    }

    fun setPaymentReceivedFlag(paymentReceivedFlag: String?) {
        this.paymentReceivedFlag = paymentReceivedFlag
    }

    fun setPromoExpirationFlag(promoExpirationFlag: String?) {
        this.promoExpirationFlag = promoExpirationFlag
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Parcel constructor reads the fields back in this exact order, so adding or
        // reordering a field means changing both places. writeValue tags each value with its type,
        // so null flags come back as null.
        dest.writeValue(status)
        dest.writeValue(paymentDueFlag)
        dest.writeValue(promoExpirationFlag)
        dest.writeValue(accountPastDueFlag)
        dest.writeValue(paymentReceivedFlag)
    }

    constructor(parcel: Parcel) : this() {
        status = parcel.readValue(Status::class.java.classLoader) as Status?
        paymentDueFlag = parcel.readValue(String::class.java.classLoader) as String?
        promoExpirationFlag = parcel.readValue(String::class.java.classLoader) as String?
        accountPastDueFlag = parcel.readValue(String::class.java.classLoader) as String?
        paymentReceivedFlag = parcel.readValue(String::class.java.classLoader) as String?
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the platform looks
     * up when it rebuilds this class from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<GetNotificationResponse> {
        override fun createFromParcel(parcel: Parcel): GetNotificationResponse {
            return GetNotificationResponse(parcel)
        }

        override fun newArray(size: Int): Array<GetNotificationResponse?> {
            return arrayOfNulls(size)
        }
    }
}
