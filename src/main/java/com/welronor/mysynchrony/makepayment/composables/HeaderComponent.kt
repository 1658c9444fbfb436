/*
 * Renders one header row with a title on the left and a bold, brand-blue edit link on the right. A
 * tap on the link is only passed on through onEditClick, so the caller decides what editing does.
 */
package com.welronor.mysynchrony.makepayment.composables

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.body2Medium
import com.welronor.mysynchrony.ui.headline6
import com.welronor.mysynchrony.ui.theme.fontFamily

@Composable
fun HeaderComponent(headerText: String, onEditClick: () -> Unit) {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title all the width the edit link does not use, so a long title
        // wraps inside its own space rather than pushing the link out of the row; focusable lets
        // keyboard and accessibility focus land on it.
        Text(
            modifier = Modifier
                .weight(1f)
                .focusable(),
            text = headerText,
            style = headline6()
        )

        val editText = stringResource(R.string.common_edit)
        // This span style sets color, size, weight, font family and letter spacing over the
        // body2Medium base style given to ClickableText, so only the properties it leaves unset
        // come from that base.
        val editTextAlign = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = colorResource(R.color.brandBlue),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily,
                    letterSpacing = 0.25.sp
                )
            ) {
                pushStringAnnotation(tag = editText, annotation = editText)
                append(editText)
            }
        }
        // The click offset is ignored, so a tap anywhere on the link text calls onEditClick.
        ClickableText(
            modifier = Modifier
                .padding(top = 4.dp)
                .align(Alignment.CenterVertically)
                .focusable(),
            text = editTextAlign,
            style = body2Medium(),
            onClick = {
                onEditClick()
            }
        )
    }
}
