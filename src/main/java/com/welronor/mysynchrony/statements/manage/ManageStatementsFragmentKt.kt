/*
 * Draws the screen for choosing how each account receives statements, and the confirmation screen
 * shown after a submit. ManageStatementsScreen reads a UiState and builds one lazy list: a header,
 * one row per setting keyed by account id, an optional e-communications consent prompt, and a
 * Submit button enabled by state.canSubmit(). User actions never change UiState here; every chip
 * tap, checkbox toggle, banner link, disclosure link or submit goes out through the callbacks, and
 * the screen changes only when a new UiState arrives. The only state kept locally is focus
 * tracking and each tooltip button's open-sheet flag. SuccessView takes the submit result grouped
 * by enrollment type and lists the accounts under one header per group.
 */
package com.welronor.mysynchrony.statements.manage

import android.widget.TextView
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.statements.ManageStatementsDisclosure
import com.welronor.mysynchrony.statements.StatementsAnalytics
import com.welronor.mysynchrony.statements.manage.ManageStatementsViewModel.UiState
import com.welronor.mysynchrony.ui.BottomShadow
import com.welronor.mysynchrony.ui.BottomSheetDialogTooltipContent
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.HyperLinkBanner
import com.welronor.mysynchrony.ui.SyfButton
import com.welronor.mysynchrony.ui.SyfModalBottomSheet
import com.welronor.mysynchrony.ui.body1Regular
import com.welronor.mysynchrony.ui.body2Regular
import com.welronor.mysynchrony.ui.captionRegular
import com.welronor.mysynchrony.ui.headline5
import com.welronor.mysynchrony.ui.headline6
import com.welronor.mysynchrony.ui.subtitle1Medium
import com.welronor.mysynchrony.ui.isLargeDevice
import com.welronor.mysynchrony.ui.captionMedium
import com.welronor.mysynchrony.ui.subtitle1Regular
import com.welronor.mysynchrony.ui.subtitle2Regular
import com.welronor.mysynchrony.ui.theme.fontFamily
import com.welronor.mysynchrony.ui.withStateDescription
import com.welronor.mysynchrony.utils.ServiceState
import com.welronor.mysynchrony.utils.isNotNullOrEmpty
import kotlin.math.roundToInt

