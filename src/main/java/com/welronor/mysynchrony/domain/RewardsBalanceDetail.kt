/*
 * Parcelable rewards balance entry pairing a Money value with its currency format, name and id.
 */
package com.welronor.mysynchrony.domain

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class RewardsBalanceDetail(
    val currencyFormat: CurrencyFormat,
    val displayName: String,
    val id: String,
    val value: Money
) : Parcelable
