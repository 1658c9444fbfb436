package com.welronor.synchronysdk.exceptions

/**
 * An SDK error logged as a handled exception (a failed call, a bad response).
 */
open class SyfException @JvmOverloads constructor(message: String?, cause: Throwable? = null) : Exception(message, cause)
