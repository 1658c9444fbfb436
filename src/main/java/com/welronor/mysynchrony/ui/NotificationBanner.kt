/*
 * Draws notification banners as full-width rows whose height is fixed to their content's minimum
 * intrinsic height, so an 8dp left strip in the icon color can fill the row's height. Each banner
 * then lays out a tinted icon, text and an optional action, and reads its default colors, icons
 * and strings from resources during composition. NotificationBannerWithCta builds on
 * GenericNotificationBanner by filling its leading-icon and content slots. HyperLinkBanner hands
 * its message line to HyperLinkText, which builds an annotated string whose link either opens a
 * URL or calls a callback.
 */
package com.welronor.mysynchrony.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.theme.fontFamily
import com.welronor.mysynchrony.utils.isNotNullOrEmpty

/**
 * Text banner with an optional title, trailing action icon and call-to-action styling. actionIcon
 * defaults to whatever closeIcon was given, so passing only closeIcon already shows an icon.
 * onClick defaults to an empty lambda rather than null.
 */
@Composable
fun NotificationBanner(
    text: String,
    icon: Painter = painterResource(R.drawable.ic_notification_banner),
    textColor: Color = colorResource(R.color.syf_text_dark),
    iconColor: Color = colorResource(R.color.mySynchrony_meter_low_color),
    backgroundColor: Color = colorResource(R.color.notification_banner_background),
    closeIcon: Painter? = null,
    onClick: (() -> Unit)? = {},
    title: String? = null,
    borderColor: Color? = null,
    actionIcon: Painter? = closeIcon,
    onActionIconClick: (() -> Unit)? = null,
    ctaColor: Color? = null,
    onCtaClick: (() -> Unit)? = null,
) {
    // IntrinsicSize.Min gives the row a finite height that fillMaxHeight children can fill. The
    // border is added only when borderColor is set. A tap on the row prefers onCtaClick over
    // onClick: with both set, only onCtaClick runs. With both null the row stays clickable but
    // does nothing.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .background(color = backgroundColor)
            .then(if (borderColor != null) Modifier.border(1.dp, borderColor) else Modifier)
            .clickable { (onCtaClick ?: onClick)?.invoke() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Status strip, 8dp wide and tinted iconColor. It stretches to the full row height only
        // because the parent row has an intrinsic height.
        Box(
            modifier = Modifier
                .background(color = iconColor)
                .width(8.dp)
                .fillMaxHeight()
        )

        // weight(1f) gives this row all the width left after the strip and the optional action
        // icon, which pushes the action icon to the trailing edge.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Null contentDescription marks the icon as decorative. The icon shares the strip's
            // tint.
            Image(
                painter = icon,
                contentDescription = null,
                colorFilter = ColorFilter.tint(iconColor),
            )
            Spacer(Modifier.width(16.dp))
            Column {
                // The title is skipped only when it is null; an empty string still adds an empty
                // Text.
                if (title != null) Text(text = title, color = textColor, style = subtitle2Medium())
                // ctaColor is used only when onCtaClick is also set. For example, ctaColor without
                // onCtaClick keeps textColor.
                Text(
                    text = text,
                    color = if (onCtaClick != null && ctaColor != null) ctaColor else textColor,
                    style = body2Regular(),
                )
            }
        }

        // Without onActionIconClick the icon has no click handler of its own, so a tap on it
        // reaches the row's onClick.
        if (actionIcon != null || onActionIconClick != null) {
            // When only onActionIconClick is given, the image falls back to ic_close.
            Image(
                painter = actionIcon ?: painterResource(R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier.padding(end = 8.dp)
                    .then(if (onActionIconClick != null) Modifier.clickable { onActionIconClick() } else Modifier),
                colorFilter = ColorFilter.tint(iconColor),
            )
        }
    }
}


/**
 * Slot-based banner frame. The caller's modifier applies to the inner content row, not the outer
 * one. onClose defaults to an empty lambda, so the close icon shows unless null is passed
 * explicitly.
 */
@Composable
fun GenericNotificationBanner(
    modifier: Modifier = Modifier,
    iconColor: Color = colorResource(R.color.banner_icon_color),
    backgroundColor: Color = colorResource(R.color.banner_background_light),
    onClose: (() -> Unit)? = {},
    leadingIcon: (@Composable RowScope.() -> Unit)? = null,
    notificationContent: @Composable RowScope.() -> Unit
) {
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .background(color = backgroundColor),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .background(color = iconColor)
                .width(8.dp)
                .fillMaxHeight()
                .identifier("NotificationBannerStatusBar")
        )
        // This row has no weight of its own, so its size comes from the caller's modifier. The
        // slots receive RowScope so they can use weight, as NotificationBannerWithCta does to push
        // the close icon to the end.
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (leadingIcon != null) {
                leadingIcon()
            }

            notificationContent()
            // A non-null onClose, including the default empty lambda, adds the close icon as the
            // last item in the row.
            if (onClose != null) {
                Icon(
                    modifier = Modifier.clickable(onClick = onClose),
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = null,
                )
            }
        }
    }
}

