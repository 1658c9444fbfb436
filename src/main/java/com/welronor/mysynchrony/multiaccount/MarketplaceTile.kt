package com.welronor.mysynchrony.multiaccount

/** The marketplace promotion tile on the accounts list (OWCS content, or the built-in fallback). */
data class MarketplaceTile(
    val animationJson: String,
    val title: String,
    val description: String,
    val ctaLabel: String,
)
