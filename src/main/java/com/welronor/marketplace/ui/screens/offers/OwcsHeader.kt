package com.welronor.marketplace.ui.screens.offers

/**
 * Enum for OWCS header names.
 */
enum class OwcsHeader {
    /**
     * Reordering these constants changes their ordinals, and renaming one changes its name string.
     */
    DEALS,
    SEASONAL,
    EXPIRING,
    FEATUREDFINANCING
}
