/*
 * Assigns each of four product tiles a fixed string id.
 */
package com.welronor.marketplace.ui.screens.financing.productTile

enum class ProductTileIdentifier(val id: String) {
    BANK_TILE("1"),
    BUY_NOW_PAY_LATER("2"),
    CARE_CREDIT("3"),
    SYNCHRONY_MASTERCARD("4")
}
