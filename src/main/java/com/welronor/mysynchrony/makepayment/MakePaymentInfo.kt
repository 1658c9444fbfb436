package com.welronor.mysynchrony.makepayment

import android.os.Parcelable
import com.welronor.mysynchrony.domain.Money
import com.welronor.mysynchrony.domain.PaymentMethod
import com.welronor.mysynchrony.utils.isNotNullOrEmpty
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
) : Parcelable {
    /** The bank name, shown under the method when its nickname is the name shown. */
    val paymentMethodDetail: String?
        get() = paymentMethod.bankName.takeIf { paymentMethod.nickname.isNotNullOrEmpty() }
}
