/*
 * Holds one immutable transaction record, along with nested value types for merchant, payment and
 * identifier data and the enums that classify it. Every class here compares, hashes and prints by
 * all of its constructor values, written out by hand the way a data class would generate them. A
 * new field therefore has to be added to the constructor, a val, equals, hashCode and toString
 * together. PaymentType is the only type with parsing logic: its fromString maps text to a
 * constant and falls back to NONE. Nothing is validated on construction, and nullable fields carry
 * null through comparisons and output.
 */
package com.welronor.onering.core.domain

import java.time.LocalDate

/**
 * Every value is passed by position with no defaults, so callers must supply all seventeen, giving
 * null where the type allows it. The two lists are stored by reference as given, not copied.
 */
class LOCTransaction(
    amount: Amount,
    chargedOnDate: LocalDate?,
    description: String?,
    identifiers: List<LOCTransaction.Identifier>,
    merchantDetails: LOCTransaction.MerchantDetails?,
    modifiedDate: LocalDate?,
    paymentDetails: LOCTransaction.PaymentDetails?,
    paymentType: LOCTransaction.PaymentType,
    postedDate: LocalDate?,
    status: LOCTransaction.TransactionStatus,
    transactionDate: LocalDate,
    transactionType: LOCTransaction.TransactionType,
    skuReferenceDetails: List<String>,
    skuReferenceNumber: String?,
    recurringTransaction: Boolean,
    transactionId: String?,
    statementDate: String?
    ) {

    val amount = amount

    val chargedOnDate = chargedOnDate

    val description = description

    val identifiers = identifiers

    val merchantDetails = merchantDetails

    val modifiedDate = modifiedDate

    val paymentDetails = paymentDetails

    val paymentType = paymentType

    val postedDate = postedDate

    val status = status

    /**
     * transactionDate is the only date that must be present; chargedOnDate, modifiedDate and
     * postedDate may each be null.
     */
    val transactionDate = transactionDate

    val transactionType = transactionType

    val skuReferenceDetails = skuReferenceDetails

    val skuReferenceNumber = skuReferenceNumber

    val recurringTransaction = recurringTransaction

    val transactionId = transactionId

    /**
     * statementDate stays as text rather than LocalDate, so equality compares the exact string,
     * and two differently formatted forms of the same day are unequal.
     */
    val statementDate = statementDate

    companion object {
    }

    /**
     * All nine fields default to null, so MerchantDetails() is a valid empty value that equals any
     * other empty instance.
     */
    class MerchantDetails(
        addressLine1: String? = null,
        addressLine2: String? = null,
        city: String? = null,
        name: String? = null,
        state: String? = null,
        zip: String? = null,
        categoryCode: String? = null,
        description: String? = null,
        id: String? = null
    ) {

        val addressLine1 = addressLine1

        val addressLine2 = addressLine2

        val city = city

        val name = name

        val state = state

        val zip = zip

        val categoryCode = categoryCode

        val description = description

        val id = id

        companion object {
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MerchantDetails) return false

            if (addressLine1 != other.addressLine1) return false
            if (addressLine2 != other.addressLine2) return false
            if (city != other.city) return false
            if (name != other.name) return false
            if (state != other.state) return false
            if (zip != other.zip) return false
            if (categoryCode != other.categoryCode) return false
            if (description != other.description) return false
            if (id != other.id) return false

            return true
        }

        /**
         * Folds the fields in declaration order as result = 31 * result + h, where a null field
         * gives 0. For an all-null instance every step is 31 * 0 + 0, so the hash is 0. The field
         * list here must stay the same as the one in equals.
         */
        override fun hashCode(): Int {
            var result = addressLine1?.hashCode() ?: 0
            result = 31 * result + (addressLine2?.hashCode() ?: 0)
            result = 31 * result + (city?.hashCode() ?: 0)
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + (state?.hashCode() ?: 0)
            result = 31 * result + (zip?.hashCode() ?: 0)
            result = 31 * result + (categoryCode?.hashCode() ?: 0)
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + (id?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "MerchantDetails(addressLine1=$addressLine1, addressLine2=$addressLine2, city=$city, name=$name, state=$state, zip=$zip, categoryCode=$categoryCode, description=$description, id=$id)"
        }
    }

    /**
     * Unlike MerchantDetails, no parameter has a default, so all five must be given; only
     * isCancelable is non-null.
     */
    class PaymentDetails(
        isCancelable: Boolean,
        paymentAccountId: String?,
        paymentAccountName: String?,
        paymentConfirmationId: String?,
        paymentId: String?
    ) {

        val isCancelable = isCancelable

        val paymentAccountId = paymentAccountId

        val paymentAccountName = paymentAccountName

        val paymentConfirmationId = paymentConfirmationId

        val paymentId = paymentId

        companion object {
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentDetails) return false

            if (isCancelable != other.isCancelable) return false
            if (paymentAccountId != other.paymentAccountId) return false
            if (paymentAccountName != other.paymentAccountName) return false
            if (paymentConfirmationId != other.paymentConfirmationId) return false
            if (paymentId != other.paymentId) return false

            return true
        }

        override fun hashCode(): Int {
            // On the JVM a Boolean hashes to 1231 for true and 1237 for false, so the seed is one
            // of those two values before the nullable strings are folded in.
            var result = isCancelable.hashCode()
            result = 31 * result + (paymentAccountId?.hashCode() ?: 0)
            result = 31 * result + (paymentAccountName?.hashCode() ?: 0)
            result = 31 * result + (paymentConfirmationId?.hashCode() ?: 0)
            result = 31 * result + (paymentId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "PaymentDetails(isCancelable=$isCancelable, paymentAccountId=$paymentAccountId, paymentAccountName=$paymentAccountName, paymentConfirmationId=$paymentConfirmationId, paymentId=$paymentId)"
        }
    }

    /**
     * Pairs a text value with its kind; both are non-null, so equals and hashCode need no null
     * handling.
     */
    class Identifier(identifier: String, identifierType: LOCTransaction.IdentifierType) {

        val identifier = identifier

        val identifierType = identifierType

        companion object {
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Identifier) return false

            if (identifier != other.identifier) return false
            if (identifierType != other.identifierType) return false

            return true
        }

        override fun hashCode(): Int {
            var result = identifier.hashCode()
            result = 31 * result + identifierType.hashCode()
            return result
        }

        override fun toString(): String {
            return "Identifier(identifier=$identifier, identifierType=$identifierType)"
        }
    }

    enum class PaymentType {
        NONE,
        AUTOPAY,
        ONE_TIME_PAYMENT,
        PAYMENT;

        companion object {
            // Only the known payment kinds map to their constant; anything else, including null, is NONE.
            fun fromString(type: String?): PaymentType {
                // Matching is exact and case-sensitive: fromString("AUTOPAY") gives AUTOPAY, while
                // "autopay" or "NONE" falls to else. valueOf only ever receives one of the three
                // listed names, so it cannot throw IllegalArgumentException here.
                return when (type) {
                    "PAYMENT", "AUTOPAY", "ONE_TIME_PAYMENT" -> valueOf(type)
                    else -> NONE
                }
            }
        }
    }

    /**
     * This enum and the two after it have no fallback constant or lenient parser; Enum.valueOf on
     * an unknown name throws IllegalArgumentException.
     */
    enum class TransactionStatus {
        CANCELED, PENDING, POSTED, PROCESSING, SCHEDULED, REJECTED
    }

    enum class TransactionType {
        ADJUSTMENT, AUTHORIZATION, CASH_ADVANCE, FEE, INTEREST, PAYMENT, PURCHASE, REFUND
    }

    enum class IdentifierType {
        AUTHORIZATION_ID,
        ID,
        NONE,
        PAYMENT_CONFIRMATION_NUMBER,
        PAYMENT_ID,
        PAYMENT_INSTRUMENT_ID,
        PAYMENT_INSTRUMENT_REFERENCE_ID,
        REFERENCE_NUMBER,
        EXPANDED_REFERENCE_NUMBER,
        TRANSACTION_ID
    }

    /**
     * Value equality over all seventeen fields. The lists compare element by element in order, so
     * the same identifiers in a different order make two transactions unequal. Nested types
     * compare through their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LOCTransaction) return false

        if (amount != other.amount) return false
        if (chargedOnDate != other.chargedOnDate) return false
        if (description != other.description) return false
        if (identifiers != other.identifiers) return false
        if (merchantDetails != other.merchantDetails) return false
        if (modifiedDate != other.modifiedDate) return false
        if (paymentDetails != other.paymentDetails) return false
        if (paymentType != other.paymentType) return false
        if (postedDate != other.postedDate) return false
        if (status != other.status) return false
        if (transactionDate != other.transactionDate) return false
        if (transactionType != other.transactionType) return false
        if (skuReferenceDetails != other.skuReferenceDetails) return false
        if (skuReferenceNumber != other.skuReferenceNumber) return false
        if (recurringTransaction != other.recurringTransaction) return false
        if (transactionId != other.transactionId) return false
        if (statementDate != other.statementDate) return false

        return true
    }

    /**
     * Uses the same 31-based fold as the nested types, with null giving 0. Enum constants hash by
     * identity, so this value can differ between JVM runs and is only meaningful inside a single
     * process, for example in hash sets and maps.
     */
    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + (chargedOnDate?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + identifiers.hashCode()
        result = 31 * result + (merchantDetails?.hashCode() ?: 0)
        result = 31 * result + (modifiedDate?.hashCode() ?: 0)
        result = 31 * result + (paymentDetails?.hashCode() ?: 0)
        result = 31 * result + paymentType.hashCode()
        result = 31 * result + (postedDate?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        result = 31 * result + transactionDate.hashCode()
        result = 31 * result + transactionType.hashCode()
        result = 31 * result + skuReferenceDetails.hashCode()
        result = 31 * result + (skuReferenceNumber?.hashCode() ?: 0)
        result = 31 * result + recurringTransaction.hashCode()
        result = 31 * result + (transactionId?.hashCode() ?: 0)
        result = 31 * result + (statementDate?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field in constructor order, with nested values and list elements rendered
     * through their own toString.
     */
    override fun toString(): String {
        return "LOCTransaction(amount=$amount, chargedOnDate=$chargedOnDate, description=$description, identifiers=$identifiers, merchantDetails=$merchantDetails, modifiedDate=$modifiedDate, paymentDetails=$paymentDetails, paymentType=$paymentType, postedDate=$postedDate, status=$status, transactionDate=$transactionDate, transactionType=$transactionType, skuReferenceDetails=$skuReferenceDetails, skuReferenceNumber=$skuReferenceNumber, recurringTransaction=$recurringTransaction, transactionId=$transactionId, statementDate=$statementDate)"
    }
}
