/*
 * Holds the client id that each kill-switch handler sends as a header.
 */
package com.welronor.onering.killswitch

data class GetKillSwitchData(
    val clientId: String
)
