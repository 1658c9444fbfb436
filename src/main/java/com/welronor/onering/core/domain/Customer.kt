/*
 * Holds a customer's profile as immutable values: addresses, name, optional email and phone
 * numbers, and income fields kept as strings.
 */
package com.welronor.onering.core.domain

data class Customer(
    val addresses: List<Address>,
    val email: String?,
    val isEditable: Boolean,
    val name: Name,
    val telephones: List<TelephoneNumber>?,
    val annualNetIncome: String?,
    val annualIncomeLAstUpdated: String?,
) {

    data class Address(
        val city: String,
        val line1: String,
        val line2: String?,
        val state: String,
        val zipCode: String,
    ) {
        /**
         * Declared in the body, not the constructor, so equals, hashCode, toString and copy ignore
         * it, and every address holds MAILING.
         */
        private val addressType = "MAILING"

        companion object
    }
    data class TelephoneNumber(
        val number: String? = null,
        val type: ContactType? = null,
    ) {

        enum class ContactType {
            HOME,
            BUSINESS,
            MOBILE,
        }

        companion object
    }

    companion object
}
