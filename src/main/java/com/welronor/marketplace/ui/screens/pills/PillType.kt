/*
 * Lists the six pill kinds that a Pill can carry.
 */
package com.welronor.marketplace.ui.screens.pills

enum class PillType {
    DEALS, FAVORITES, EXPIRING, PAYMENT_OPTIONS, BRANDS, EVERYDAY_VALUE
}
