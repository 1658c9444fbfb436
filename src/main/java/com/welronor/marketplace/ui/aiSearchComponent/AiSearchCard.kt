package com.welronor.marketplace.ui.aiSearchComponent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.isLandscape
import com.welronor.marketplace.ui.openBrowser
import com.welronor.marketplace.ui.screens.home.HomeViewModel
import com.welronor.marketplace.ui.utils.getAISearchURL
import com.welronor.marketplace.ui.utils.getFormatBaseUrl

/**
 * Fixed-height, full-width card. A tap reports AiSearchComponentClicked first, then opens the AI
 * search page in the browser.
 */
@Composable
fun AiSearchCard(onEvent: (HomeViewModel.UIEvent) -> Unit = {}) {
    val context = LocalContext.current
    val elevation = CardDefaults.cardElevation(
        defaultElevation = 4.dp
    )
    val background = CardDefaults.cardColors(
        containerColor = Color.Transparent
    )

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(responsiveHeight().dp)
            .padding(
                horizontal = 18.dp,
                vertical = 15.dp
            )
            .testTag("ai_search_card")
            .clickable {
                onEvent(HomeViewModel.UIEvent.AiSearchComponentClicked)
                val qaLink = context.getString(R.string.ai_search_web_link_qa)
                val prodLink = context.getString(R.string.ai_search_web_link_prod)
                // Both links are read on every tap, and getAISearchURL decides which one is used.
                val aiSearchURL = getAISearchURL(qaLink, prodLink)
                val trackerParam = context.getString(R.string.ai_search_intcmp_tracker_param)
                openBrowser(
                    getFormatBaseUrl(aiSearchURL, trackerParam),
                    context
                )
            },
        colors = background,
        elevation = elevation
        ) {
        buildAiSearchCardContent()
    }
}

// Grows the card height with the system font scale so the content keeps fitting.
@Composable
private fun responsiveHeight(): Int {
    val fontScale = LocalConfiguration.current.fontScale
    // This is 131. At fontScale 1.0 the card is (131 * 1.2).toInt() = 157.
    val baseHeight = 131.dp.value.toInt()
    return when {
        // Branches are checked in order, so each threshold only applies above the previous one.
        // Keep them ascending.
        fontScale <= 0.85f -> (baseHeight * 1.1).toInt()
        fontScale <= 1.0f -> (baseHeight * 1.2).toInt()
        fontScale <= 1.15f -> (baseHeight * 1.3).toInt()
        fontScale <= 1.3f -> (baseHeight * 1.4).toInt()
        fontScale <= 1.5f -> (baseHeight * 1.5).toInt()
        // Scales between 1.5 and 2.0 use the else branch, so 1.8 gives 235. At 2.0 and above,
        // portrait gives 262 and landscape 196.
        fontScale >= 2.0f -> (baseHeight * (if (!isLandscape()) 2.0 else 1.5)).toInt()
        else -> (baseHeight * fontScale).toInt()
    }
}

@Preview
@Composable
fun PreviewAiSearchCardHighFontScale() {
    AiSearchCard()
}

@Preview
@Composable
fun PreviewAiSearchCardLandscape() {
    AiSearchCard()
}

@Preview
@Composable
fun PreviewAiSearchCardLandscapeHighFontScale() {
    AiSearchCard()
}

@Preview
@Composable
fun PreviewNormalAiSearchView() {
    AiSearchCard()
}
