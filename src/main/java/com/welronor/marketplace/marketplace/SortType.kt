/*
 * Sort choices, each paired with the display label it carries as queryValue.
 */
package com.welronor.marketplace.marketplace

enum class SortType(val queryValue: String) {
    A_TO_Z("A to Z"),
    EXPIRING_SOON("Expiring Soon"),
    FEATURED("Featured"),
    NEWEST("Newest")
}