/**
 * Entry composable for the settings list. Each callback is passed down unchanged or lightly
 * wrapped, so the caller owns all state changes. askForConfirmation may be null; the
 * awaiting-email banner's action then does nothing, because it is called with ?.invoke. Both the
 * screen view and the Submit tap are reported through StatementsAnalytics on the analytics helper
 * from LocalAnalyticsHelper.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ManageStatementsScreen(
    state: UiState,
    disclosure: ManageStatementsDisclosure,
    setSetting: (UiState.ModifiableSetting) -> Unit,
    setEConsent: (eConsentEnabled: Boolean) -> Unit,
    submitEStatements: () -> Unit,
    displayEConsentLinks: () -> Unit,
    unblockSetting: (UiState.ModifiableSetting) -> Unit,
    setTooltipVisible: (UiState.ModifiableSetting, Boolean) -> Unit,
    onScrolledToSettingItem: () -> Unit,
    askForConfirmation: ((String) -> Unit)? = null,
    saveEmailOptOut: (String) -> Unit,
) {
    val analyticsHelper = LocalAnalyticsHelper.current
    // Keyed on Unit, so the view is tracked once when the screen enters composition, not on every
    // recomposition caused by a new UiState.
    LaunchedEffect(Unit) {
        with(StatementsAnalytics) { analyticsHelper.trackView() }
    }
    // True only in an Android Studio preview; it forces the consent prompt to show there so the
    // layout can be checked without a pending email.
    val inPreview = LocalInspectionMode.current

    Box(modifier = Modifier.background(color = colorResource(id = R.color.marigontint))) {
        // Remembered so the scroll position survives recomposition and can be driven by
        // animateScrollToItem below.
        val listState = rememberLazyListState()

        // The value is used as a LazyColumn item index, and index 0 is the header item, so the
        // entry at position k of state.settings is item k + 1.
        state.scrollToSettingIndex?.let {
            // Keyed on Unit inside the null check, so the effect starts when the index becomes
            // non-null and is not restarted if it changes to another non-null value.
            // onScrolledToSettingItem runs only after the animation finishes. If the index later
            // goes back to null and then non-null, this branch leaves and re-enters composition,
            // and the effect runs again.
            LaunchedEffect(Unit) {
                listState.animateScrollToItem(it)
                onScrolledToSettingItem()
            }
        }

        LazyColumn(
            modifier = Modifier
                .fillMaxSize(),
            state = listState
        ) {
            item {
                HeaderItem(
                    disclosure = disclosure
                )
            }
            // Keys rows by account id, so remembered row state such as a tooltip's open flag stays
            // with its account when the list changes. LazyColumn throws if two items share a key,
            // so account ids must be unique within state.settings. The row's setSetting accepts
            // any Setting, but only a ModifiableSetting is forwarded to the caller.
            itemsIndexed(
                items = state.settings,
                key = { _, setting -> setting.account.accountId },
            ) { _, setting ->
                SettingsListItem(
                    setting = setting,
                    disclosure = disclosure,
                    setSetting = { if (it is UiState.ModifiableSetting) setSetting(it) },
                    showFullDisclosure = unblockSetting,
                    setTooltipVisible = setTooltipVisible,
                    askForConfirmation = askForConfirmation,
                    hasPendingEmail = state.hasPendingEmailNotification(),
                    saveEmailOptOut = saveEmailOptOut,
                    analyticsHelper = analyticsHelper
                )
            }
            // Shadow under the last setting row, before the consent prompt or the Submit footer.
            item {
                BottomShadow()
            }
            // The consent prompt appears only while some account has a pending email notification,
            // or in a preview.
            if (state.hasPendingEmailNotification() || inPreview) {
                item {
                    ECommunicationsPrompt(
                        state = state,
                        disclosure = disclosure,
                        setEConsent = setEConsent,
                        displayEConsentLinks = displayEConsentLinks
                    )
                }
            }
            // The Submit footer is the last list item, so it scrolls with the content instead of
            // staying pinned to the bottom.
            item {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(16.dp)
                ) {
                    // On large devices the button is 360dp wide and centred; otherwise it fills
                    // the width. canSubmit() drives both the enabled flag and the spoken state, so
                    // the two always agree. The tap submits first and then records the analytics
                    // event.
                    SyfButton(
                        modifier = Modifier
                            .then(
                                if (isLargeDevice()) {
                                    Modifier
                                        .width(360.dp)
                                        .align(Alignment.Center)
                                } else {
                                    Modifier.fillMaxWidth()
                                }
                            )
                            .withStateDescription(if (state.canSubmit()) "Enabled" else "Disabled"),
                        text = stringResource(R.string.submit),
                        enabled = state.canSubmit(),
                        onClick = {
                            submitEStatements()
                            with(StatementsAnalytics) { analyticsHelper.trackSubmitButtonClick() }
                        },
                    )
                }
            }
        }
    }
}

/**
 * Row with a consent checkbox and the enrollment agreement text. Both can be operated by touch, by
 * screen reader, or by Enter or D-pad centre when focused. The checked value is never held here;
 * it is read from state.electronicCommsCbChecked and changed only through setEConsent.
 */
