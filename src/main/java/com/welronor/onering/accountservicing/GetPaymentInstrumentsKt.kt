/*
 * Maps the decoded payment-instruments response to the public PaymentInstruments model, with one
 * entry per response instrument in the same order. Most fields are copied as they are. The
 * instrument type string is converted through PaymentInstrumentType.fromName, and the nested
 * profile is rebuilt from its first and last name.
 */
package com.welronor.onering.accountservicing

@Suppress("CyclomaticComplexMethod")
internal fun PaymentInstrumentsResponse.toPaymentInstruments(): PaymentInstruments {
    return PaymentInstruments(
        paymentInstruments = paymentInstruments.map { instrument ->
            PaymentInstruments.PaymentInstrument(
                authorizedUser = instrument.authorizedUser,
                paymentInstrumentLast4 = instrument.paymentInstrumentLast4,
                authorizationAllowed = instrument.authorizationAllowed,
                customerFrozen = instrument.customerFrozen,
                terminated = instrument.terminated,
                paymentInstrumentReferenceId = instrument.paymentInstrumentReferenceId,
                paymentInstrumentType = PaymentInstrumentType.fromName(instrument.paymentInstrumentType),
                profile = PaymentInstruments.PaymentInstrument.Profile(
                    firstName = instrument.profile.firstName,
                    lastName = instrument.profile.lastName,
                ),
            )
        },
    )
}
