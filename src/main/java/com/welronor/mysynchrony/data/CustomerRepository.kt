/*
 * Loads the customer for an account id and id type as a Result.
 */
package com.welronor.mysynchrony.data

import com.welronor.mysynchrony.domain.Customer

interface CustomerRepository {
    suspend fun getCustomer(accountId: String, accountIdType: String): Result<Customer>
}
