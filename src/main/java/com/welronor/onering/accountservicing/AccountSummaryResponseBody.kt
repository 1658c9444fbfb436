/*
 * Maps an account summary JSON body onto kotlinx.serialization data classes, with one nested class
 * for each section of the response. Decoding fills the top-level class and each nested class from
 * the matching JSON object. Under the default Json settings, keys for properties that have
 * defaults may be missing, while all other keys must be present or decoding fails. Money amounts
 * and dates are kept as raw strings, not parsed.
 */
package com.welronor.onering.accountservicing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * installment falls back to null and enrollments to an empty list when their keys are absent, so
 * callers can read both without a presence check.
 */
@Serializable
data class AccountSummaryResponseBody(
    val accountInfo: AccountInfo,
    val billing: Billing,
    val card: Card,
    val conditions: List<String>,
    val credit: Credit,
    val profile: Profile,
    val product: Product,
    val servicing: Servicing,
    val installment: Installment? = null,
    val enrollments: List<String> = emptyList()
) {
    /**
     * accountId and accountIdType are the only var properties in the response, so they can be
     * reassigned after decoding; everything else is read-only.
     */
    @Serializable
    data class AccountInfo(
        var accountId: String? = null,
        var accountIdType: String? = null,
        val accountLast4: String,
        val cardActivationRequired: Boolean? = null,
        val upgradeStatus: String? = null,
        val nickName: String? = null,
        val multiplePresentationInstruments: Boolean
    )

    @Serializable
    data class Billing(
        val autopayEnrollment: Boolean? = null,
        val daysDelinquent: Int,
        val nextPaymentDate: String? = null,
        val pastDue: Boolean,
        val pastDueAmount: String,
        val statementBalance: String,
        val statementEnrollment: String,
        val totalMinimumPaymentDue: String,
        val lastPaymentAmount: String? = null,
        val lastPaymentDate: String? = null,
        val waivedInterest: WaivedInterest? = null,
        val fixedPaymentAmount: String? = null,
        val introRateLoan: IntroRateLoan? = null
    ) {
        @Serializable
        data class WaivedInterest(
            val promoEndDate: String? = null,
            val payOffBalance: String? = null,
            val paymentAmount: String? = null
        )

        @Serializable
        data class IntroRateLoan(
            val promoStatus: List<String>? = null,
            val promoMonthlyPaymentAmount: String? = null,
            val promoLoanTerm: String? = null,
            val promoInterestRate: String? = null,
            val promoExpiryDate: String? = null,
            val promoLastPaymentDueDate: String? = null,
        )
    }

    /**
     * cardType is nullable but has no default, so its key must still appear under the default
     * settings, even if only as null.
     */
    @Serializable
    data class Card(
        val cardArtURL: String? = null,
        val cardType: String?
    )

    @Serializable
    data class Credit(
        val availableCredit: String,
        val creditLimit: String,
        val currentBalance: String
    )

    /**
     * All fields are nullable without defaults, so each key is required and only its value may be
     * null.
     */
    @Serializable
    data class Installment(
        val principalAmount: String?,
        val monthlyAmountDue: String?,
        val nextPaymentDueAmount: String?,
        val totalAmountPaid: String?,
        val endDate: String?,
        val interestRate: String?,
        val loanTerm: String?,
        val startDate: String?,
        val purchaseAmount: String?,
        val payoffValidThrough: String?,
        val termRemaining: Int?,
        val principalRemaining: String?
    )

    @Serializable
    data class Product(
        val displayName: String,
        val clientId: String,
        val lineOfBusiness: String,
        val type: String,
        val portfolio: String? = null
    )

    /**
     * The JSON key "cipher.firstName" is one literal key containing a dot, not a path into a
     * nested object.
     */
    @Serializable
    data class Profile(
        @SerialName(value = "cipher.firstName")
        val firstName: String
    )

    @Serializable
    data class Servicing(val allowable: Boolean)
}
