package com.welronor.mysynchrony.accountsummary.alertnotification

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.SyfButton
import com.welronor.mysynchrony.ui.body2Medium
import com.welronor.mysynchrony.ui.body2Regular
import com.welronor.mysynchrony.ui.button
import com.welronor.mysynchrony.ui.captionRegular
import com.welronor.mysynchrony.ui.headline5
import com.welronor.mysynchrony.ui.headline6
import com.welronor.mysynchrony.ui.isNotNullOrBlank
import com.welronor.mysynchrony.ui.subtitle1Medium
import com.welronor.mysynchrony.ui.theme.fontFamily

@Composable
fun NotificationContent(
    state: NotificationsViewModel.NotificationState,
    onPaymentAutopayDueClick: () -> Unit,
    onPaymentAutopayPostedClick: () -> Unit,
    onUpdatePhoneEmailClick: () -> Unit,
    onTermsClick: () -> Unit
) {
    // First usable number among mobile, home and business, else the placeholder text
    val contactMethod =
        state.mobilePhoneNumber.isNotNullOrBlank() ?: state.homePhoneNumber.isNotNullOrBlank()
        ?: state.businessPhoneNumber.isNotNullOrBlank() ?: stringResource(id = R.string.na_string)
    // verticalScroll is applied after padding, so the 16dp vertical padding sits outside the
    // scrolling content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val image = painterResource(id = R.drawable.ac_purple_bell)
        // Decorative image. A null description keeps screen readers from announcing it.
        Image(painter = image, contentDescription = null, alignment = Alignment.Center)
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(id = R.string.text_alert_notification_not_signed_title),
            color = colorResource(id = R.color.gray_dark_3),
            style = headline6(),
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            text = stringResource(id = R.string.text_alert_notification_not_signed_description),
            color = colorResource(id = R.color.gray_dark_3),
            style = subtitle1Medium(),
            textAlign = TextAlign.Start
        )
        Divider(thickness = 1.dp, color = colorResource(id = R.color.gray_45))
        Spacer(modifier = Modifier.height(8.dp))
        // The state supplies a string resource id for the current setting rather than the text
        // itself.
        PaymentNotificationItem(
            modifier = Modifier.clickable(onClick = onPaymentAutopayDueClick),
            titleRes = R.string.text_alert_notification_item_payment_autopay_due_title,
            captionRes = state.paymentReminderSetting
        )
        PaymentNotificationItem(
            modifier = Modifier.clickable(onClick = onPaymentAutopayPostedClick),
            titleRes = R.string.text_alert_notification_item_payment_autopay_posted_title,
            captionRes = state.paymentPostedSetting
        )
        Spacer(modifier = Modifier.height(24.dp))
        NotificationItem(
            titleRes = R.string.text_alert_notification_item_charges_title,
            caption = stringResource(id = R.string.text_alert_notification_item_charges_caption),
            titleTextStyle = subtitle1Medium(),
            captionTextStyle = captionRegular()
        )
        Divider(thickness = 1.dp, color = colorResource(id = R.color.gray_45))
        NotificationItem(
            titleRes = R.string.text_alert_notification_item_new_pending_transaction_title,
            caption = stringResource(id = R.string.text_alert_notification_item_new_pending_transaction_caption),
            titleTextStyle = body2Medium(),
            captionTextStyle = captionRegular()
        )
        NotificationItem(
            titleRes = R.string.text_alert_notification_item_payment_made_title,
            caption = stringResource(id = R.string.text_alert_notification_item_payment_made_caption),
            titleTextStyle = body2Medium(),
            captionTextStyle = captionRegular()
        )
        Spacer(modifier = Modifier.height(24.dp))
        NotificationItem(
            titleRes = R.string.text_alert_notification_item_text_alerts_title,
            caption = stringResource(id = R.string.text_alert_notification_item_text_alerts_caption),
            titleTextStyle = subtitle1Medium(),
            captionTextStyle = captionRegular()
        )
        Divider(thickness = 1.dp, color = colorResource(id = R.color.gray_45))
        NotificationItem(
            titleRes = R.string.text_alert_notification_item_primary_contact_method_title,
            caption = contactMethod,
            titleTextStyle = body2Medium(),
            captionTextStyle = body2Regular()
        )
        // A null name shows an empty caption, but the title and the item's spacing still render.
        NotificationItem(
            titleRes = R.string.text_alert_notification_item_account_holder_title,
            caption = state.customerName ?: "",
            titleTextStyle = body2Medium(),
            captionTextStyle = body2Regular()
        )
        // Padding comes before clickable here, so the 16dp and 12dp margins around the text are
        // not part of the tap target.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .clickable(onClick = onUpdatePhoneEmailClick),
            text = stringResource(id = R.string.text_alert_notification_item_update_phone_email_title),
            color = colorResource(id = R.color.blue_sky_2),
            style = body2Medium(),
            textAlign = TextAlign.Start
        )
        NotificationTermsText(
            text = stringResource(id = R.string.text_alert_notification_item_sms_privacy_and_terms),
            linkText = stringResource(id = R.string.text_bitly_terms_and_conditions),
            onTermsClick = onTermsClick
        )
    }
}
/**
 * Fills the whole screen and scrolls, so the button stays reachable when the text is large.
 */
