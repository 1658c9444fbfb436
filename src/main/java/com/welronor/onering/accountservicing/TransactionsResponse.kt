/*
 * Holds a nullable cursor string alongside a non-null list of LOCTransaction.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.domain.LOCTransaction

data class TransactionsResponse(val cursor: String?, val listLOCTransaction: List<LOCTransaction>)
