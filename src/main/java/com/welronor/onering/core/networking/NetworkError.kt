/*
 * Exception for network-level failures, carrying only an optional message.
 */
package com.welronor.onering.core.networking

class NetworkError(message: String?) : Exception(message)
