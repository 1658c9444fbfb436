/*
 * Lists the ten spend categories with their display labels and turns a label back into a category.
 */
package com.welronor.onering.spendcategories.theme

enum class SpendCategoryName(val displayName: String) {
    AIRLINES("Airlines"),
    GAS("Gas"),
    TRANSPORTATION("Transportation"),
    GROCERIES("Groceries"),
    HEALTH_AND_BEAUTY("Health & Beauty"),
    LODGING("Lodging"),
    ENTERTAINMENT("Entertainment"),
    RESTAURANTS("Restaurants"),
    BILLS_AND_UTILITIES("Bills & Utilities"),
    OTHER("Other");

    companion object {
        fun fromDisplayName(name: String): SpendCategoryName {
            // Matching ignores case, and any label without a match gives OTHER. For example,
            // "health & beauty" gives HEALTH_AND_BEAUTY, while "Travel" gives OTHER.
            return entries.find { it.displayName.equals(name, ignoreCase = true) } ?: OTHER
        }
    }
}
