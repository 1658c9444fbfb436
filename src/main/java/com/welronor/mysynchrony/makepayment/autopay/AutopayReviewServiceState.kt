/*
 * Four singleton states, Initial, Loading, Error and Success, describe the progress of an autopay
 * review service call.
 */
package com.welronor.mysynchrony.makepayment.autopay

/**
 * Service call states.
 */
sealed class AutopayReviewServiceState {
    data object Initial : AutopayReviewServiceState()
    data object Loading : AutopayReviewServiceState()
    data object Error : AutopayReviewServiceState()
    data object Success : AutopayReviewServiceState()
}