@Composable
private fun ECommunicationsPrompt(
    state: UiState,
    disclosure: ManageStatementsDisclosure,
    setEConsent: (eConsentEnabled: Boolean) -> Unit,
    displayEConsentLinks: () -> Unit,
) {
    // The interaction source reports focus, and the focus state selects the checkbox border
    // colour: white while focused, transparent otherwise.
    val eCommsCheckboxInteractionSource = remember { MutableInteractionSource() }
    val eCommsCheckboxFocusRequester = remember { FocusRequester() }
    val eCommsCheckboxFocusState by eCommsCheckboxInteractionSource.collectIsFocusedAsState()

    Row(
        Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.marigoldLighter))
            .padding(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Drop the minimum touch target so the checkbox lines up with the text
        CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
            // onCheckedChange passes the new value straight to setEConsent, so the box only
            // appears ticked once the caller updates electronicCommsCbChecked in UiState.
            Checkbox(
                checked = state.electronicCommsCbChecked,
                onCheckedChange = setEConsent,
                modifier = Modifier
                    .semantics {
                        role = Role.Checkbox
                        // Spoken state follows the same field that drives checked, so the
                        // announcement cannot drift from what is drawn.
                        stateDescription = if (state.electronicCommsCbChecked) "Checked" else "Unchecked"
                    }
                    .focusRequester(eCommsCheckboxFocusRequester)
                    .focusable(true, eCommsCheckboxInteractionSource)
                    .onKeyEvent { keyEvent ->
                        if (keyEvent.key == Key.DirectionCenter || keyEvent.key == Key.Enter) {
                            // Enter and D-pad centre flip the current value; returning true
                            // consumes the key, and any other key returns false so it keeps
                            // propagating.
                            setEConsent(!state.electronicCommsCbChecked)
                            true
                        } else {
                            false
                        }
                    }
                    .border(0.dp, if (eCommsCheckboxFocusState) Color.White else Color.Transparent),
                colors = CheckboxDefaults.colors(
                    checkedColor = colorResource(id = R.color.mbBlue),
                    uncheckedColor = colorResource(id = R.color.mbBlue)
                ),
            )
        }
        Spacer(modifier = Modifier.width(16.dp))
        // Builds the styled agreement text, with the e-consent link text marked by a string
        // annotation.
        val annotatedEnrollmentAgreement = annotatedEnrollmentAgreement(disclosure)
        // Splits the agreement around the link text. For "Read the terms here." with link "terms",
        // this gives ["Read the ", " here."]. Only parts 0 and 1 are used, so the agreement must
        // contain the link text at least once, or links[1] throws. Text after a second occurrence
        // is dropped.
        val links = disclosure.enrollmentAgreement.split(disclosure.eConsentLink)

        val eConsentLinkInteractionSource = remember { MutableInteractionSource() }
        val eConsentLinkFocusRequester = remember { FocusRequester() }
        val eConsentLinkFocusState by eConsentLinkInteractionSource.collectIsFocusedAsState()

        // The whole text is also made clickable and exposed as a single button with its own focus
        // handling, so screen readers and keyboards reach the links action without hitting the
        // link span.
        ClickableText(
            text = annotatedEnrollmentAgreement,
            modifier = Modifier
                .clickable { displayEConsentLinks() }
                .semantics {
                    role = Role.Button
                    contentDescription = links[0] + disclosure.eConsentLink.replace(".", "") + " link." + links[1] + ". Double tap this button to open the link."
                }
                .focusRequester(eConsentLinkFocusRequester)
                .focusable(true, eConsentLinkInteractionSource)
                .onKeyEvent { keyEvent ->
                    if (keyEvent.key == Key.DirectionCenter || keyEvent.key == Key.Enter) {
                        // Same key rule as the checkbox: Enter or D-pad centre opens the links and
                        // consumes the event.
                        displayEConsentLinks()
                        true
                    } else {
                        false
                    }
                },
            style = TextStyle(
                color = colorResource(R.color.black),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
                letterSpacing = .25.sp,
                lineHeight = 20.sp
            ),
            onClick = { offset ->
                annotatedEnrollmentAgreement.getStringAnnotations(
                    start = offset,
                    end = offset
                ).firstOrNull()?.let {
                    // getStringAnnotations(offset, offset) returns the annotations covering the
                    // tapped character, so this branch runs only for a tap on the link text.
                    displayEConsentLinks()
                } ?: run {
                    // A tap outside the link opens the links only while the text holds focus.
                    if (eConsentLinkFocusState) {
                        displayEConsentLinks()
                    }
                }
            })
    }
}

/**
 * Returns the agreement as an AnnotatedString: the text before the link, the link in blue, bold
 * and underlined, then the text after. The link carries a string annotation whose tag and value
 * are both the link text, and the prompt's onClick looks for it. It shares the prompt's split, so
 * it has the same rule that the agreement must contain the link text.
 */
@Composable
private fun annotatedEnrollmentAgreement(disclosure: ManageStatementsDisclosure): AnnotatedString {
    val links = disclosure.enrollmentAgreement.split(disclosure.eConsentLink)
    val style = SpanStyle(
        color = colorResource(id = R.color.black),
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily,
        letterSpacing = .25.sp
    )
    return buildAnnotatedString {
        append(links[0])
        withStyle(
            style = style.copy(
                color = colorResource(id = R.color.link_blue),
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline
            )
        ) {
            // The annotation is not popped explicitly. The pop(index) that withStyle runs at the
            // end of its block also closes everything pushed after the style, so the annotation
            // covers only the link text and not links[1].
            pushStringAnnotation(
                tag = disclosure.eConsentLink,
                annotation = disclosure.eConsentLink
            )
            append(disclosure.eConsentLink)
        }
        append(links[1])
    }
}

