/*
 * Fetches a customer profile through GetCustomerHandler and returns the outcome wrapped in a
 * Result built by runSuspendCatching.
 */
package com.welronor.onering.customers

import com.welronor.onering.core.domain.Customer
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.runSuspendCatching

object Customers {

    suspend fun getCustomer(
        client: CreditAuthClient,
        request: GetCustomer
    ): Result<Customer> = runSuspendCatching {
        GetCustomerHandler.getProfile(client, request)
    }
}
