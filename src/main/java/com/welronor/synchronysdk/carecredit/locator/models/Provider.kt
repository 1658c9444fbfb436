/*
 * Holds one provider location parsed from JSON, with each field mapped by its serialized key, plus
 * a local isInvalidOffice flag that carries no Gson annotation. Derived members build display
 * values from these fields: a one-line address, the first profession and specialty, and a
 * comma-joined specialty list. Identity rests on merchantID alone, so equals and hashCode treat
 * two records with the same merchant as one provider. Parcel support writes every field, including
 * isInvalidOffice, in a fixed order that the Parcel constructor reads back in the same order.
 */
package com.welronor.synchronysdk.carecredit.locator.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import timber.log.Timber

class Provider() : Parcelable {

    @SerializedName("address1") @Expose var address1: String? = null
    @SerializedName("address2") @Expose var address2: String? = null
    @SerializedName("city") @Expose var city: String? = null
    @SerializedName("distance") @Expose var distance: Double? = null
    @SerializedName("doctors") @Expose var doctors: MutableList<String>? = null
    @SerializedName("email") @Expose var email: String? = null
    @SerializedName("isOnlineOnlyEnabled") @Expose var isOnlineOnlyEnabled: Boolean = false
    @SerializedName("isPayMyProviderEnabled") @Expose var isPayMyProviderEnabled: Boolean = false
    @SerializedName("isPayMyProviderNoticeEmailEnabled") @Expose var isPayMyProviderNoticeEmailEnabled: Boolean = false
    @SerializedName("isSpanishEnabled") @Expose var isSpanishEnabled: Boolean = false
    @SerializedName("latitude") @Expose var latitude: Double = 0.0
    @SerializedName("longitude") @Expose var longitude: Double = 0.0
    @SerializedName("merchantId") @Expose var merchantID: String? = null
    @SerializedName("name") @Expose var name: String? = null
    @SerializedName("paymentCap") @Expose var paymentCap: Double? = null
    @SerializedName("phone") @Expose var phone: String? = null
    @SerializedName("postPayDateConsumerCap") @Expose var postPayDateConsumerCap: Int? = null
    @SerializedName("postPayDateProviderCap") @Expose var postPayDateProviderCap: Int? = null
    @SerializedName("practicePlate") @Expose var practicePlate: String? = null
    @SerializedName("prePayDateCap") @Expose var prePayDateCap: Int? = null
    /**
     * Professions and specialties start as empty lists, but JSON or a parcel can still set them to
     * null, so readers below use safe calls.
     */
    @SerializedName("professions") @Expose var professions: MutableList<Profession>? = mutableListOf<Profession>()
    @SerializedName("specialties") @Expose var specialties: MutableList<Specialty>? = mutableListOf<Specialty>()
    @SerializedName("state") @Expose var state: String? = null
    @SerializedName("website") @Expose var website: String? = null
    @SerializedName("websiteShort") @Expose var websiteShort: String? = null
    @SerializedName("zip5") @Expose var zip5: String? = null
    @SerializedName("zipcode") @Expose var zipcode: String? = null

    /**
     * Outside the JSON mapping; it gets a value only from code that sets it or from the parcel
     * round trip.
     */
    var isInvalidOffice = false

    /**
     * Returns an empty string when address1, city, state or zipcode is null; address2 and zip5 are
     * not used. The !! calls are needed because these are mutable properties that cannot be
     * smart-cast, and the null checks above have already ruled out null.
     */
    val fullAddress: String
        get() {
            if (address1 == null) {
                Timber.w("Address components are null, can't formulate address")
                return ""
            } else if (city == null || state == null || zipcode == null) {
                return ""
            } else {
                // format the address string as: "123 Main St Lithonia, GA 30038"
                return address1 + " " + generateString(city!!, ", ", state!!, " ", zipcode!!)
            }
        }

    /**
     * First listed profession, or null when the list is empty or null; specialty below works the
     * same way on specialties.
     */
    val profession: Profession?
        get() = professions?.firstOrNull()

    val specialty: Specialty?
        get() = specialties?.firstOrNull()