/**
 * Header card with a letter icon, the screen title, and the disclosure header content, followed by
 * a shadow and a gap before the first setting row. The header content is HTML, so it is rendered
 * by a platform TextView.
 */
@Composable
private fun HeaderItem(
    disclosure: ManageStatementsDisclosure
) {
    val density = LocalDensity.current
    val context = LocalContext.current
    Column {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(16.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier
                        .size(64.dp)
                        .background(color = colorResource(id = R.color.mbBluelight), shape = CircleShape)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.mb_ico_letter_24),
                        contentDescription = null,
                        modifier = Modifier
                            .size(32.dp)
                            .align(Alignment.Center)
                    )
                }
                Spacer(modifier = Modifier.width(16.dp))
                Text(
                    text = stringResource(id = R.string.statements_header),
                    style = headline5()
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // HtmlCompat.fromHtml returns an Android Spanned, which a TextView displays directly.
            // The factory only creates the view, and update applies the text, line height, font
            // and colour.
            AndroidView(
                factory = { context ->
                    TextView(context)
                },
                update = {
                    it.text = HtmlCompat.fromHtml(
                        disclosure.headerContent,
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                    with(density) {
                        // TextView line height is set in pixels, so 20sp is converted through the
                        // current density. At density 3.0 and font scale 1.0 that is 60px.
                        it.setLineHeight(
                            20.sp.toPx().roundToInt()
                        )
                    }
                    it.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
                    it.setTextColor(context.getColor(R.color.black))
                }
            )
        }
        BottomShadow()
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * One account row. From top to bottom it shows the undeliverable-email banner, the awaiting-email
 * banner with its shadow, then card art beside the account info and chips, then optional notes.
 * When the setting is a ModifiableSetting blocked with the same type, it also shows an
 * explanation, the short paper-fee disclosure and a link to the full disclosure. The chips send
 * the setting upward through setSetting.
 */
@ExperimentalGlideComposeApi
@Composable
private fun SettingsListItem(
    setting: UiState.Setting,
    disclosure: ManageStatementsDisclosure,
    setSetting: (UiState.Setting) -> Unit,
    showFullDisclosure: (UiState.ModifiableSetting) -> Unit,
    setTooltipVisible: (UiState.ModifiableSetting, Boolean) -> Unit,
    askForConfirmation: ((String) -> Unit)? = null,
    hasPendingEmail: Boolean = false,
    saveEmailOptOut: (String) -> Unit,
    analyticsHelper: AnalyticsHelper
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
    ) {
        // The banner's action reports this row's account id through saveEmailOptOut.
        if (setting.isShowUndeliverableEmailBanner()) {
            ErrorBanner(
                title = stringResource(id = R.string.statements_undeliverable_email_title),
                message = stringResource(id = R.string.statements_undeliverable_email_message),
                actionMessage = stringResource(id = R.string.blocked_email_action_message),
                action = { saveEmailOptOut(setting.account.accountId) }
            )
        }
        // hasPendingEmail comes from the whole UiState, not from this account, so every row that
        // shows this banner picks the same message and action text.
        if (setting.isShowEmailNotification()) {
            ErrorBanner(
                title = stringResource(id = R.string.awaiting_email_confirmation_title),
                message = if (hasPendingEmail) {
                    stringResource(id = R.string.statements_pending_email_message)
                } else {
                    stringResource(id = R.string.statements_awaiting_email_message)
                },
                actionMessage = if (hasPendingEmail) {
                    stringResource(id = R.string.statements_pending_email_action)
                } else {
                    stringResource(id = R.string.statements_awaiting_email_action)
                },
                action = { askForConfirmation?.invoke(setting.account.accountId) }
            )
            BottomShadow()
        }
        Row(
            modifier = Modifier
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Card art loaded by Glide from the account's URI. It has no content description
            // because the label beside it names the account.
            GlideImage(
                model = setting.account.cardArtUri,
                contentDescription = null,
                modifier = Modifier.size(56.dp)
            )
            Spacer(modifier = Modifier.width(16.dp))
            Column(
                modifier = Modifier
                    .weight(1f)
            ) {
                // On large devices the account info and the chips sit side by side, each taking
                // half the width, with the chips right-aligned. Elsewhere the chips go below the
                // info.
                if (isLargeDevice()) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(modifier = Modifier.weight(1f)) {
                            AccountInfo(
                                setting = setting,
                                setTooltipVisible = setTooltipVisible,
                                analyticsHelper = analyticsHelper
                            )
                        }
                        Box(
                            modifier = Modifier
                                .weight(1f),
                            contentAlignment = Alignment.CenterEnd
                        ) {
                            SettingChips(setting, setSetting)
                        }
                    }
                } else {
                    AccountInfo(
                        setting = setting,
                        setTooltipVisible = setTooltipVisible,
                        analyticsHelper = analyticsHelper
                    )
                    Spacer(Modifier.height(12.dp))
                    SettingChips(setting, setSetting)
                }
                // Enrollment-eligible settings get a grey note under the chips.
                if (setting.isEnrollmentEligible()) {
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        stringResource(R.string.statements_email_for_paper),
                        color = colorResource(id = R.color.black60),
                        style = body1Regular()
                    )
                }
                // The smart cast to ModifiableSetting is needed both for isBlockedWithSameType()
                // and to pass the setting to showFullDisclosure, which the screen wires to
                // unblockSetting.
                if (setting is UiState.ModifiableSetting && setting.isBlockedWithSameType()) {
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        stringResource(
                            R.string.statements_email_with_same_type
                        ),
                        color = colorResource(id = R.color.black60),
                        style = body2Regular()
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // Assigning textSize calls TextView.setTextSize(float), which takes sp, so
                    // 12.sp.value gives 12sp. Line height again needs pixels: 16sp at density 2.0
                    // and font scale 1.0 becomes 32px.
                    AndroidView(factory = { context ->
                        TextView(context)
                    }, update = {
                        it.text = HtmlCompat.fromHtml(
                            disclosure.paperFeeDisclosureShort,
                            HtmlCompat.FROM_HTML_MODE_COMPACT
                        )
                        it.textSize = 12.sp.value
                        it.setLineHeight(
                            with(density) { 16.sp.toPx().roundToInt() }
                        )
                        it.typeface = ResourcesCompat.getFont(context, R.font.roboto_medium_italic)
                        it.setTextColor(android.graphics.Color.BLACK)
                    })
                    Spacer(modifier = Modifier.height(4.dp))
                    // The disclosure text works as a link-styled button; tapping it passes this
                    // setting to showFullDisclosure.
                    Text(
                        text = disclosure.readFullDisclosure,
                        modifier = Modifier
                            .clickable { showFullDisclosure(setting) }
                            .semantics {
                                role = Role.Button
                            },
                        style = body2Regular().copy(
                            color = colorResource(R.color.mbBlue),
                            textDecoration = TextDecoration.Underline
                        )
                    )
                }
            }
        }
    }
}

