package com.welronor.mysynchrony.makepayment

import com.welronor.mysynchrony.domain.Money

/**
 * Pairs a Money amount with an AmountType, the type UiState.selectedPaymentAmount holds.
 */
data class PaymentAmount(val amount: Money, val type: AmountType)
