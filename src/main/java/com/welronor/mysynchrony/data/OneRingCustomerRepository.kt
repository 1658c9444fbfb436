package com.welronor.mysynchrony.data

import com.welronor.mysynchrony.OneRing
import com.welronor.mysynchrony.domain.Customer
import javax.inject.Inject

/**
 * Implementation of [CustomerRepository] that bridges the domain to the customer SDK.
 */
class OneRingCustomerRepository @Inject constructor(
    private val oneRing: OneRing,
) : CustomerRepository {

    /**
     * No dispatcher switch, so this runs on the caller's context.
     */
    override suspend fun getCustomer(accountId: String, accountIdType: String): Result<Customer> {
        return try {
            // A failed SDK result is passed through unchanged; only thrown exceptions are mapped
            oneRing.getCustomer(accountId, accountIdType).map {
                // A null email or income becomes an empty string, but null telephones stays null
                // rather than an empty list.
                Customer(
                    email = it.email ?: "",
                    annualNetIncome = it.annualNetIncome ?: "",
                    telephones = it.telephones?.map { telephone ->
                        OneRingMapper.mapTelephoneNumber(telephone)
                    },
                )
            }
        } catch (exception: Exception) {
            Result.failure(OneRingMapper.mapError(exception))
        }
    }
}