/**
 * Account label with an optional help icon and the account email. A ModifiableSetting with
 * isBlockedFlag() gets the help tooltip. An UnmodifiableSetting without an email notification gets
 * the not-eligible icon. A setting matching neither case gets no icon.
 */
@Composable
private fun AccountInfo(
    setting: UiState.Setting,
    setTooltipVisible: (UiState.ModifiableSetting, Boolean) -> Unit,
    analyticsHelper: AnalyticsHelper
) {
    Column {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = setting.getAccountLabel(),
                modifier = Modifier.weight(1f, true),
                style = subtitle1Medium()
            )
            // Opening this tooltip calls setTooltipVisible(setting, true) and records the
            // info-sheet event, on top of the sheet the button opens itself.
            if (setting is UiState.ModifiableSetting && setting.isBlockedFlag()) {
                TooltipButton(setting.getAccountLabel()) {
                    setTooltipVisible(setting, true)
                    with(StatementsAnalytics) { analyticsHelper.trackNoChangesInfoSheet() }
                }
            }
            // The not-eligible icon is left out while the email-notification banner is showing.
            if (setting is UiState.UnmodifiableSetting && !setting.isShowEmailNotification()) {
                NotEligibleTooltipButton(setting.getAccountLabel())
            }
        }
        // A null email becomes empty, and then no email line is drawn.
        val email = setting.account.email.orEmpty()
        if (email.isNotEmpty()) {
            Text(
                text = email,
                color = colorResource(R.color.black60),
                style = captionRegular()
            )
        }
    }
}

