/*
 * Models a saved payment method as a parcelable value with a sealed account type, and derives a
 * label from its two optional names.
 */
package com.welronor.mysynchrony.domain

import android.os.Parcelable

import com.welronor.mysynchrony.utils.isNotNullOrEmpty

import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentMethod(
    val id: String,
    val bankName: String?,
    val type: Type,
    val nickname: String?
) : Parcelable {
    /**
     * Returns nickname if isNotNullOrEmpty accepts it, otherwise bankName on the same test,
     * otherwise an empty string; the ?: "" only satisfies nullability.
     */
    val displayName: String
        get() = when {
            nickname.isNotNullOrEmpty() -> nickname ?: ""
            bankName.isNotNullOrEmpty() -> bankName ?: ""
            else -> ""
        }

    sealed class Type : Parcelable {

        @Parcelize
        object CreditCard : Type()

        @Parcelize
        object Checking : Type()

        @Parcelize
        object Savings : Type()
    }

    companion object
}
