/*
 * Carries the header, username and account alias for a get call. Gson sends the fields under the
 * JSON names in the annotations. The object can also pass through a Parcel, with writeToParcel and
 * the Parcel constructor sharing one field order.
 */
package com.welronor.synchronysdk.carecredit.pushnotifications.get

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.Header
import kotlin.jvm.JvmField

class GetPushNotificationRequest : Parcelable {
    constructor(
        header: Header,
        username: String?,
        accountAlias: String
    ) {
        // Both constructors assign header, so the lateinit property is set before writeToParcel or
        // Gson reads it.
        this.header = header
        this.username = username
        this.accountAlias = accountAlias
    }

    @Expose
    @SerializedName("header")
    lateinit var header: Header

    @Expose
    @SerializedName("username")
    var username: String? = null

    @Expose
    @SerializedName("account_alias")
    var accountAlias: String? = null
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order here must match the read order in the Parcel constructor.
        dest.writeValue(header)
        dest.writeValue(username)
        dest.writeValue(accountAlias)
    }

    constructor(parcel: Parcel) {
        // This cast is non-null, so the parcel must hold a Header in this slot, as writeToParcel
        // provides.
        header = parcel.readValue(Header::class.java.classLoader) as Header
        username = parcel.readValue(String::class.java.classLoader) as String?
        accountAlias = parcel.readValue(String::class.java.classLoader) as String?
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetPushNotificationRequest> =
            object : Parcelable.Creator<GetPushNotificationRequest> {
                override fun createFromParcel(parcel: Parcel): GetPushNotificationRequest {
                    return GetPushNotificationRequest(parcel)
                }

                override fun newArray(size: Int): Array<GetPushNotificationRequest?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
