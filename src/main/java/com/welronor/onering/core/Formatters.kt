/*
 * Turns numeric strings into US-dollar currency text.
 */
package com.welronor.onering.core

import java.text.NumberFormat
import java.util.Locale

internal fun String.formatCurrency() =
    NumberFormat.getCurrencyInstance(Locale("en", "US")).format(toDouble())
