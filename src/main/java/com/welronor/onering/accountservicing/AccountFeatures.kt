package com.welronor.onering.accountservicing

/**
 * A set of boolean feature flags for an account.
 *
 */
class AccountFeatures(
    private val accessToSpendManagement: Boolean,
    private val paperFeeApplicable: Boolean,
    private val accessToStatements: Boolean,
    private val accessToRewards: Boolean,
    private val accessToRewardsMfe: Boolean,
    private val accessToPromotions: Boolean?,
    private val accessToChangeDueDate: Boolean?,
    private val accessToCreditBalanceRefund : Boolean,
    private val accessToManageAuthUser: Boolean,
    private val accessToSyf: Boolean,
    private val accessToApple: Boolean,
    private val accessToGoogle: Boolean,
    private val accessToSamsung: Boolean,
    private val accessToVirtualCard: Boolean,
    private val accessToFreeze: Boolean) {

    /**
     * An indicator for spend management access.  If true, the user should be granted access to spend management.
     */
    fun getSpendManagement() = accessToSpendManagement

    /**
     * This flag has no "accessTo" prefix and is returned exactly as it was passed in.
     */
    fun isPaperFeeApplicable() = paperFeeApplicable

    /**
     * An indicator for Promotions access.  If true, the user should be granted access to their promotions page or widget.
     */
    fun getPromotions() = accessToPromotions

    /**
     * An indicator for Change Due Date access.  If true, the user should be granted access to request change due date button.
     */
    fun getChangeDueDate() = accessToChangeDueDate

    /**
     * An indicator for Credit Balance Refund access.  If true, the user should be granted access to Credit Balance Refund button.
     */
    fun getCreditBalanceRefund() = accessToCreditBalanceRefund

    /**
     * If true, user has access to manage authorized users.
     */
    fun getManageAuthUser() = accessToManageAuthUser


    fun getSyf() = accessToSyf

    /**
     * If true, user should have access to pay through wallet using Google Pay.
     */
    fun getGoogle() = accessToGoogle

    /**
     * Statements, rewards, Apple, Samsung and virtual card flags have no getter here, but they
     * still count in equals, hashCode and toString.
     */
    fun getRewardsMfe(): Boolean {
        return accessToRewardsMfe
    }

    /**
     * If true, user should have access to freeze cards.
     */
    fun getFreeze() = accessToFreeze


    /**
     * Compares all fifteen flags, including those without a getter. For the two nullable flags,
     * null matches only null, so null and false are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountFeatures) return false

        if (accessToSpendManagement != other.accessToSpendManagement) return false
        if (paperFeeApplicable != other.paperFeeApplicable) return false
        if (accessToStatements != other.accessToStatements) return false
        if (accessToRewards != other.accessToRewards) return false
        if (accessToRewardsMfe != other.accessToRewardsMfe) return false
        // Promotions and change due date are Boolean?, so null, false and true are three distinct
        // values here.
        if (accessToPromotions != other.accessToPromotions) return false
        if (accessToChangeDueDate != other.accessToChangeDueDate) return false
        if (accessToCreditBalanceRefund != other.accessToCreditBalanceRefund) return false
        if (accessToManageAuthUser != other.accessToManageAuthUser) return false
        if (accessToSyf != other.accessToSyf) return false
        if (accessToApple != other.accessToApple) return false
        if (accessToGoogle != other.accessToGoogle) return false
        if (accessToSamsung != other.accessToSamsung) return false
        if (accessToVirtualCard != other.accessToVirtualCard) return false
        if (accessToFreeze != other.accessToFreeze) return false

        return true
    }

    /**
     * Uses the same fields and order as equals; when adding or removing a flag, change both so
     * that equal objects keep equal hashes.
     */
    override fun hashCode(): Int {
        var result = accessToSpendManagement.hashCode()
        result = 31 * result + paperFeeApplicable.hashCode()
        result = 31 * result + accessToStatements.hashCode()
        result = 31 * result + accessToRewards.hashCode()
        result = 31 * result + accessToRewardsMfe.hashCode()
        // A null flag adds 0, while false adds 1237 and true adds 1231, so null and false hash
        // differently, matching equals.
        result = 31 * result + (accessToPromotions?.hashCode() ?: 0)
        result = 31 * result + (accessToChangeDueDate?.hashCode() ?: 0)
        result = 31 * result + accessToCreditBalanceRefund.hashCode()
        result = 31 * result + accessToManageAuthUser.hashCode()
        result = 31 * result + accessToSyf.hashCode()
        result = 31 * result + accessToApple.hashCode()
        result = 31 * result + accessToGoogle.hashCode()
        result = 31 * result + accessToSamsung.hashCode()
        result = 31 * result + accessToVirtualCard.hashCode()
        result = 31 * result + accessToFreeze.hashCode()
        return result
    }

    /**
     * Prints every flag, including those without a getter; a null nullable flag prints as "null".
     */
    override fun toString(): String {
        return "AccountFeatures(accessToSpendManagement=$accessToSpendManagement, paperFeeApplicable=$paperFeeApplicable, accessToStatements=$accessToStatements, accessToRewards=$accessToRewards, accessToRewardsMfe=$accessToRewardsMfe, accessToPromotions=$accessToPromotions, accessToChangeDueDate=$accessToChangeDueDate, accessToCreditBalanceRefund=$accessToCreditBalanceRefund, accessToManageAuthUser=$accessToManageAuthUser, accessToSyf=$accessToSyf, accessToApple=$accessToApple, accessToGoogle=$accessToGoogle, accessToSamsung=$accessToSamsung, accessToVirtualCard=$accessToVirtualCard, accessToFreeze=$accessToFreeze)"
    }
}
