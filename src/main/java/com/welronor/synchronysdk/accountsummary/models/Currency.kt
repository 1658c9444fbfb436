/*
 * Tells whether rewards are counted in dollars or in points.
 */
package com.welronor.synchronysdk.accountsummary.models

enum class Currency(val value: String) {
    DOLLARS("DOLLARS"),
    POINTS("POINTS")
}
