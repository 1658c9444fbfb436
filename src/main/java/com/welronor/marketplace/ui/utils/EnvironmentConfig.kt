package com.welronor.marketplace.ui.utils

import androidx.annotation.VisibleForTesting

/**
 * Singleton to manage environment configuration including dynamic host resolution.
 */
object EnvironmentConfig {

    /**
     * Null means no override, so baseHost falls back to the QA host and isUAT() returns true.
     */
    private var hostOverride: String? = null

    /**
     * The base host for all API calls.
     * Priority: [hostOverride] (dynamic) -> the UAT host.
     */
    val baseHost: String
        get() = hostOverride ?: "https://qa.marketplace.example"

    /**
     * Updates the dynamic host override.
     * Trims trailing slashes.
     */
    fun setHostName(hostName: String) {
        hostOverride = hostName.trimEnd('/')
    }

    /**
     * Helper to determine if the current environment is the UAT/QA environment.
     */
    fun isUAT(): Boolean = baseHost == "https://qa.marketplace.example"

    /**
     * Clears the override so tests start again from the QA fallback.
     */
    @VisibleForTesting
    fun reset() {
        hostOverride = null
    }
}
