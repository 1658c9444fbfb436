package com.welronor.mysynchrony.makepayment.autopay

import android.os.Parcelable
import com.welronor.mysynchrony.domain.PaymentMethod
import kotlinx.parcelize.Parcelize

/**
 * Holds information about autopay setup.
 */
@Parcelize
data class AutopayInfo(
    val paymentMethod: PaymentMethod,
    val autopayAmount: AutopayAmount
) : Parcelable