/**
 * Two chips per row. Both pass the same setting object to setSetting, so the caller cannot tell
 * from the call which chip was tapped; it has to work out the new choice from the setting itself.
 * An UnmodifiableSetting shows fixed selections with both chips disabled.
 */
@Composable
private fun SettingChips(
    setting: UiState.Setting,
    setSetting: (UiState.ModifiableSetting) -> Unit,
) {
    // A chip that doesn't fit beside the first one goes to the next line rather than squeezing its text.
    FlowRow(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Selected when a modifiable setting reports isPaperSelected(), or an unmodifiable one
        // reports isPaperAllowed(). It is enabled for every ModifiableSetting.
        Chip(
            text = stringResource(R.string.statements_email_only),
            selected = when (setting) {
                is UiState.ModifiableSetting -> setting.isPaperSelected()
                is UiState.UnmodifiableSetting -> setting.isPaperAllowed()
            },
            enabled = setting is UiState.ModifiableSetting,
            onClick = { if (setting is UiState.ModifiableSetting) setSetting(setting) }
        )
        Spacer(Modifier.width(8.dp))
        // For a modifiable setting it is selected unless paper is selected, and always when the
        // setting is enrollment-eligible; an eligible setting also disables it. For example, a
        // modifiable setting with paper selected and not eligible shows the first chip selected
        // and this one unselected but tappable.
        Chip(
            text = setting.displayLabel,
            selected = when (setting) {
                is UiState.ModifiableSetting ->
                    !setting.isPaperSelected() || setting.isEnrollmentEligible()
                is UiState.UnmodifiableSetting -> setting.isElectronicAllowed()
            },
            enabled = setting is UiState.ModifiableSetting &&
                    !setting.isEnrollmentEligible(),
            icon = painterResource(R.drawable.mb_ico_letter_24),
            onClick = { if (setting is UiState.ModifiableSetting) setSetting(setting) },
        )
    }
}

/**
 * Chip built on a Material Button. The drawn look is chosen by priority: disabled wins over
 * selected, and selected wins over normal. Default parameters are evaluated in order, so
 * disabledIcon can read selected and selectedIcon. As a result, a disabled selected chip keeps the
 * check mark, and a disabled unselected one keeps its own icon.
 */
@Composable
private fun Chip(
    text: String,
    selected: Boolean = false,
    enabled: Boolean = true,
    icon: Painter? = null,
    contentColor: Color = colorResource(id = R.color.black80),
    containerColor: Color = Color.White,
    borderColor: Color = colorResource(id = R.color.gsp_grey_300),
    selectedIcon: Painter = painterResource(id = R.drawable.gsp_ico_check_mark_24),
    selectedContentColor: Color = colorResource(id = R.color.mbBlue),
    selectedContainerColor: Color = colorResource(id = R.color.mbBluelight),
    selectedBorderColor: Color = selectedContentColor,
    disabledIcon: Painter? = if (selected) selectedIcon else icon,
    disabledContentColor: Color = colorResource(id = R.color.black60),
    disabledContainerColor: Color = colorResource(id = R.color.gsp_grey_300),
    disabledBorderColor: Color = colorResource(id = R.color.gsp_grey_200),
    onClick: () -> Unit
) {
    // Resolved icon and colours for the current state; these feed both the Button colours and the
    // icon tint.
    val chipIcon: Painter?
    val chipContentColor: Color
    val chipContainerColor: Color
    val chipBorderColor: Color
    if (!enabled) {
        chipIcon = disabledIcon
        chipContentColor = disabledContentColor
        chipContainerColor = disabledContainerColor
        chipBorderColor = disabledBorderColor
    } else if (selected) {
        chipIcon = selectedIcon
        chipContentColor = selectedContentColor
        chipContainerColor = selectedContainerColor
        chipBorderColor = selectedBorderColor
    } else {
        chipIcon = icon
        chipContentColor = contentColor
        chipContainerColor = containerColor
        chipBorderColor = borderColor
    }
    // The disabled colours are passed to Button as well. Button applies them itself when enabled
    // is false, so they match the colours resolved above.
    Button(
        onClick = onClick,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            containerColor = chipContainerColor,
            contentColor = chipContentColor,
            disabledContainerColor = disabledContainerColor,
            disabledContentColor = disabledContentColor,
        ),
        border = BorderStroke(
            width = 1.dp,
            color = chipBorderColor
        ),
        contentPadding = PaddingValues(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 0.dp),
    ) {
        // Exposes the label and selection state to accessibility services, so a screen reader
        // announces whether the chip is selected.
        Row(
            modifier = Modifier
                .semantics {
                    contentDescription = text
                    this.selected = selected
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Fixed 24dp height, so a chip without an icon is as tall as one with an icon, and
            // chips in one row line up.
            Box(modifier = Modifier.height(24.dp)) {
                if (chipIcon != null) {
                    Image(
                        painter = chipIcon,
                        contentDescription = text,
                        modifier = Modifier,
                        colorFilter = ColorFilter.tint(chipContentColor)
                    )
                }
            }
            Spacer(modifier = Modifier.width(6.dp))
            // Kept to one line; a chip too wide for the row wraps to the next line in the FlowRow
            // instead of breaking its text.
            Text(
                text,
                maxLines = 1,
                style = captionMedium()
            )
        }
    }
}

