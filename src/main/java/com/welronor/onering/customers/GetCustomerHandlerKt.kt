package com.welronor.onering.customers

import com.welronor.onering.core.domain.Customer
import com.welronor.onering.core.domain.Name

/**
 * The profile carries a single address, so addresses always holds exactly one element.
 */
internal fun GetProfileResponseBody.toCustomer(): Customer = Customer(
    addresses = listOf(
        Customer.Address(
            city = profile.address.city,
            line1 = profile.address.line1,
            line2 = profile.address.line2,
            state = profile.address.state,
            zipCode = profile.address.zipCode
        )
    ),
    email = profile.email,
    eligibility = eligibility,
    name = Name(
        firstName = profile.firstName,
        lastName = profile.lastName
    ),
    netMonthlyIncome = profile.annualNetIncome,
    netMonthlyIncomeLastUpdated = profile.annualIncomeLastUpdated,
    telephoneNumbers = profile.telephones.map {
        Customer.TelephoneNumber(
            number = it.number,
            contactType = Customer.TelephoneNumber.ContactType.valueOf(it.type)
        )
    }
)
