/*
 * Models one page of account activity for kotlinx.serialization, nesting activities, their
 * identifiers, payment details and merchant data under page metadata. A property with a default
 * may be missing from the input, but one without a default must be present, even when it is
 * nullable.
 */
package com.welronor.onering.accountservicing

import kotlinx.serialization.Serializable

@Serializable
data class AccountActivityResponseBody(
    val pageMetaData: PageMetaData,
    val activity: List<Activity> = emptyList()
) {
    @Serializable
    data class PageMetaData(
        val nextCursor: String?
    )

    @Serializable
    data class Activity(
        val amount: String,
        val createdDate: String? = null,
        val description: String? = null,
        val identifiers: List<Identifier> = emptyList(),
        val paymentInfo: PaymentInfo?,
        val paymentType: String? = null,
        val postedDate: String? = null,
        val status: String,
        val transactionInfo: TransactionInfo?,
        val type: String,
        val statementDate: String? = null,
    ) {

        @Serializable
        data class Identifier(
            val id: String? = null,
            val idType: String
        )

        @Serializable
        data class PaymentInfo(
            val id: String? = null,
            var name: String? = null,
            val modifiedDate: String? = null
        )

        @Serializable
        data class TransactionInfo(
            val merchant: Merchant?,
            val skuReferenceDetails: List<String>? = null,
            val skuReferenceNumber: String? = null,
            val recurringTransaction: Boolean? = null,
            val transactionId: String? = null
        ) {
            @Serializable
            data class Merchant(
                val addressLine1: String? = null,
                val addressLine2: String? = null,
                val city: String? = null,
                val name: String? = null,
                val state: String? = null,
                val zip: String? = null,
                val categoryCode: String? = null,
                val description: String? = null,
                val id: String? = null
            )
        }
    }
}