/**
 * Warning banner with a title, a message and an action link, drawn by HyperLinkBanner. The title
 * is substituted into the banner_content_description format string to form the spoken description.
 */
@Composable
private fun ErrorBanner(
    title: String,
    message: String,
    actionMessage: String,
    action: (() -> Unit)? = null,
) {
    val iconColor = colorResource(id = R.color.banner_icon)
    val backgroundColor = colorResource(id = R.color.warningLight)
    val bannerDescription = String.format(stringResource(id = R.string.banner_content_description), title)
    // The action message is the banner's link; a tap on it runs action.
    HyperLinkBanner(
        title = title,
        message = message,
        hyperLinkText = actionMessage,
        hyperLinkUrl = "",
        iconColor = iconColor,
        backgroundColor = backgroundColor,
        contentDescription = bannerDescription,
        onClick = action,
    )
}

/**
 * Help icon that opens a bottom sheet with the account label and the info message. The open flag
 * is local and remembered per row. The sheet state skips the partially expanded position, and
 * dismissing the sheet only clears the local flag.
 */
@Composable
private fun TooltipButton(
    accountLabel: String,
    onClick: () -> Unit,
) {
    var isSheetOpen by remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState(true)

    // Each tap both opens the sheet and calls onClick. AccountInfo uses onClick to call
    // setTooltipVisible(setting, true) and record a tooltip click.
    IconButton(
        onClick = {
            isSheetOpen = true
            onClick()
        },
    ) {
        Icon(
            painter = painterResource(R.drawable.gsp_ico_help_24),
            contentDescription = stringResource(R.string.more_information),
            tint = colorResource(id = R.color.mbBlue)
        )

        if (isSheetOpen) {
            SyfModalBottomSheet(
                onDismissRequest = { isSheetOpen = false },
                sheetState = sheetState,
                dragHandle = { BottomSheetDefaults.DragHandle() }
            ) {
                BottomSheetDialogTooltipContent(accountLabel, stringResource(R.string.info_message))
            }
        }
    }
}

/**
 * Red exclamation icon, sized to 24dp, that opens a sheet telling the user the account is not
 * eligible. It follows the same open-flag pattern as TooltipButton but calls nothing outside
 * itself.
 */
@Composable
private fun NotEligibleTooltipButton(
    accountLabel: String
) {
    val contentDescription = stringResource(R.string.more_information)
    var isSheetOpen by remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState(true)

    IconButton(
        onClick = { isSheetOpen = true },
        modifier = Modifier.size(24.dp)
    ) {
        Icon(
            painter = painterResource(id = R.drawable.gsp_ico_exclamation_24),
            contentDescription = contentDescription,
            tint = colorResource(id = com.welronor.marketplace.ui.R.color.errorred)
        )

        if (isSheetOpen) {
            SyfModalBottomSheet(
                onDismissRequest = { isSheetOpen = false },
                sheetState = sheetState,
                dragHandle = { BottomSheetDefaults.DragHandle() }
            ) {
                BottomSheetDialogTooltipContent(accountLabel, stringResource(R.string.statement_not_eligible_tooltip))
            }
        }
    }
}

/**
 * Confirmation screen after a successful submit. It records the confirmation view once, then
 * scrolls through a banner, a title, a message, one group per enrollment type, a footer and a Done
 * button. Both the close icon and Done call onDone.
 */
