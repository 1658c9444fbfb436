package com.welronor.marketplace.ui.screens.favorites.util

/**
 * Enum representing the possible slide-out directions.
 * It has two values: UP and DOWN.
 */
enum class SlideOutDirection { UP, DOWN }
