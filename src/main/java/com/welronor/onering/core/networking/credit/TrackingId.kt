package com.welronor.onering.core.networking.credit

import kotlin.random.Random

/**
 * Type-safe tracking ID for requests
 */
@JvmInline
value class TrackingId(
    val value: String,
) {

    companion object {

        /**
         * Generate a random tracking ID of 10 letters and digits
         */
        fun generateId(): TrackingId {
            // Each of the 10 characters is drawn from 62 letters and digits, giving 62^10 possible
            // ids.
            return TrackingId(
                List(10) {
                    (('a'..'z') + ('A'..'Z') + ('0'..'9')).random(Random)
                }.joinToString(separator = ""),
            )
        }
    }
}
