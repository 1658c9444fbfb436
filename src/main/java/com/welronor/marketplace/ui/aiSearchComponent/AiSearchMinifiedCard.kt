/*
 * Shows a compact turquoise AI search card with an icon, a label and a trailing arrow. Tapping it
 * calls onClick and then opens the AI search web page in a browser. AiSearchMinifiedCard builds
 * the Card and its click handling, and aiSearchMinifiedCardLambda supplies the Row layout inside
 * it. On every tap the URL is built the same way as in AiSearchCard: the QA and production links
 * go to getAISearchURL, and the tracker parameter is added with getFormatBaseUrl.
 */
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.welronor.marketplace.ui.syfSansFamily

@Composable
fun AiSearchMinifiedCard(onClick: () -> Unit = {}) {
    // context() from the ui package supplies the Context that the click lambda later uses for
    // string lookups and the browser launch.
    val context: Context = context()
    val shape = RoundedCornerShape(6.dp)
    val elevation = CardDefaults.cardElevation(
        defaultElevation = 4.dp
    )
    val background = CardDefaults.cardColors(
        containerColor = colorResource(R.color.turquoise_lightest)
    )

    // heightIn sets only a 40dp floor, so the card grows with its label of up to three lines. The
    // 24dp horizontal padding sits before clickable, so that margin is outside the tap target.
    Card(
        modifier = Modifier
            .heightIn(min = 40.dp)
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .clickable {
                // The caller's onClick runs first. Its default is a no-op, so without a handler a
                // tap only opens the browser.
                onClick()
                val qaLink = context.getString(R.string.ai_search_web_link_qa)
                val prodLink = context.getString(R.string.ai_search_web_link_prod)
                val aiSearchURL = getAISearchURL(qaLink, prodLink)
                val trackerParam = context.getString(R.string.ai_search_intcmp_tracker_param)
                openBrowser(
                    aiSearchURL.getFormatBaseUrl(trackerParam),
                    context
                )
            },
        colors = background,
        elevation = elevation,
        shape = shape
    ) {
        aiSearchMinifiedCardLambda()
    }
}

/**
 * Renders with the default no-op onClick; the annotation sets no font scale or orientation.
 */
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

/**
 * The outer Row spreads its two children with SpaceBetween, so the label group stays at the start
 * and the arrow at the end, both centered vertically.
 */
val `aiSearchMinifiedCardLambda`: @Composable ColumnScope.() -> Unit = {
    Row(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(
                    horizontal = 16.dp,
                    vertical = 8.dp,
                ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Takes 80% of the padded row width, leaving the rest for the 12dp arrow and the gap that
        // SpaceBetween places before it.
        Row(
            modifier = Modifier.fillMaxWidth(0.8f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.aisearchicon),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = colorResource(id = R.color.syfblue),
            )
            Spacer(
                modifier =
                    Modifier
                        .width(8.dp),
            )
            // Wraps to at most three lines within the 80% group and ends with an ellipsis after
            // that.
            Text(
                text = stringResource(id = R.string.search_products_with_ai),
                fontSize = 12.sp,
                fontFamily = syfSansFamily,
                fontWeight = FontWeight.Medium,
                color = colorResource(id = R.color.syfblue),
                overflow = TextOverflow.Ellipsis,
                softWrap = true,
                maxLines = 3,
            )
        }
        Icon(
            painter = painterResource(id = R.drawable.arrow_icon),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = colorResource(id = R.color.syfblue),
        )
    }
}
