package com.welronor.mysynchrony.makepayment

import android.os.Parcelable
import com.welronor.mysynchrony.domain.Money
import com.welronor.mysynchrony.domain.PaymentMethod
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can travel in a Bundle; only paymentTypeDescription may be null.
 */
@Parcelize
data class MakePaymentInfo(
    val date: LocalDate,
    val amount: Money,
    val paymentMethod: PaymentMethod,
    val paymentTypeDescription: String?
) : Parcelable
