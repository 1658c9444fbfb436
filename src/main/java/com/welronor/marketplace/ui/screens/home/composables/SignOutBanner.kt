/*
 * Draws a full-width banner with a green accent strip, a check icon, a message with an underlined
 * tappable span, and a close icon. SignOutBanner decides visibility from the scroll offset and
 * optionally attaches a nested-scroll connection. It then hands layout to SignOutBannerContent,
 * which builds its text with signBackInAnnotatedString. Taps on the underlined span go to
 * onSignInClick and taps on the close icon go to onDismissClick. The "SIGN_IN" tag pushed by the
 * builder must match the tag the click handler queries, or the link stops responding.
 */
package com.welronor.marketplace.ui.screens.home.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.isLandscape
import com.welronor.marketplace.ui.syfSansFamily

/**
 * Shows the content only while offset is exactly 0f; any other value, such as 0.5f, fades it out.
 * The offset is never used for positioning.
 */
@Composable
fun SignOutBanner(
    offset: Float = 0f,
    connection: NestedScrollConnection?,
    onSignInClick: () -> Unit,
    onDismissClick: () -> Unit
) {
    // A null connection, as the previews pass, leaves the modifier plain, so the banner then takes
    // no part in nested scrolling.
    val modifier = if (connection != null) {
        Modifier.nestedScroll(connection = connection)
    } else {
        Modifier
    }

    // AnimatedVisibility supplies the AnimatedVisibilityScope receiver that SignOutBannerContent
    // requires, so the content can only be composed from inside this block.
    AnimatedVisibility(
        visible = offset == 0f,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        SignOutBannerContent(
            modifier = modifier,
            onSignInClick = onSignInClick,
            onDismissClick = onDismissClick
        )
    }
}

/**
 * Each preview renders the visible state (offset 0f) with no scroll connection and no-op
 * callbacks.
 */
@Preview
@Composable
fun SignOutBannerLandscapePreview() {
    SignOutBanner(
        offset = 0f,
        connection = null,
        onSignInClick = {},
        onDismissClick = {}
    )
}

@Preview(showBackground = true)
@Composable
fun SignOutBannerPreview1() {
    SignOutBanner(
        offset = 0f,
        connection = null,
        onSignInClick = {},
        onDismissClick = {}
    )
}

@Preview(showBackground = true)
@Composable
fun SignOutBannerPreview2() {
    SignOutBanner(
        offset = 0f,
        connection = null,
        onSignInClick = {},
        onDismissClick = {}
    )
}

/**
 * Must be composable because stringResource and colorResource read from the composition. The text
 * is three resource strings joined in order, and only the middle one is styled and annotated.
 */
@Composable
fun signBackInAnnotatedString() = buildAnnotatedString {
    append(stringResource(R.string.sign_out_banner_text1))

    // We attach this *annotation* to the following text.
    pushStringAnnotation(tag = "SIGN_IN", annotation = "SIGN_IN")
    // Matches the body text's size, weight, family and spacing, so the link differs only in colour
    // and underline.
    withStyle(
        style = SpanStyle(
            color = colorResource(R.color.info_core),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = syfSansFamily,
            letterSpacing = 0.1.sp,
            textDecoration = TextDecoration.Underline
        )
    ) {
        append(stringResource(R.string.sign_out_banner_text2))
    }
    // Closes the annotation so that the trailing text is not treated as part of the link.
    pop()
    append(stringResource(R.string.sign_out_banner_text3))
}

/**
 * Private, and callable only with an AnimatedVisibilityScope receiver, which ties it to
 * SignOutBanner's animation block.
 */
@Composable
private fun AnimatedVisibilityScope.SignOutBannerContent(
    modifier: Modifier,
    onSignInClick: () -> Unit,
    onDismissClick: () -> Unit
) {
    // IntrinsicSize.Min sizes the row to its content's natural height. The accent strip's
    // fillMaxHeight then matches the text height instead of stretching without bound.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .background(colorResource(R.color.feedback_success_lightest))
            .shadow(
                elevation = 1.dp,
                ambientColor = Color(0x24000000),
                spotColor = Color(0x24000000)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .background(colorResource(R.color.feedback_success_dark))
                .width(8.dp)
                .fillMaxHeight()
        )
        // In landscape the icons are centred against the text. Otherwise they stay at the top so
        // they line up with the first line when the text wraps.
        Row(
            modifier = Modifier.padding(start = 16.dp, end = 12.dp, top = 12.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = if (isLandscape()) Alignment.CenterVertically else Alignment.Top
        ) {
            // The 24dp box centres the 20dp icon and roughly matches the text's 24sp line height.
            Box(
                modifier = Modifier.size(24.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    modifier = Modifier.size(20.dp),
                    painter = painterResource(id = R.drawable.ic_circle_checkmark),
                    contentDescription = null
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            // The same AnnotatedString instance is both displayed and searched on click, so the
            // character offsets reported by ClickableText line up with the annotation ranges.
            val signBackInText = signBackInAnnotatedString()
            // weight(1f) gives the text all the width left after the icons, so the close icon is
            // never pushed off screen. On click, a zero-width range at the tapped offset returns
            // only annotations covering that character, so taps on the first or last text part
            // find nothing and do nothing.
            ClickableText(
                modifier = Modifier.weight(1f),
                text = signBackInText,
                style = TextStyle(
                    color = colorResource(R.color.steel_core_gray),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = syfSansFamily,
                    letterSpacing = 0.1.sp,
                    lineHeight = 24.sp
                ),
                overflow = TextOverflow.Ellipsis,
                onClick = { offset ->
                    // We check if there is an *STRING* annotation attached to the clicked text position.
                    signBackInText
                        .getStringAnnotations(tag = "SIGN_IN", start = offset, end = offset)
                    .firstOrNull()?.let { annotation ->
                        // If it is the sign-in link, notify the caller
                        if (annotation.item == "SIGN_IN") {
                            onSignInClick()
                        }
                    }
                }
            )
            Spacer(modifier = Modifier.width(16.dp))
            Box(
                modifier = Modifier.padding(start = 18.dp, end = 6.dp, bottom = 6.dp, top = 4.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Only the 14dp icon itself is clickable, because the surrounding Box padding adds
                // no touch area. The "close_icon" test tag lets UI tests find it.
                Image(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = "Close",
                    modifier = Modifier
                        .size(14.dp)
                        .align(Alignment.Center)
                        .clickable {
                            // The banner does not hide itself here. It disappears only when the
                            // caller changes the offset or stops composing it.
                            onDismissClick.invoke()
                        }
                        .testTag("close_icon"),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(
                        color = colorResource(R.color.search_gray)
                    )
                )
            }

        }
    }

}
