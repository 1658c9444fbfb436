package com.welronor.onering.core.logging

/**
 * Log sink the library writes to; the app supplies the implementation.
 */
interface Logging {
    fun debug(tag: String, msg: String = "", throwable: Throwable? = null)

    fun error(tag: String, msg: String = "", throwable: Throwable? = null)
}
