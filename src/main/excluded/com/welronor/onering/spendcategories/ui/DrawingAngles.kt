package com.welronor.onering.spendcategories.ui

/**
 * Pair of start and end angles of a drawn chart segment.
 */
private data class DrawingAngles(
    val start: Float,
    val end: Float,
)
