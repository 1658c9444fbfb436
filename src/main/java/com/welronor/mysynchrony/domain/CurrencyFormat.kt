/*
 * Enumerates three currency formats: points, dollar and text.
 */
package com.welronor.mysynchrony.domain

enum class CurrencyFormat {
    POINTS,
    DOLLAR,
    TEXT
}