/**
 * Banner with a bold title above a message that ends in a link. The modifier is applied to the
 * icon, not the row. The title Text is always added, even when the title is empty.
 */
@Composable
fun HyperLinkBanner(
    title: String = "",
    message: String = "",
    hyperLinkText: String = "",
    hyperLinkUrl: String,
    iconColor: Color = colorResource(R.color.banner_icon_color),
    backgroundColor: Color = colorResource(R.color.banner_background_light),
    textColor: Color = colorResource(R.color.syf_text_dark),
    hyperLinkTextColor: Color = colorResource(R.color.syf_text_dark),
    icon: Painter = painterResource(R.drawable.ic_banner_info),
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null
) {
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .background(color = backgroundColor),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .background(color = iconColor)
                .width(8.dp)
                .fillMaxHeight()
        )
        Spacer(Modifier.width(8.dp))
        // contentDescription is forwarded, so this icon can be announced, unlike the icons in
        // NotificationBanner and RichNotificationBanner.
        Image(
            painter = icon,
            contentDescription = contentDescription,
            modifier = modifier,
            colorFilter = ColorFilter.tint(iconColor),
        )
        Spacer(Modifier.width(8.dp))
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Spacer(Modifier.height(8.dp))
            // focusable lets keyboard and accessibility focus stop on the title.
            Text(
                modifier = Modifier.focusable(),
                text = title,
                style = TextStyle(
                    color = textColor,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily,
                ),
            )
            Spacer(Modifier.height(4.dp))
            // Arguments are passed positionally in HyperLinkText's order: message, color, link
            // text, URL. hyperLinkTextColor becomes the color of the plain message text.
            HyperLinkText(
                message,
                hyperLinkTextColor,
                hyperLinkText,
                hyperLinkUrl, onClick = onClick
            )
            Spacer(Modifier.height(8.dp))
        }
        Spacer(Modifier.width(16.dp))
    }
}

/**
 * CTA banner built from GenericNotificationBanner: a tinted leading icon, then a bold title above
 * a bordered button. onClose defaults to an empty lambda, so the close icon appears unless null is
 * passed.
 */
