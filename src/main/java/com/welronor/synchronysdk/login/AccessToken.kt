/*
 * Holds an access credential with its creation and expiry times, built from explicit values or
 * from login response objects, and makes it Parcelable so it can pass between Android components.
 * The public constructors validate the access token and stamp both times from one Calendar
 * instant, while the private Parcel constructor restores the stored times instead of recomputing
 * them. isExpired compares the stored expiry with the current time, and toAuthorizationHeaderValue
 * formats the token for an HTTP Authorization header. writeToParcel and the Parcel constructor
 * must handle the fields in the same order.
 */
package com.welronor.synchronysdk.login

import android.os.Parcel
import android.os.Parcelable
import com.welronor.synchronysdk.architecture.helpers.isNotNullOrEmpty
import com.welronor.synchronysdk.otplogin.oauth.OTPLoginOAuthResponse
import com.welronor.synchronysdk.utils.DateUtils
import java.util.Calendar
import java.util.Date

class AccessToken : Parcelable {
    val tokenType: String?
    val accessToken: String?
    val refreshToken: String?
    val expiresIn: Int?
    private val createdAt: Date
    private var expiresAt: Date? = null
    val sessionId: String?

    constructor(
        tokenType: String?,
        accessToken: String?,
        expiresIn: Int?,
        refreshToken: String?,
        sessionId: String? = ""
    ) {
        // Construction fails with IllegalArgumentException unless isNotNullOrEmpty accepts the
        // token, so every instance built through a public constructor carries a usable token.
        if (!accessToken.isNotNullOrEmpty())
            throw IllegalArgumentException("Invalid Access Token - Access Token can't be empty")

        // Calendar.getTime returns a new Date, so createdAt keeps the start instant even after the
        // calendar is advanced below.
        val calendar = Calendar.getInstance()
        this.createdAt = calendar.time
        this.tokenType = tokenType
        this.accessToken = accessToken
        this.expiresIn = expiresIn
        this.refreshToken = refreshToken
        this.sessionId = sessionId
        // Expiry is createdAt plus expiresIn seconds, e.g. 10:00:00 plus 3600 gives 11:00:00; a
        // null or negative expiresIn leaves expiresAt null, and such a token never reports itself
        // expired.
        if (expiresIn != null && expiresIn >= 0) {
            calendar.add(Calendar.SECOND, expiresIn)
            this.expiresAt = calendar.time
        }
    }

    /**
     * Leaves sessionId at its default empty string.
     */
    @Deprecated("")
    constructor(loginResponse: LoginResponse) : this(
        tokenType = loginResponse.tokenType,
        accessToken = loginResponse.accessToken,
        expiresIn = loginResponse.expiresIn,
        refreshToken = loginResponse.refreshToken
    )

    constructor(otpLoginOAuthResponse: OTPLoginOAuthResponse) : this(
        tokenType = otpLoginOAuthResponse.tokenType,
        accessToken = otpLoginOAuthResponse.accessToken,
        expiresIn = otpLoginOAuthResponse.expiresIn?.toInt(),
        refreshToken = otpLoginOAuthResponse.refreshToken,
        sessionId = otpLoginOAuthResponse.sessionId
    )

    // Restores the stored state as written by writeToParcel, without re-validating
    private constructor(parcel: Parcel) {
        this.tokenType = parcel.readString()
        this.accessToken = parcel.readString()
        this.refreshToken = parcel.readString()
        // readValue pairs with writeValue so a null expiresIn survives the round trip.
        this.expiresIn = parcel.readValue(Int::class.java.classLoader) as Int?
        this.createdAt = parcel.readSerializable() as Date
        this.expiresAt = parcel.readSerializable() as Date?
        this.sessionId = parcel.readString()
    }

    fun isExpired(): Boolean = isExpired(DateUtils.now())

    private fun isExpired(referenceTime: Date?): Boolean {
        if (referenceTime == null)
            throw IllegalArgumentException("Reference Date was not provided")
        // Expired once the reference time is at or after expiresAt: with expiresAt 11:00:00, a
        // check at exactly 11:00:00 returns true, and one at 10:59:59 returns false.
        return expiresAt?.let { !referenceTime.before(it) } ?: false
    }

    /**
     * Yields "Bearer abc" for tokenType "Bearer" and token "abc", or just "abc" when tokenType is
     * null or empty.
     */
    fun toAuthorizationHeaderValue(): String {
        val output = StringBuilder()
        if (tokenType != null && tokenType.isNotEmpty())
            output.append(tokenType)
                .append(" ")
        return output.append(accessToken)
            .toString()
    }

    override fun describeContents(): Int = 0

    /**
     * Field order here must match the Parcel constructor exactly, since Parcel values are read
     * back positionally.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tokenType)
        out.writeString(accessToken)
        out.writeString(refreshToken)
        out.writeValue(expiresIn)
        out.writeSerializable(createdAt)
        out.writeSerializable(expiresAt)
        out.writeString(sessionId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AccessToken

        if (tokenType != other.tokenType) return false
        if (accessToken != other.accessToken) return false
        if (refreshToken != other.refreshToken) return false
        if (expiresIn != other.expiresIn) return false
        if (createdAt != other.createdAt) return false
        if (expiresAt != other.expiresAt) return false
        // This check reads the current time, so its result depends on when equals runs.
        if (isExpired() != other.isExpired()) return false
        if (sessionId != other.sessionId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = tokenType?.hashCode() ?: 0
        result = 31 * result + (accessToken?.hashCode() ?: 0)
        result = 31 * result + (refreshToken?.hashCode() ?: 0)
        // A null expiresIn contributes 0, the same as an expiresIn of zero.
        result = 31 * result + (expiresIn ?: 0)
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + (expiresAt?.hashCode() ?: 0)
        result = 31 * result + (sessionId?.hashCode() ?: 0)
        return result
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<AccessToken> {
            override fun createFromParcel(parcel: Parcel): AccessToken {
                return AccessToken(parcel)
            }

            override fun newArray(size: Int): Array<AccessToken?> {
                return arrayOfNulls(size)
            }
        }
    }

}
