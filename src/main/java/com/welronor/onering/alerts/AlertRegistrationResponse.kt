/*
 * Holds the alert-registration reply as nested data classes: an optional message with its codes
 * and text, an optional state and a transaction id, every field nullable.
 */
package com.welronor.onering.alerts

data class AlertRegistrationResponse(
    val message: Message?,
    val state: State?,
    val transactionId: String?,
) {
    data class Message(
        val id: String?,
        val type: String?,
        val action: String?,
        val code: String?,
        val message: String?,
        val debug: Debug?,
    ) {
        data class Debug(
            val message: Unit?,
        )
    }

    data class State(
        val message: Unit?,
    )
}
