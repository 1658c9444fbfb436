package com.welronor.synchronysdk.exceptions

/**
 * A call that got no HTTP response (no connection, time-out); [cause] is the transport failure.
 */
class NetworkFailureException(message: String?, cause: Throwable?) : SyfException(message, cause)
