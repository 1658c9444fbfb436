package com.welronor.mysynchrony.accountsummary.composables

/**
 * Core data model for quick links.
 *
 * @param type [QuickLinkType] of the quick link
 */
data class QuickLinkItem(
    val type: QuickLinkType
)
