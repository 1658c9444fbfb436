/*
 * Builds the body for an update call: a header, a username, an account alias and four alert flags.
 * Callers pass the flags as booleans, and the class stores and sends them as "1"/"0" strings. The
 * boolean constructors do this encoding, and the getters decode it back. Gson serializes the
 * fields under their annotated JSON names. The Parcel constructor and writeToParcel move all seven
 * fields in one fixed order, and CREATOR rebuilds the object from a Parcel.
 */
package com.welronor.synchronysdk.carecredit.pushnotifications.update

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.Header
import kotlin.jvm.JvmField

class UpdatePushNotificationRequest : Parcelable {
    constructor(parcel: Parcel) {
        // Reads the seven values in the same order that writeToParcel writes them. The header may
        // come back null, which the nullable property allows.
        header = parcel.readValue(Header::class.java.classLoader) as Header?
        username = parcel.readValue(String::class.java.classLoader) as String?
        accountAlias = parcel.readValue(String::class.java.classLoader) as String?
        paymentDueFlag = parcel.readValue(String::class.java.classLoader) as String?
        promoExpirationFlag = parcel.readValue(String::class.java.classLoader) as String?
        accountPastDueFlag = parcel.readValue(String::class.java.classLoader) as String?
        paymentReceivedFlag = parcel.readValue(String::class.java.classLoader) as String?
    }

    @Expose
    @SerializedName("header")
    var header: Header? = null

    @Expose
    @SerializedName("username")
    var username: String? = null

    @Expose
    @SerializedName("account_alias")
    var accountAlias: String? = null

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

    /**
     * Decodes the stored string: the result is true only for exactly "1", so null or any other
     * value gives false.
     */
    fun getPaymentDueFlag(): Boolean {
        return paymentDueFlag == "1"
    }

    // This flag is inverted: "0" means the alert is enabled.
    fun getAccountPastDueFlag(): Boolean {
        return accountPastDueFlag == "0"
    }

    fun getPaymentReceivedFlag(): Boolean {
        return paymentReceivedFlag == "1"
    }

    fun getPromoExpirationFlag(): Boolean {
        return promoExpirationFlag == "1"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order must stay in step with the Parcel constructor. writeValue tags each value
        // with its type, so a null header or null flags survive the round trip.
        dest.writeValue(header)
        dest.writeValue(username)
        dest.writeValue(accountAlias)
        dest.writeValue(paymentDueFlag)
        dest.writeValue(promoExpirationFlag)
        dest.writeValue(accountPastDueFlag)
        dest.writeValue(paymentReceivedFlag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdatePushNotificationRequest> =
            object : Parcelable.Creator<UpdatePushNotificationRequest> {
                override fun createFromParcel(parcel: Parcel): UpdatePushNotificationRequest {
                    return UpdatePushNotificationRequest(parcel)
                }

                override fun newArray(size: Int): Array<UpdatePushNotificationRequest?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Uses the same encoding as the constructor below, but header stays null unless it is assigned
     * later through its property.
     */
    constructor(
        username: String?,
        accountAlias: String,
        paymentDueFlag: Boolean,
        promoExpirationFlag: Boolean,
        accountPastDueFlag: Boolean,
        paymentReceivedFlag: Boolean
    ) {
        this.username = username
        this.accountAlias = accountAlias
        // Each flag except past-due maps true to "1" and false to "0", matching the getters that
        // test for "1".
        this.paymentDueFlag = if (paymentDueFlag) "1" else "0"
        this.promoExpirationFlag = if (promoExpirationFlag) "1" else "0"
        // This flag uses the reversed mapping: true stores "0" and false stores "1".
        // getAccountPastDueFlag tests for "0", so it returns the boolean passed in. For example,
        // true is stored as "0", which reads back as true.
        this.accountPastDueFlag = if (accountPastDueFlag) "0" else "1"
        this.paymentReceivedFlag = if (paymentReceivedFlag) "1" else "0"
    }

    constructor(
        header: Header,
        username: String?,
        accountAlias: String,
        paymentDueFlag: Boolean,
        promoExpirationFlag: Boolean,
        accountPastDueFlag: Boolean,
        paymentReceivedFlag: Boolean
    ) {
        this.header = header
        this.username = username
        this.accountAlias = accountAlias
        // The mapping must stay identical to the constructor above; otherwise the getters would
        // decode flags from one constructor wrongly.
        this.paymentDueFlag = if (paymentDueFlag) "1" else "0"
        this.promoExpirationFlag = if (promoExpirationFlag) "1" else "0"
        this.accountPastDueFlag = if (accountPastDueFlag) "0" else "1"
        this.paymentReceivedFlag = if (paymentReceivedFlag) "1" else "0"
    }
}
