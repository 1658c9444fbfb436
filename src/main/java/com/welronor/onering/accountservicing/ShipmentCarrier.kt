/*
 * Carrier enum whose lookup returns ERROR instead of throwing on unknown names.
 */
package com.welronor.onering.accountservicing

enum class ShipmentCarrier {
  USPS,
  FEDEX,
  ERROR;

  companion object {
    /**
     * Matches exact, case-sensitive constant names, so "usps" yields ERROR.
     */
    fun fromName(value: String): ShipmentCarrier = entries.find { it.name == value } ?: ERROR
  }
}
