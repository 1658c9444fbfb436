/*
 * Fetches three pieces of page content through OneRing from the "mysynchrony" group and turns each
 * response into a typed Result. Each public suspend method asks for one fixed page name, then
 * folds the outcome: fetch failures pass through unchanged, and successful responses go to a
 * matching private parser. The parsers walk from page to sections to content blocks to contents by
 * name, and return a failure when any required text is missing or blank. No state is kept between
 * calls.
 */
package com.welronor.mysynchrony.data

import com.welronor.mysynchrony.OneRing
import com.welronor.mysynchrony.contactus.CallSupportInfo
import com.welronor.mysynchrony.multiaccount.MarketplaceTile
import com.welronor.mysynchrony.utils.getContentText
import com.welronor.mysynchrony.utils.getSectionText
import com.welronor.onering.owcs.OWCSPageContentResponse
import javax.inject.Inject

class OneRingOWCSRepository @Inject constructor(
    private val oneRing: OneRing,
) : OWCSRepository {

    /**
     * A null page, a missing section and null section text all collapse to "", so one blank check
     * covers every case; the first section with the name wins if there are duplicates.
     */
    private fun parseCallSupportInfo(response: OWCSPageContentResponse): Result<CallSupportInfo> {
        val phoneNumber = response.page?.sections
            ?.firstOrNull { it.name == "more_menu_call_support" }
            ?.let { it.getSectionText() } ?: ""
        if (phoneNumber.isBlank()) return Result.failure(Exception("Incorrect OWCS content for more menu call support"))
        return Result.success(CallSupportInfo(phoneNumber))
    }

    private fun parseMarketplaceTile(response: OWCSPageContentResponse): Result<MarketplaceTile> {
        val contents = response.page?.sections
            ?.firstOrNull { it.name == "marketplace_tile_section" }
            ?.contentBlocks
            ?.firstOrNull { it.name == "marketplace_tile_contentblock" }
            ?.contents
        // All four fields are required: if, say, the title and body are present but the button
        // text is blank, the whole result is a failure rather than a partial tile.
        val iconUrl = findContentText(contents, "marketplace_tile_icon_json_textcontent") ?: ""
        val title = findContentText(contents, "marketplace_tile_title_textcontent") ?: ""
        val body = findContentText(contents, "marketplace_tile_body_textcontent") ?: ""
        val cta = findContentText(contents, "marketplace_tile_button_textcontent") ?: ""
        if (iconUrl.isBlank() || title.isBlank() || body.isBlank() || cta.isBlank()) return Result.failure(
            Exception("Incorrect OWCS content for marketplace tile")
        )
        return Result.success(MarketplaceTile(iconUrl, title, body, cta))
    }

    /**
     * Matches the section by its exact name, spaces included, and fails on empty or
     * whitespace-only text.
     */
    private fun parseQuickActionsTitle(response: OWCSPageContentResponse): Result<String> {
        val title = response.page?.sections
            ?.firstOrNull { it.name == "Quick Actions Header" }
            ?.let { it.getSectionText() } ?: ""
        if (title.isBlank()) return Result.failure(Exception("Incorrect OWCS content for quick actions title"))
        return Result.success(title)
    }

    /**
     * Returns null when the list is null or no entry has the name; with duplicate names the first
     * entry is used.
     */
    private fun findContentText(
        contents: List<OWCSPageContentResponse.OWCSPage.OWCSPageSection.OWCSContentBlock.OWCSPageContent>?,
        name: String,
    ): String? = contents?.firstOrNull { it.name == name }?.let { it.getContentText() }

    override suspend fun fetchCallSupportInfo(
        sessionId: String,
        appId: String,
    ): Result<CallSupportInfo> {
        val result = oneRing.fetchPageContent(
            sessionId = sessionId,
            applicationName = appId,
            groupName = "mysynchrony",
            pageName = "more_menu",
        )
        // onFailure wraps the same throwable again, so callers see OneRing's own exception, while
        // parse problems become the parser's failure messages.
        return result.fold(
            onSuccess = { parseCallSupportInfo(it) },
            onFailure = { Result.failure(it) },
        )
    }

    /**
     * Same fetch-then-parse flow as fetchCallSupportInfo, using the marketplace tile page.
     */
    override suspend fun fetchMarketplaceTile(
        sessionId: String,
        appId: String,
    ): Result<MarketplaceTile> {
        val result = oneRing.fetchPageContent(
            sessionId = sessionId,
            applicationName = appId,
            groupName = "mysynchrony",
            pageName = "multiaccount_marketplace_tile",
        )
        return result.fold(
            onSuccess = { parseMarketplaceTile(it) },
            onFailure = { Result.failure(it) },
        )
    }

    /**
     * Same fetch-then-parse flow, reading the title from the account services bottom sheet page.
     */
    override suspend fun getQuickActionsTitle(
        sessionId: String,
        appId: String,
    ): Result<String> {
        val result = oneRing.fetchPageContent(
            sessionId = sessionId,
            applicationName = appId,
            groupName = "mysynchrony",
            pageName = "account_services_bottom_sheet",
        )
        return result.fold(
            onSuccess = { parseQuickActionsTitle(it) },
            onFailure = { Result.failure(it) },
        )
    }
}
