/*
 * Implements both Logging methods with empty bodies, so every call returns at once.
 */
package com.welronor.onering.core.logging

/**
 * Discards every message.
 */
object NoOpLogger : Logging {
    override fun debug(tag: String, msg: String, throwable: Throwable?) {}

    override fun error(tag: String, msg: String, throwable: Throwable?) {}
}
