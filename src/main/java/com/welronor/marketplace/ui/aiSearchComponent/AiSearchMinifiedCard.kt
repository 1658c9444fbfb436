package com.welronor.marketplace.ui.aiSearchComponent

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.context
import com.welronor.marketplace.ui.openBrowser
import com.welronor.marketplace.ui.utils.getAISearchURL
import com.welronor.marketplace.ui.utils.getFormatBaseUrl

/**
 * Opens the same AI search page as AiSearchCard. onClick runs before the browser is launched.
 */
@Composable
fun AiSearchMinifiedCard(onClick: () -> Unit = {}) {
    val context: Context = context()
    val shape = RoundedCornerShape(6.dp)
    val elevation = CardDefaults.cardElevation(
        defaultElevation = 4.dp
    )
    val background = CardDefaults.cardColors(
        containerColor = colorResource(R.color.turquoise_lightest)
    )

    Card(
        modifier = Modifier
            .heightIn(min = 40.dp)
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .clickable {
                onClick()
                // The links and tracker parameter are read from resources on each tap, not when
                // the card is composed.
                val qaLink = context.getString(R.string.ai_search_web_link_qa)
                val prodLink = context.getString(R.string.ai_search_web_link_prod)
                val aiSearchURL = getAISearchURL(qaLink, prodLink)
                val trackerParam = context.getString(R.string.ai_search_intcmp_tracker_param)
                openBrowser(
                    getFormatBaseUrl(aiSearchURL, trackerParam),
                    context
                )
            },
        colors = background,
        elevation = elevation,
        shape = shape
    ) {
        buildAiSearchMinifiedCardContent()
    }
}

@Preview
@Composable
fun PreviewAiSearchCardMinifiedHighFontScale() {
    AiSearchMinifiedCard()
}

@Preview
@Composable
fun PreviewAiSearchCardMinifiedLandscape() {
    AiSearchMinifiedCard()
}

@Preview
@Composable
fun PreviewAiSearchCardMinifiedLandscapeHighFontScale() {
    AiSearchMinifiedCard()
}

@Preview
@Composable
fun PreviewNormalAiSearchMinifiedView() {
    AiSearchMinifiedCard()
}
