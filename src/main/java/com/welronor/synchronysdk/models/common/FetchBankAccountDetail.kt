/*
 * Holds one bank account (id, nickname, last four digits, bank name and type) parsed by Gson from
 * snake_case keys. writeToParcel and CREATOR copy the same five strings in a fixed order. equals
 * and hashCode compare and hash exactly those five fields, so equal details always have equal
 * hashes.
 */
package com.welronor.synchronysdk.models.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FetchBankAccountDetail: Parcelable {
    @SerializedName("bank_account_id")
    @Expose
    var bankAccountId: String? = null

    @SerializedName("nick_name")
    @Expose
    var nickName: String? = null

    @SerializedName("last4_bank_acct_number")
    @Expose
    var last4BankAcctNumber: String? = null

    @SerializedName("bank_name")
    @Expose
    var bankName: String? = null

    @SerializedName("bank_account_type")
    @Expose
    var bankAccountType: String? = null

    /**
     * Because the companion is named CREATOR, Kotlin emits a static CREATOR field, which is where
     * Android looks for the Parcelable factory.
     */
    companion object CREATOR : Parcelable.Creator<FetchBankAccountDetail> {
        override fun createFromParcel(parcel: Parcel): FetchBankAccountDetail {
            // Read back in the same order as writeToParcel
            val detail = FetchBankAccountDetail()
            // readString gives back null for a null written by writeString, so unset fields stay
            // null after the round trip.
            detail.bankAccountId = parcel.readString()
            detail.nickName = parcel.readString()
            detail.last4BankAcctNumber = parcel.readString()
            detail.bankName = parcel.readString()
            detail.bankAccountType = parcel.readString()
            return detail
        }

        override fun newArray(size: Int): Array<FetchBankAccountDetail?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bankAccountId)
        dest.writeString(nickName)
        dest.writeString(last4BankAcctNumber)
        dest.writeString(bankName)
        dest.writeString(bankAccountType)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means only two FetchBankAccountDetail instances can be equal. Any
        // other type, or null, gives false.
        if (other == null || javaClass != other.javaClass) return false
        val details = other as FetchBankAccountDetail
        if (bankAccountId != details.bankAccountId) return false
        if (nickName != details.nickName) return false
        if (last4BankAcctNumber != details.last4BankAcctNumber) return false
        if (bankName != details.bankName) return false
        // This null check gives the same result as using != on bankAccountType.
        return if (bankAccountType != null) bankAccountType == details.bankAccountType else details.bankAccountType == null
    }

    override fun hashCode(): Int {
        // Each null field counts as 0. Example: with only bankAccountId = "A" (hash 65), the
        // result is 65 * 31^4 = 60028865. With all fields null, it is 0.
        var result = bankAccountId?.hashCode() ?: 0
        result = 31 * result + (nickName?.hashCode() ?: 0)
        result = 31 * result + (last4BankAcctNumber?.hashCode() ?: 0)
        result = 31 * result + (bankName?.hashCode() ?: 0)
        result = 31 * result + (bankAccountType?.hashCode() ?: 0)
        return result
    }

}