@Composable
fun NotificationBannerWithCta(
    title: String = "",
    btnText: String = "",
    icon: Painter = painterResource(R.drawable.ic_notification_banner),
    iconColor: Color = colorResource(R.color.banner_icon_color),
    backgroundColor: Color = colorResource(R.color.banner_background_light),
    textColor: Color = colorResource(R.color.steel_core_gray),
    btnTextColor: Color = colorResource(R.color.mySynchrony_bar_Chart_BAR_PAID_COLOR),
    btnStrokeColor: Color = colorResource(R.color.car_care_green),
    contentDescription: String? = null,
    padding: PaddingValues = PaddingValues(6.dp),
    onCtaClick: () -> Unit,
    onClose: (() -> Unit)? = {}
) {
    // Only horizontal padding is applied to the content row. The vertical space comes from the
    // content itself and from the intrinsic-height outer row.
    GenericNotificationBanner(
        modifier = Modifier.padding(start = 8.dp, end = 16.dp),
        iconColor = iconColor,
        backgroundColor = backgroundColor,
        onClose = onClose,
        leadingIcon = {
            Image(
                painter = icon,
                contentDescription = contentDescription,
                modifier = Modifier.identifier("NotificationBannerIcon"),
                colorFilter = ColorFilter.tint(iconColor)
            )
            Spacer(modifier = Modifier.width(16.dp))
        },
        notificationContent = {
            Column(
                modifier = Modifier.weight(1f)
            ) {
                // The title is rendered even when empty, leaving only the 8dp spacer's gap above
                // the button.
                Text(
                    text = title,
                    style = TextStyle(color = textColor, fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily),
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Drops the minimum touch-target size so the button keeps its compact height
                CompositionLocalProvider(
                    LocalMinimumInteractiveComponentSize provides Dp.Unspecified
                ) {
                    // heightIn(min = 1.dp) sets a near-zero minimum height. padding defaults to
                    // 6dp on every side and is forwarded together with onCtaClick.
                    TextButton(
                        modifier = Modifier.heightIn(min = 1.dp),
                        text = btnText,
                        color = btnTextColor,
                        borderColor = btnStrokeColor,
                        onClick = onCtaClick,
                        padding = padding
                    )
                }
            }
        }
    )
}


/**
 * Banner with an optional bold title, a 12sp message and an optional Manage-style button.
 * btnStrokeColor is a color resource id, resolved with colorResource; when it is null, iconColor
 * is used instead. The modifier goes to the icon.
 */
@Composable
fun RichNotificationBanner(
    title: String = "",
    message: String = "",
    iconColor: Color = colorResource(R.color.banner_icon_color),
    backgroundColor: Color = colorResource(R.color.banner_background_light),
    titleColor: Color = colorResource(R.color.steel_core_gray),
    messageColor: Color = colorResource(R.color.steel_core_gray),
    btnStrokeColor: Int? = null,
    isShowingBtnStroke: Boolean = false,
    icon: Painter = painterResource(R.drawable.ic_banner_info),
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .background(color = backgroundColor),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .background(color = iconColor)
                .width(8.dp)
                .fillMaxHeight()
        )
        Spacer(Modifier.width(8.dp))
        Image(
            painter = icon,
            contentDescription = null,
            modifier = modifier,
            colorFilter = ColorFilter.tint(iconColor),
        )
        Spacer(Modifier.width(8.dp))
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Spacer(Modifier.height(8.dp))
            // The title and its 4dp gap are added only when isNotNullOrEmpty passes, so a
            // title-less banner starts directly with the message.
            if (title.isNotNullOrEmpty()) {
                Text(
                    modifier = Modifier.focusable(),
                    text = title,
                    style = TextStyle(
                        color = titleColor,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontFamily,
                    ),
                )
                Spacer(Modifier.height(4.dp))
            }

            Text(
                modifier = Modifier.focusable(),
                text = message,
                style = TextStyle(
                    color = messageColor,
                    fontSize = 12.sp,
                    fontFamily = fontFamily,
                    lineHeight = 16.sp
                ),
            )
            Spacer(Modifier.height(8.dp))
            // The button, and the 8dp spacer after it, appear only when isShowingBtnStroke is
            // true.
            if (isShowingBtnStroke) {
                // One resolved color fills both the background and the 0.5dp border. For example,
                // with btnStrokeColor null, both use iconColor. The label and text color come from
                // fixed resources rather than parameters.
                BorderedButton(
                    modifier = Modifier.height(24.dp),
                    backgroundColor = if (btnStrokeColor != null) colorResource(btnStrokeColor) else iconColor,
                    contentPadding = PaddingValues(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
                    border = BorderStroke(
                        0.5.dp,
                        if (btnStrokeColor != null) colorResource(btnStrokeColor) else iconColor
                    ),
                    text = stringResource(R.string.mySynchrony_manage_action_btn_title),
                    textColor = colorResource(R.color.mySynchrony_bar_Chart_BAR_PAID_COLOR),
                    textStyle = button(),
                    onClick = onClick
                )
                Spacer(Modifier.height(8.dp))
            }
        }
        Spacer(Modifier.width(16.dp))
    }
}

/**
 * Renders text followed by one linked phrase. For example, text "See terms" with hyperLinkText
 * "here" renders "See terms here", and only "here" is a link. textColor colors the plain part; the
 * link's color, size, weight and underline come from its own span style.
 */
@Composable
fun HyperLinkText(
    text: String,
    textColor: Color,
    hyperLinkText: String,
    hyperLinkUrl: String,
    onClick: (() -> Unit)? = null
) {
    val annotatedText = buildAnnotatedString {
        // The trailing space separates the message from the link. An empty text therefore starts
        // the string with a space.
        append("$text ")
        val linkTextStyle = SpanStyle(
            color = colorResource(R.color.mySynchrony_meter_low_color),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            textDecoration = TextDecoration.Underline
        )

        val textLinkStyles = TextLinkStyles(
            style = linkTextStyle
        )
        // When onClick is supplied, a tap goes to onClick instead of the default URL handling;
        // otherwise hyperLinkUrl is opened. hyperLinkUrl is still stored in the annotation.
        val url = LinkAnnotation.Url(
            url = hyperLinkUrl,
            styles = textLinkStyles,
            linkInteractionListener = if (onClick != null) LinkInteractionListener {
                onClick()
            } else null,
        )
        // Only hyperLinkText lies inside the link annotation. An empty hyperLinkText leaves no
        // tappable area.
        withLink(url) {
            append(hyperLinkText)
        }
    }

    // The 12sp size and 16sp line height match the link span, so both parts share a baseline size.
    // focusable lets the paragraph receive focus.
    Text(
        text = annotatedText,
        modifier = Modifier.focusable(),
        style = TextStyle(
            color = textColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            lineHeight = 16.sp
        )
    )
}
