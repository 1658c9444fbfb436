/*
 * Maps tracking status strings to enum constants, falling back to ERROR when none match.
 */
package com.welronor.onering.accountservicing

enum class TrackingStatus(val value: String) {
  CARD_ORDERED("CARD ORDERED"),
  PREPARING_FOR_SHIPMENT("PREPARING FOR SHIPMENT"),
  PENDING("PENDING"),
  IN_TRANSIT("IN TRANSIT"),
  OUT_FOR_DELIVERY("OUT FOR DELIVERY"),
  DELIVERED("DELIVERED"),
  FORWARDED("FORWARDED"),
  RETURNED("RETURNED"),
  ERROR("ERROR");

  companion object {
    /**
     * Matches on value, not name: "IN TRANSIT" gives IN_TRANSIT, while "IN_TRANSIT" gives ERROR.
     */
    fun fromValue(value: String): TrackingStatus = entries.find { it.value == value } ?: ERROR
  }
}