@Composable
fun NotificationErrorContent(onGotItClick: () -> Unit) {
    // Shrinks the label in steps from the theme button size down to 6.sp. Because softWrap is
    // false, a long localized label gets smaller instead of wrapping inside the 48dp button.
    val autoSize = TextAutoSize.StepBased(minFontSize = 6.sp, maxFontSize = button().fontSize)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Image(painter = painterResource(id = R.drawable.ic_error_content), contentDescription = null)
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(id = R.string.text_alert_notification_item_error_title),
            textAlign = TextAlign.Center,
            style = headline5()
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(id = R.string.text_alert_notification_item_error_description),
            color = colorResource(id = R.color.gray_dark_5),
            textAlign = TextAlign.Center,
            style = body2Regular()
        )
        Spacer(modifier = Modifier.weight(1f))
        SyfButton(
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth()
                .padding(horizontal = 16.dp), onClick = onGotItClick
        ) {
            // autoSize only works with BasicText, which is why it is used here instead of Text.
            BasicText(
                text = stringResource(id = R.string.text_got_it),
                autoSize = autoSize,
                style = button().copy(textAlign = TextAlign.Center),
                softWrap = false,
                color = { Color.Unspecified }
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * The caption is shown as given. An empty string still keeps the 4dp spacer and 2dp top padding
 * under the title.
 */
@Composable
fun NotificationItem(
    titleRes: Int,
    caption: String,
    titleTextStyle: TextStyle,
    captionTextStyle: TextStyle
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = titleRes),
            color = colorResource(id = R.color.gray_dark_3),
            textAlign = TextAlign.Start,
            style = titleTextStyle
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            modifier = Modifier.padding(top = 2.dp),
            text = caption,
            color = colorResource(id = R.color.gray_dark_13),
            textAlign = TextAlign.Start,
            style = captionTextStyle
        )
    }
}

@Composable
fun NotificationTermsText(text: String, linkText: String, onTermsClick: () -> Unit) {
    val termsString = buildAnnotatedString {
        // The trailing space keeps the body text from running into the link text.
        append("$text ")
        withStyle(
            style = SpanStyle(
                color = colorResource(id = R.color.blue_sky_2),
                fontSize = 12.sp,
                fontWeight = FontWeight(500),
                fontFamily = fontFamily,
                letterSpacing = 0.15.sp,
                textDecoration = TextDecoration.Underline
            )
        ) {
            // The "URL" tag must match the tag looked up in the click handler below. Only
            // characters inside this push/pop range carry the annotation, so taps on the leading
            // text or the final period do nothing.
            pushStringAnnotation("URL", stringResource(id = R.string.url_bitly_terms))
            append(linkText)
            pop()
        }
        // The period is appended after pop(), so it sits outside the link span and is not
        // clickable.
        append(".")
    }
    // onClick gets the character offset of the tap. onTermsClick fires only when that offset falls
    // inside the link span. The annotated URL value is not passed on.
    ClickableText(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        style = captionRegular().copy(textAlign = TextAlign.Start),
        text = termsString,
        onClick = { offset ->
            val span = termsString.getStringAnnotations("URL", offset, offset).firstOrNull()
            span?.let { onTermsClick() }
        }
    )
}

/**
 * Both ids are resolved with stringResource, so each must be a real string resource. An invalid id
 * throws instead of showing empty text.
 */
@Composable
fun PaymentNotificationItem(modifier: Modifier, @StringRes titleRes: Int, @StringRes captionRes: Int) {
    // The caller's modifier comes first, so its clickable covers the full row width including the
    // padding. Padding added before clickable would shrink the tap area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(horizontalAlignment = Alignment.Start) {
            Text(
                text = stringResource(id = titleRes),
                color = colorResource(id = R.color.gray_dark_3),
                textAlign = TextAlign.Start,
                style = body2Medium()
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                modifier = Modifier.padding(top = 2.dp),
                text = stringResource(id = captionRes),
                color = colorResource(id = R.color.gray_dark_13),
                textAlign = TextAlign.Start,
                style = body2Regular()
            )
        }
        // The chevron is decorative only. Taps are handled by the row modifier passed in by the
        // caller.
        Image(painter = painterResource(id = R.drawable.ic_chevron), contentDescription = null)
    }
}
