package com.welronor.mysynchrony.domain

/**
 * Base of the app's domain errors.
 */
open class MySyncError(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
