/*
 * Renders a tooltip-style block: a headline title, a full-width divider, then the description with
 * any `<b>...</b>` runs in bold. The description goes through the private AnnotatedText, which
 * cuts the string at each tag match into plain and bold pieces. It then hands one AnnotatedString
 * to Text, with body2Regular as the base style.
 */
package com.welronor.mysynchrony.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.R

@Composable
fun BottomSheetDialogTooltipContent(title: String, description: String) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            style = com.welronor.mysynchrony.ui.headline6()
        )

        Divider(
            modifier = Modifier
                .fillMaxWidth(),
            thickness = 1.dp,
            color = colorResource(id = R.color.ebb_label_text)
        )

        AnnotatedText(
            description, Modifier
                .fillMaxWidth()
                .padding(16.dp),
            body2Regular()
        )
    }
}

/**
 * Shows [text] with every `<b>...</b>` section rendered in bold and the tags removed.
 */
@Composable
private fun AnnotatedText(text: String, modifier: Modifier, style: TextStyle) {
    val annotatedString: AnnotatedString = buildAnnotatedString {
        // The lazy `.*?` ends each match at the nearest `</b>`, so two bold runs stay separate.
        // DOT_MATCHES_ALL lets a bold run span line breaks. A `<b>` with no closing tag never
        // matches and is shown as plain text, tag included.
        val regex = Regex("<b>(.*?)</b>", RegexOption.DOT_MATCHES_ALL)
        // The end of the text already appended; the gap from here to the next match is plain text.
        var lastIndex = 0
        regex.findAll(text).forEach { result ->
            val start = result.range.first
            // range.last is inclusive, so adding 1 gives the exclusive end. For "a<b>x</b>" the
            // match is 1..8, so end is 9, the full length.
            val end = result.range.last + 1
            if (lastIndex < start) {
                append(text.substring(lastIndex, start))
            }
            // Bold is layered on top of whatever else body2RegularSpan sets.
            withStyle(body2RegularSpan().copy(fontWeight = FontWeight.Bold)) {
                // groupValues[1] holds only the inner text, so the tags themselves are dropped.
                append(result.groupValues[1])
            }
            lastIndex = end
        }
        // Appends the text after the last match, or the whole text when nothing matched. Empty
        // input yields an empty string.
        if (lastIndex < text.length) {
            append(text.substring(lastIndex))
        }
    }
    Text(text = annotatedString, modifier = modifier, style = style)
}