    /**
     * Appends each name followed by ", " and then cuts the last two characters, so names Dental
     * and Vision give "Dental, Vision". With no specialties the builder is empty, substring(0, -2)
     * throws, and the catch leaves the result as an empty string.
     */
    fun getCommaSeparateSpecialties(): String {
        val builder = StringBuilder()
        specialties?.filterNotNull()?.forEach {
            builder.append(it.getName()).append(", ")
        }

        var specialtiesString = ""
        try {
            specialtiesString =
                builder.substring(0, builder.toString().length - 2)
        } catch (e: Exception) {
            Timber.d(e)
        }
        return specialtiesString
    }

    /**
     * Compares only merchantID, so two providers whose merchantID is null are equal; hashCode
     * below uses the same key so that equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Provider) {
            return other.merchantID == this.merchantID
        }
        return false
    }

    override fun hashCode(): Int {
        return merchantID?.hashCode() ?: 0
    }

    /**
     * Concatenates the parts in order; the substring spans the whole builder, so the result is
     * just the joined text.
     */
    private fun generateString(vararg strings: String): String {
        val builder = StringBuilder()
        for (string in strings) builder.append(string)

        val length = builder.length
        if (length > 0) {
            return builder.substring(0, length)
        }

        return ""
    }

    /**
     * Must read each field in the same order and with the same method as writeToParcel: strings
     * via readString, nullable numbers via readValue so null survives, and booleans as one byte
     * where any nonzero value is true.
     */
    constructor(parcel: Parcel) : this() {
        address1 = parcel.readString()
        address2 = parcel.readString()
        city = parcel.readString()
        distance = parcel.readValue(Double::class.java.classLoader) as? Double
        doctors = parcel.createStringArrayList()
        email = parcel.readString()
        isOnlineOnlyEnabled = parcel.readByte() != 0.toByte()
        isPayMyProviderEnabled = parcel.readByte() != 0.toByte()
        isPayMyProviderNoticeEmailEnabled = parcel.readByte() != 0.toByte()
        isSpanishEnabled = parcel.readByte() != 0.toByte()
        latitude = parcel.readDouble()
        longitude = parcel.readDouble()
        merchantID = parcel.readString()
        name = parcel.readString()
        paymentCap = parcel.readValue(Double::class.java.classLoader) as? Double
        phone = parcel.readString()
        postPayDateConsumerCap = parcel.readValue(Int::class.java.classLoader) as? Int
        postPayDateProviderCap = parcel.readValue(Int::class.java.classLoader) as? Int
        practicePlate = parcel.readString()
        prePayDateCap = parcel.readValue(Int::class.java.classLoader) as? Int
        professions = parcel.createTypedArrayList(Profession.CREATOR)
        specialties = parcel.createTypedArrayList(Specialty.CREATOR)
        state = parcel.readString()
        website = parcel.readString()
        websiteShort = parcel.readString()
        zip5 = parcel.readString()
        zipcode = parcel.readString()
        isInvalidOffice = parcel.readByte() != 0.toByte()
    }

    /**
     * Latitude and longitude use writeDouble because they are non-null; any new field needs a
     * matching read at the same position in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address1)
        parcel.writeString(address2)
        parcel.writeString(city)
        parcel.writeValue(distance)
        parcel.writeStringList(doctors)
        parcel.writeString(email)
        parcel.writeByte(if (isOnlineOnlyEnabled) 1 else 0)
        parcel.writeByte(if (isPayMyProviderEnabled) 1 else 0)
        parcel.writeByte(if (isPayMyProviderNoticeEmailEnabled) 1 else 0)
        parcel.writeByte(if (isSpanishEnabled) 1 else 0)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(merchantID)
        parcel.writeString(name)
        parcel.writeValue(paymentCap)
        parcel.writeString(phone)
        parcel.writeValue(postPayDateConsumerCap)
        parcel.writeValue(postPayDateProviderCap)
        parcel.writeString(practicePlate)
        parcel.writeValue(prePayDateCap)
        parcel.writeTypedList(professions)
        parcel.writeTypedList(specialties)
        parcel.writeString(state)
        parcel.writeString(website)
        parcel.writeString(websiteShort)
        parcel.writeString(zip5)
        parcel.writeString(zipcode)
        parcel.writeByte(if (isInvalidOffice) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Provider> {
        override fun createFromParcel(parcel: Parcel): Provider {
            return Provider(parcel)
        }

        override fun newArray(size: Int): Array<Provider?> {
            return arrayOfNulls(size)
        }
    }
}
