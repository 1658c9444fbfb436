package com.welronor.onering.owcs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a response that leaves out any rewards block still decodes, and
 * that block reads as null.
 */
@Serializable
class OWCSRewardsResponse {

    private var amazonRewards : AmazonRewards? = null

    private var athomeRewards : AthomeRewards? = null

    private var belkRewards : BelkRewards? = null

    private var careCreditRewardsMasterCardRewards : CareCreditRewardsMasterCardRewards? = null

    private var cathayRewards: CathayRewards? = null

    private var ebayCoBrandRewards : EbayCoBrandRewards? = null

    private var gpccRewards: GpccRewards? = null

    private var harborFreightRewards : HarborFreightRewards? = null

    private var jcrewRewards : JcrewRewards? = null

    /**
     * Balances are kept as the raw strings from the response. Nothing here parses them, so
     * equality compares text: "1.0" and "1.00" are not equal.
     */
    @Serializable
    class SamsRewards (private var totalCashBackBalance: String? = null,
                            private var gas: String? = null,
                            private var travel: String? = null,
                            private var world: String? = null,
                            @SerialName("clubPlus3pct") private var clubPlus3Pct: String? = null,
                            @SerialName("club1pct") private var club1Pct: String? = null,
                            private var bonus: String? = null,
                            private var prevRedeemed: String? = null,
                            private var summaryBalanceKey: String? = null) {
        /**
         * Compares every field. A field added to the constructor must also be added here, in
         * hashCode and in toString, or equal objects may hash differently.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is SamsRewards) return false

            if (totalCashBackBalance != other.totalCashBackBalance) return false
            if (gas != other.gas) return false
            if (travel != other.travel) return false
            if (world != other.world) return false
            if (clubPlus3Pct != other.clubPlus3Pct) return false
            if (club1Pct != other.club1Pct) return false
            if (bonus != other.bonus) return false
            if (prevRedeemed != other.prevRedeemed) return false
            if (summaryBalanceKey != other.summaryBalanceKey) return false

            return true
        }

        override fun hashCode(): Int {
            // Null fields hash as 0, so an instance with every field null has hashCode 0.
            var result = totalCashBackBalance?.hashCode() ?: 0
            result = 31 * result + (gas?.hashCode() ?: 0)
            result = 31 * result + (travel?.hashCode() ?: 0)
            result = 31 * result + (world?.hashCode() ?: 0)
            result = 31 * result + (clubPlus3Pct?.hashCode() ?: 0)
            result = 31 * result + (club1Pct?.hashCode() ?: 0)
            result = 31 * result + (bonus?.hashCode() ?: 0)
            result = 31 * result + (prevRedeemed?.hashCode() ?: 0)
            result = 31 * result + (summaryBalanceKey?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return  "SamsRewards(totalCashBackBalance=$totalCashBackBalance, gas=$gas, travel=$travel, " +
                    "world=$world, clubPlus3Pct=$clubPlus3Pct, club1Pct=$club1Pct, bonus=$bonus, " +
                    "prevRedeemed=$prevRedeemed, summaryBalanceKey=$summaryBalanceKey)"
        }
    }

    /**
     * Follows the same pattern as SamsRewards. Missing keys decode to null, and equals, hashCode
     * and toString must all cover the same six fields.
     */
    @Serializable
    class SuncountryRewards (private var inBrand: String? = null,
                             private var gasGrocery: String? = null,
                             private var world: String? = null,
                             private var bonus: String? = null,
                             private var adjustment: String? = null,
                             private var summaryBalanceKey: String? = null) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is SuncountryRewards) return false

            if (inBrand != other.inBrand) return false
            if (gasGrocery != other.gasGrocery) return false
            if (world != other.world) return false
            if (bonus != other.bonus) return false
            if (adjustment != other.adjustment) return false
            if (summaryBalanceKey != other.summaryBalanceKey) return false

            return true
        }

        override fun hashCode(): Int {
            var result = inBrand?.hashCode() ?: 0
            result = 31 * result + (gasGrocery?.hashCode() ?: 0)
            result = 31 * result + (world?.hashCode() ?: 0)
            result = 31 * result + (bonus?.hashCode() ?: 0)
            result = 31 * result + (adjustment?.hashCode() ?: 0)
            result = 31 * result + (summaryBalanceKey?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return  "SuncountryRewards(inBrand=$inBrand, gasGrocery=$gasGrocery, world=$world, " +
                    "bonus=$bonus, adjustment=$adjustment, summaryBalanceKey=$summaryBalanceKey)"
        }
    }

}
