/*
 * The JSON body of an unprocessable delete-payment-account response, as a kotlinx.serialization
 * class holding a list of business errors, each with a nullable code. Both classes compare by
 * value through hand-written equals and hashCode, so two decoded bodies with the same codes in the
 * same order are equal.
 */
package com.welronor.onering.payments

import kotlinx.serialization.Serializable

/**
 * businessErrors has a default, so a body without that field decodes to an empty list instead of
 * failing.
 */
@Serializable
public class DeletePaymentAccountUnprocessableResponseBody(
    public val businessErrors: List<BusinessError> = emptyList(),
) {
    @Serializable
    public class BusinessError(public val code: String?) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BusinessError) return false

            if (code != other.code) return false

            return true
        }

        override fun hashCode(): Int {
            // A null code hashes to 0, which keeps this consistent with equals treating two null
            // codes as equal.
            return code?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "BusinessError(code=$code)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeletePaymentAccountUnprocessableResponseBody) return false

        if (businessErrors != other.businessErrors) return false

        return true
    }

    override fun hashCode(): Int {
        // The list hash depends on order and on each BusinessError.hashCode, matching the list
        // comparison in equals.
        return businessErrors.hashCode()
    }

    override fun toString(): String {
        return "DeletePaymentAccountUnprocessableResponseBody(businessErrors=$businessErrors)"
    }

}
