/*
 * Models the add-payment response, where paymentId becomes null if the field is absent.
 */
package com.welronor.onering.payments

import kotlinx.serialization.Serializable

@Serializable
data class AddPaymentResponseBody(val paymentId: String? = null)
