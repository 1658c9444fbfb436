package com.welronor.mysynchrony.data

/**
 * Exception used to indicate that a payment has failed because it is a duplicate.
 */
class DuplicatePaymentFailure : Throwable()