@Composable
fun SuccessView(
    success: ServiceState.Success<Map<Account.StatementEnrollmentType, List<Account>>>,
    onDone: () -> Unit,
) {
    val analyticsHelper = LocalAnalyticsHelper.current
    LaunchedEffect(Unit) {
        with(StatementsAnalytics) { analyticsHelper.trackConfirmation() }
    }
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(scrollState),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // On large devices the banner is fixed at 200dp tall; otherwise it wraps the image, which
        // fills the width.
        Box(
            modifier = Modifier
                .background(colorResource(id = com.welronor.marketplace.ui.R.color.marigold))
                .fillMaxWidth()
                .then(if (isLargeDevice()) Modifier.height(200.dp) else Modifier.wrapContentHeight())
        ) {
            Image(
                painter = painterResource(id = R.drawable.statements_success_banner),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .then(if (isLargeDevice()) Modifier else Modifier.fillMaxWidth()),
                contentScale = ContentScale.FillWidth
            )
            // Close icon drawn over the banner at the Box's default top-start position.
            IconButton(onClick = onDone) {
                Icon(
                    painter = painterResource(id = R.drawable.gsp_ico_close_24),
                    contentDescription = stringResource(id = R.string.close)
                )
            }
        }
        Column(
            modifier = Modifier.then(
                if (isLargeDevice()) {
                    Modifier.padding(start = 40.dp, end = 40.dp, bottom = 24.dp)
                } else {
                    Modifier
                }
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(id = R.string.statements_success_title),
                style = headline6()
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(id = R.string.statements_success_message),
                modifier = Modifier.padding(horizontal = 24.dp),
                color = colorResource(id = R.color.black),
                textAlign = TextAlign.Center,
                style = subtitle1Regular()
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Groups appear in the map's iteration order. The when is an expression, so adding a
            // new enrollment type stops this from compiling until it gets a header string.
            for ((enrollmentType, accounts) in success.data) {
                val headerRes = when (enrollmentType) {
                    Account.StatementEnrollmentType.ELECTRONIC -> R.string.statements_group_electronic
                    Account.StatementEnrollmentType.PAPER -> R.string.statements_group_paper
                    Account.StatementEnrollmentType.ELECTRONIC_AND_PAPER -> R.string.statements_group_electronic_and_paper
                }
                AccountsList(stringResource(id = headerRes), accounts)
            }
            Spacer(modifier = Modifier.height(16.dp))
            Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                Text(
                    text = stringResource(id = R.string.statements_success_footer),
                    color = colorResource(id = R.color.black),
                    style = captionRegular()
                )
            }
            Spacer(modifier = Modifier.height(32.dp))
        }
        Spacer(modifier = Modifier.weight(1f))
        Box(
            modifier = Modifier
                .padding(16.dp)
                .then(if (isLargeDevice()) Modifier.width(360.dp) else Modifier.fillMaxWidth())
        ) {
            SyfButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.done),
                onClick = onDone,
            )
        }
    }
}

/**
 * Group header followed by one row per account, each with a divider under it, the last included.
 * An empty list shows only the header.
 */
@Composable
private fun AccountsList(
    title: String,
    accounts: List<Account>
) {
    SuccessGroupHeader(title)
    Column {
        for (account in accounts) {
            AccountSuccessItem(account)
            HorizontalDivider(color = colorResource(id = R.color.gsp_grey_300))
        }
    }
}

/**
 * Account row on the success screen: card art, then the product name joined to " ****" and the
 * last four digits, for example "Store Card ****1234". An email line follows only when the email
 * is neither null nor empty.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun AccountSuccessItem(account: Account) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        GlideImage(
            model = account.cardArtUri,
            contentDescription = null,
            modifier = Modifier.size(56.dp)
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column {
            Text(
                text = account.productName + " ****" + account.last4,
                style = subtitle1Medium()
            )
            if (account.email.isNotNullOrEmpty()) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = account.email.orEmpty(),
                    color = colorResource(id = R.color.black60),
                    style = captionRegular()
                )
            }
        }
    }
}

/**
 * Grey-tinted label strip above each enrollment group on the success screen.
 */
@Composable
private fun SuccessGroupHeader(title: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.marigontint))
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Text(
            text = title,
            color = colorResource(id = R.color.black60),
            style = subtitle2Regular()
        )
    }
}
