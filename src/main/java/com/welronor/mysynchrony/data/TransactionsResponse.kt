/*
 * Holds one batch of fetched transactions together with the cursor string returned with them.
 */
package com.welronor.mysynchrony.data

import com.welronor.mysynchrony.domain.Transaction

data class TransactionsResponse(
    val transactions: List<Transaction>,
    val cursor: String
)
