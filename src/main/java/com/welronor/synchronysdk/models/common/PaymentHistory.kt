/*
 * Holds one payment record parsed by Gson from snake_case JSON. It is written to a Parcel and read
 * back by a constructor in the same fixed 14-field order. The modifiable flag is kept as a private
 * "Y"/"N" string and exposed only as a Boolean through getIsPaymentModifiable and
 * setIsPaymentModifiable.
 */
package com.welronor.synchronysdk.models.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaymentHistory : Parcelable {
    @SerializedName("payment_id")
    @Expose
    var paymentId: String? = null

    @SerializedName("payment_created_date")
    @Expose
    var paymentCreatedDate: String? = null

    @SerializedName("scheduled_payment_post_date")
    @Expose
    var scheduledPaymentPostDate: String? = null

    @SerializedName("payment_amount")
    @Expose
    var paymentAmount: String? = null

    @SerializedName("payment_status")
    @Expose
    var paymentStatus: String? = null

    @SerializedName("payment_method_name")
    @Expose
    var paymentMethodName: String? = null

    @SerializedName("payment_confirmation_number")
    @Expose
    var paymentConfirmationNumber: String? = null

    @SerializedName("payment_source")
    @Expose
    var paymentSource: String? = null

    @SerializedName("payment_amount_type")
    @Expose
    var paymentAmountType: String? = null

    /**
     * Kept as the raw JSON string so Gson can map it directly. Outside code reaches it only
     * through the Boolean getter and setter below.
     */
    @SerializedName("is_payment_modifiable")
    @Expose
    private var isPaymentModifiable: String? = null

    @SerializedName("routing_number")
    @Expose
    var routingNumber: String? = null

    @SerializedName("bank_account_name")
    @Expose
    var bankAccountName: String? = null

    @SerializedName("bank_nickname")
    @Expose
    var bankNickname: String? = null

    @SerializedName("last4_bank_acct_number")
    @Expose
    var last4BankAcctNumber: String? = null


    constructor()

    /**
     * Fields are read in writeToParcel's order, not the order they are declared. Adding or moving
     * a field in one method without the other shifts every later value into the wrong property.
     */
    constructor(parcel: Parcel) : this() {
        paymentAmount = parcel.readString()
        paymentAmountType = parcel.readString()
        paymentConfirmationNumber = parcel.readString()
        paymentCreatedDate = parcel.readString()
        paymentId = parcel.readString()
        paymentMethodName = parcel.readString()
        paymentSource = parcel.readString()
        paymentStatus = parcel.readString()
        // Written and read as the raw string, so a null or unexpected value survives the parcel
        // round trip unchanged.
        isPaymentModifiable = parcel.readString()
        routingNumber = parcel.readString()
        bankAccountName = parcel.readString()
        bankNickname = parcel.readString()
        last4BankAcctNumber = parcel.readString()
        scheduledPaymentPostDate = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getIsPaymentModifiable(): Boolean {
        // Matching ignores case, so "Y" and "y" give true. A null value, "N", or any other text
        // gives false.
        return isPaymentModifiable != null && isPaymentModifiable!!.equals("Y", ignoreCase = true)
    }

    fun setIsPaymentModifiable(modifiable: Boolean) {
        // Always stores exactly "Y" or "N", so the value is never null after this call.
        isPaymentModifiable = if (modifiable) "Y" else "N"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paymentAmount)
        dest.writeString(paymentAmountType)
        dest.writeString(paymentConfirmationNumber)
        dest.writeString(paymentCreatedDate)
        dest.writeString(paymentId)
        dest.writeString(paymentMethodName)
        dest.writeString(paymentSource)
        dest.writeString(paymentStatus)
        dest.writeString(isPaymentModifiable)
        dest.writeString(routingNumber)
        dest.writeString(bankAccountName)
        dest.writeString(bankNickname)
        dest.writeString(last4BankAcctNumber)
        dest.writeString(scheduledPaymentPostDate)
    }

    companion object Companion {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentHistory?> = object : Parcelable.Creator<PaymentHistory?> {
            override fun createFromParcel(parcel: Parcel): PaymentHistory? {
                return PaymentHistory(parcel)
            }

            override fun newArray(size: Int): Array<PaymentHistory?> {
                return arrayOfNulls(size)
            }
        }
    }
}
