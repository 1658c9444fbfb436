package com.welronor.mysynchrony.data

import com.welronor.mysynchrony.contactus.CallSupportInfo
import com.welronor.mysynchrony.multiaccount.MarketplaceTile

/**
 * Each call is scoped by sessionId and appId and reports errors through Result.
 */
interface OWCSRepository {
    suspend fun fetchCallSupportInfo(sessionId: String, appId: String): Result<CallSupportInfo>

    suspend fun fetchMarketplaceTile(
        sessionId: String,
        appId: String
    ): Result<MarketplaceTile>

    /**
     * On success the Result holds the title as a plain string.
     */
    suspend fun getQuickActionsTitle(sessionId: String, appId: String): Result<String>
}
