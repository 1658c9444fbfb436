/*
 * A sealed set of three banner kinds sharing one text property, so a when over them needs no else
 * branch.
 */
package com.welronor.mysynchrony.multiaccount

sealed class RewardsBanner {
    abstract val text: String

    data class Balance(override val text: String) : RewardsBanner()

    data class EarnMore(override val text: String) : RewardsBanner()

    data class Certificates(override val text: String) : RewardsBanner()
}
