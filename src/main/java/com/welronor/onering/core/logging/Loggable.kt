package com.welronor.onering.core.logging

/**
 * Marks a client that writes to a [Logging].
 */
interface Loggable
