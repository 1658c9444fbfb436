/*
 * Wraps an account's payment instruments. Each one carries its last four digits, reference id,
 * type and cardholder name, plus flags for authorized-user status, customer freeze, termination
 * and whether authorization is allowed.
 */
package com.welronor.onering.accountservicing

data class PaymentInstruments(
    val paymentInstruments: List<PaymentInstrument>
) {
    data class PaymentInstrument(
        val authorizedUser: Boolean,
        val paymentInstrumentLast4: String,
        val authorizationAllowed: Boolean,
        val customerFrozen: Boolean,
        val terminated: Boolean,
        val paymentInstrumentReferenceId: String,
        val paymentInstrumentType: PaymentInstrumentType,
        val profile: Profile,
    ) {
        data class Profile(
            val firstName: String,
            val lastName: String,
        )
    }
}
