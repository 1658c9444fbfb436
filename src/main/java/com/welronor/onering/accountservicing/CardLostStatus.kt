/*
 * Marks a card as lost or stolen in a CardLostStolenRequest.
 */
package com.welronor.onering.accountservicing

enum class CardLostStatus {
    LOST,
    STOLEN,
}
