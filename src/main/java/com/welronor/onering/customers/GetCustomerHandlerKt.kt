/*
 * Converts the profile response into the domain Customer. The single mailing address becomes a
 * one-element address list, and names, email, income fields and phone numbers are copied across.
 * isEditable comes from the response's eligibility value.
 */
package com.welronor.onering.customers

import com.welronor.onering.core.domain.Customer
import com.welronor.onering.core.domain.Name

internal fun GetProfileResponseBody.toCustomer(): Customer = Customer(
    addresses = listOf(
        Customer.Address(
            city = profile.mailingAddress.city,
            line1 = profile.mailingAddress.line1,
            line2 = profile.mailingAddress.line2,
            state = profile.mailingAddress.state,
            zipCode = profile.mailingAddress.zipCode
        )
    ),
    email = profile.email,
    isEditable = eligibility,
    name = Name(
        first = profile.firstName,
        last = profile.lastName
    ),
    annualNetIncome = profile.annualNetIncome,
    annualIncomeLAstUpdated = profile.annualIncomeLastUpdated,
    telephones = profile.phoneNumbers.map {
        Customer.TelephoneNumber(
            number = it.number,
            type = Customer.TelephoneNumber.ContactType.valueOf(it.type)
        )
    }
)
