/*
 * Parcelable bundle of the earliest scheduled payment, all scheduled payments, and an optional
 * badge count.
 */
package com.welronor.mysynchrony.accountsummary.composables

import android.os.Parcelable

import com.welronor.mysynchrony.domain.Transaction

import kotlinx.parcelize.Parcelize

@Parcelize
data class ScheduledPaymentBannerData(
    val earliestPayment: Transaction,
    val allScheduledPayments: List<Transaction>,
    val badgeCount: Int?
) : Parcelable
