/*
 * Three transaction filter choices, each paired with a fixed string.
 */
package com.welronor.mysynchrony.activity

enum class TransactionFilter(val value: String) {
    ALL("All"),
    LAST("Last"),
    STATEMENT_ENDING("Ending")
}
