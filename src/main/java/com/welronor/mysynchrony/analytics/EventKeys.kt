/*
 * Breadcrumb attribute keys, plus the error and success values used as a network event's outcome.
 */
package com.welronor.mysynchrony.analytics

object EventKeys {
    const val KEY_NAME = "name"
    const val KEY_OUTCOME = "outcome"
    const val KEY_MESSAGE = "message"
    const val KEY_SCREEN = "screen"
    const val VALUE_ERROR = "error"
    const val VALUE_SUCCESS = "success"
}
