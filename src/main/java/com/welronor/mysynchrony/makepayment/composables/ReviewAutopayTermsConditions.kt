/*
 * Renders the autopay terms-and-conditions row on the review screen and makes the terms phrase
 * inside its description open the terms. termsConditionsAnnotatedString splits the formatted
 * description around that phrase and styles it as an underlined blue link. Unless touch
 * exploration is on, it also tags the phrase with a string annotation. With touch exploration
 * active, the click handler treats any tap as a link tap; otherwise it acts only when the tapped
 * offset hits that annotation. Both paths log an analytics event before calling
 * goToTermsConditions.
 */
package com.welronor.mysynchrony.makepayment.composables

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.makepayment.autopay.AutoPayAnalytics
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.captionRegular
import com.welronor.mysynchrony.ui.subtitle1Medium
import com.welronor.mysynchrony.ui.theme.fontFamily

/**
 * isModify only selects the analytics screen name: "modifyautopay" when true, "enrollinautopay"
 * otherwise.
 */
@Composable
fun reviewAutopayTermsConditions(isModify: Boolean, goToTermsConditions: () -> Unit) {
    val analyticsHelper = LocalAnalyticsHelper.current
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_terms_conditions),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colorResource(id = R.color.style_guide_blue)
        )
        Spacer(Modifier.width(16.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
        ) {
            Spacer(modifier = Modifier.height(6.dp))

            Text(
                text = stringResource(R.string.terms_and_conditions_accordian_title),
                style = subtitle1Medium(),
                modifier = Modifier.focusable(),
            )
            Spacer(modifier = Modifier.height(10.dp))
            val termsText = stringResource(R.string.terms_conditions)
            // termsText is passed as the format argument, so the description contains it verbatim,
            // which the indexOf lookup in termsConditionsAnnotatedString depends on.
            val descriptionText = stringResource(R.string.autopay_card_terms, termsText)
            // The touch-exploration flag is read here at composition time; when it is true the
            // returned string carries no annotation, so only the flag check inside onClick can
            // trigger navigation.
            val annotatedString = termsConditionsAnnotatedString(
                fullText = descriptionText,
                clickableText = termsText,
                touchExplorationActive = isTouchExplorationActive(context)
            )
            ClickableText(
                text = annotatedString,
                onClick = { offset ->
                    // With touch exploration on, the whole text acts as the link
                    val isTalkBackEnabled = isTouchExplorationActive(context)
                    if (isTalkBackEnabled) {
                        with(AutoPayAnalytics) { analyticsHelper.trackTermsAndConditionsClick(
                            if (isModify) "modifyautopay"
                            else "enrollinautopay") }
                        goToTermsConditions()
                        // Returning here skips the annotation lookup, which would find nothing in
                        // this mode because no annotation was pushed.
                        return@ClickableText
                    }
                    annotatedString.getStringAnnotations(offset, offset)
                        .firstOrNull()?.let {
                            // Reached only when the tapped character offset lies inside the
                            // annotated link range; taps elsewhere in the sentence do nothing.
                            with(AutoPayAnalytics) { analyticsHelper.trackTermsAndConditionsClick(
                                if (isModify) "modifyautopay"
                                else "enrollinautopay") }
                            goToTermsConditions()
                        }
                },
                style = captionRegular(),
                modifier = Modifier.semantics(mergeDescendants = false) {
                    // Exposes the whole text as one button whose spoken label is the full
                    // description, matching the whole-text click behavior under touch exploration.
                    role = Role.Button
                    contentDescription = descriptionText
                }
            )
        }
        Spacer(Modifier.width(16.dp))
    }
}

fun isTouchExplorationActive(context: Context): Boolean {
    val accessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    // Both the accessibility service and touch exploration must be on; an enabled service without
    // touch exploration yields false.
    return accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled
}

@Composable
fun termsConditionsAnnotatedString(
    fullText: String,
    clickableText: String,
    touchExplorationActive: Boolean
): AnnotatedString {
    // fullText is expected to contain clickableText, and only the first occurrence is linked. For
    // fullText "Read the Terms now" and clickableText "Terms", startIndex is 9: the prefix is
    // "Read the ", the link is "Terms", and the suffix starts at index 14, giving " now".
    val startIndex = fullText.indexOf(clickableText)

    return buildAnnotatedString {
        append(fullText.substring(0, startIndex))
        if (!touchExplorationActive) {
            // The annotation's tag and value are both the link text; the click handler takes the
            // first annotation at the offset without checking its tag.
            pushStringAnnotation(tag = clickableText, annotation = clickableText)
        }

        withStyle(
            style = SpanStyle(
                color = colorResource(id = R.color.style_guide_blue),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = fontFamily,
                letterSpacing = (0.15).em,
                textDecoration = TextDecoration.Underline
            )
        ) {
            append(clickableText)
        }

        if (!touchExplorationActive) {
            // This pop must match the conditional push above, so the annotation ends right after
            // the link text and does not cover the suffix.
            pop()
        }

        append(fullText.substring(startIndex + clickableText.length))
    }
}
