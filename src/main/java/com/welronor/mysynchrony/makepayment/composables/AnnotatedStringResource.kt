/*
 * Converts a string resource's bold and italic StyleSpans into Compose SpanStyles on an
 * AnnotatedString, leaving all other spans out.
 */
package com.welronor.mysynchrony.makepayment.composables

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

/** The string resource as an AnnotatedString, keeping its bold and italic markup. */
@Composable
fun annotatedStringResource(@StringRes id: Int): AnnotatedString {
    // getText, unlike getString, keeps the spans produced by markup such as <b> and <i> in the
    // resource.
    val text = LocalContext.current.resources.getText(id)
    return buildAnnotatedString {
        // The plain text is appended first, so the span offsets from the Spanned apply to the same
        // character positions.
        append(text.toString())
        if (text is Spanned) {
            text.getSpans(0, text.length, StyleSpan::class.java).forEach { span ->
                val style = when (span.style) {
                    Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                    Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                    Typeface.BOLD_ITALIC -> SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
                    else -> SpanStyle()
                }
                addStyle(style, text.getSpanStart(span), text.getSpanEnd(span))
            }
        }
    }
}
