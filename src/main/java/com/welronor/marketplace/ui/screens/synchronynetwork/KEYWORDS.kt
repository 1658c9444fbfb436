/*
 * Holds plain string constants with no behavior of their own, for other code to read by name.
 */
package com.welronor.marketplace.ui.screens.synchronynetwork

object KEYWORDS {
    const val NETWORK_NAME_TYPE = "_network-details"
    const val SYF = "syf"
    const val INTCMP ="intcmp="
    const val INT_EXT = "_int"
    const val EXT = "_ext"
    const val SYNCHRONY = "synchrony"
    const val ANDROID_OS = "mysyfanapp_"
    const val APPLY = "apply"
    const val HOW_IT_WORKS = "how it works"
    const val FIND_DEALERS = "dealers"
    const val EXPLORE_NOW = "explore"
    const val PRE_QUALIFIED= "prequalify"
    /**
     * SYMBOL writes out INTCMP followed by NO_OFFER_VAL as one literal, so editing either of those
     * leaves it unchanged.
     */
    const val SYMBOL = "intcmp=NoOff_"
    const val NO_OFFER_VAL = "NoOff_"
}
