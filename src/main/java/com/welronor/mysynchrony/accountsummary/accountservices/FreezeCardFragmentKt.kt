/*
 * Builds the screens for freezing and unfreezing a card. These are the main content, four modal
 * bottom sheets (confirm, success, tooltip, error) and a list for choosing one of several cards.
 * State comes in as UiState and each user event goes out as an Action through onAction, so the
 * caller decides which sheet is visible. Each sheet reports its own dismiss Action, which the
 * caller can use to hide it. Text helpers turn resource strings containing <b> tags, and server
 * messages placed into format strings, into AnnotatedString values with bold spans. Tooltip markup
 * can be flattened into newline-separated bullet lines by formatTooltipContent, which
 * ToolTipBottomSheetContent then draws one line at a time.
 */
package com.welronor.mysynchrony.accountsummary.accountservices

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.accountsummary.accountservices.FreezeCardViewModel.Action
import com.welronor.mysynchrony.accountsummary.accountservices.FreezeCardViewModel.UiState
import com.welronor.mysynchrony.accountsummary.composables.CardDetails
import com.welronor.mysynchrony.accountsummary.composables.CardDetailsWithStatus
import com.welronor.mysynchrony.accountsummary.composables.freezeCardStatusPill
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.AccountPaymentInstrument
import com.welronor.mysynchrony.ui.subtitle2Medium
import com.welronor.mysynchrony.ui.body2RegularSpan
import com.welronor.mysynchrony.ui.body2Regular
import com.welronor.mysynchrony.ui.button
import com.welronor.mysynchrony.ui.subtitle1Medium
import com.welronor.mysynchrony.ui.headline6
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import androidx.compose.material3.BottomSheetDefaults.DragHandle
import com.welronor.mysynchrony.ui.SyfButton
import com.welronor.mysynchrony.ui.SyfDivider
import com.welronor.mysynchrony.ui.SyfModalBottomSheet
import com.welronor.mysynchrony.ui.SyfOutlinedButton
import com.welronor.mysynchrony.ui.BottomSheetDialogConfirmationContent
import com.welronor.mysynchrony.ui.isLandscape
import com.welronor.mysynchrony.ui.clickableWithRipple
import com.welronor.mysynchrony.ui.theme.fontFamily
import com.welronor.mysynchrony.utils.ServiceState

/**
 * Lays out the card details, a divider, an image, a title, a subtitle and a full-width action
 * button. The image, text and button label all come from state.freezeCardContents, so the same
 * layout serves both freeze and unfreeze. The button does not freeze anything itself; it only asks
 * for the confirmation sheet.
 */
@Composable
fun FreezeCardContent(state: UiState, onAction: (Action) -> Unit) {
    // The composition local is read here in composable scope because it cannot be read inside the
    // onClick lambda below.
    val analytics = LocalAnalyticsHelper.current

    // BoxWithConstraints supplies maxHeight for heightIn(min = maxHeight). This makes the
    // scrolling column at least one screen tall, so the weighted spacer has space to fill and
    // pushes the button to the bottom when the content is short.
    BoxWithConstraints(modifier = Modifier.fillMaxHeight()) {
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .background(Color.White)
            .verticalScroll(rememberScrollState()) // Make the whole layout scrollable
            .heightIn(min = maxHeight),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Card Details
        CardDetails(
            account = state.account
        )

        SyfDivider()

        Spacer(modifier = Modifier.height(16.dp)) // Space between divider and image

        // The image is decorative, so it has no content description. Its drawable id comes from
        // state, so it changes between freeze and unfreeze.
        Image(
            painter = painterResource(state.freezeCardContents.contentImage),
            contentDescription = null,
            contentScale = ContentScale.FillWidth,
        )

        Spacer(modifier = Modifier.height(16.dp)) // Space between image and title

        // Title with an icon
        Title(state.freezeCardContents.contentTitle, onAction)

        Spacer(modifier = Modifier.height(8.dp)) // Adjust the spacing between Row and Text

        Subtitle(state.freezeCardContents.contentSubTitle)

        // The weighted spacer is used only in portrait, where it pins the button to the bottom. In
        // landscape the button follows the subtitle directly and the column scrolls.
        if (!isLandscape()) {
            Spacer(
                modifier = Modifier
                    .weight(1f)
            )
        }

        // Freeze Button
        Box(
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.CenterHorizontally)
                .then(if (isLandscape()) Modifier.width(360.dp) else Modifier.fillMaxWidth())
        ) {
            // The click logs analytics first, tagged with isUnfreeze, and then emits
            // ShowConfirmationSheet. Swapping the order would not change behavior, but the event
            // must stay the confirmation request and not the freeze itself.
            SyfButton(
                text = stringResource(state.freezeCardContents.contentButtonText),
                onClick = {
                    with(FreezeCardAnalytics) { analytics.trackFreezeCardStartClick(state.isUnfreeze) }

                    onAction(Action.ShowConfirmationSheet)
                },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
    }
}

/**
 * Shows a string resource as a headline, with an optional tappable icon that emits
 * ShowTooltipSheet. The selection list passes shouldShowToolTip = false and a no-op onAction, so
 * no icon appears there and nothing can be triggered.
 */
@Composable
private fun Title(
    titleText: Int,
    onAction: (Action) -> Unit,
    shouldShowToolTip: Boolean = true
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = stringResource(titleText),
            style = headline6()
        )

        if (shouldShowToolTip) {
            Spacer(modifier = Modifier.width(6.dp))  // Set the spacing between Text and Icon
            // The icon gets a content description, unlike the decorative images, because it is
            // interactive.
            Icon(
                painter = painterResource(id = R.drawable.ic_freeze_card_action),
                contentDescription = stringResource(id = R.string.freeze_card_action_icon_description),
                modifier = Modifier
                    .size(24.dp)
                    .clickable {
                        onAction(Action.ShowTooltipSheet)
                    },
                tint = colorResource(id = R.color.sfGreen)
            )
        }
    }
}

/**
 * Shows centered body text with 16dp side padding. Any <b>…</b> section of the resource is bolded
 * through BoldTaggedText.
 */
@Composable
private fun Subtitle(subtitleText: Int) {
    BoldTaggedText(
        subtitleText,
        Modifier.padding(horizontal = 16.dp),
        style = body2Regular().copy(
            textAlign = TextAlign.Center
        )
    )
}

/**
 * Success sheet shown after a freeze or unfreeze. The page view is reported from composition,
 * tagged with isUnfreeze. deatilMessage is a format string that receives serverMessage, and that
 * inserted text is bolded.
 */
@Composable
internal fun FreezeUnfreezeCardSuccessBottomSheet(
    onAction: (Action) -> Unit = {},
    sheetState: SheetState,
    serverMessage: String,
    customerMessage: Int,
    deatilMessage: Int,
    showManageButton: Boolean,
    isUnfreeze: Boolean
) {
    FreezeCardAnalytics.FreezeSuccessConfirmationSheetPageView(isUnfreeze)

    // Both swiping the sheet away and the secondary button go through this lambda. When
    // showManageButton is true they emit ManageOtherCards; otherwise they emit
    // SuccessSheetDismissed. The positive button always emits SuccessSheetDismissed.
    val dismissSheet = {
        onAction(
            if (showManageButton) {
                Action.ManageOtherCards
            } else {
                Action.SuccessSheetDismissed
            }
        )
    }
    // Example: if deatilMessage resolves to "Card %1$s frozen" and serverMessage is "1234", the
    // text is "Card 1234 frozen" and characters 5 to 9 are bold.
    val serverMesfull = annotatedBodyText(serverMessage, stringResource(deatilMessage, serverMessage))
    SyfModalBottomSheet(
        onDismissRequest = dismissSheet,
        sheetState = sheetState
    ) {
        // The positive label switches between R.string.done and R.string.freeze_card_done. The
        // secondary button exists only with showManageButton, and verticalButtons stacks the
        // buttons in portrait.
        FreezeCardBottomSheetDialogConfirmationContent(
            title = stringResource(customerMessage),
            icon = painterResource(R.drawable.ic_congratulations),
            positiveButtonText = stringResource(if (showManageButton) R.string.done else R.string.freeze_card_done),
            secondaryButtonText = if (showManageButton) stringResource(R.string.freeze_card_secondary_button) else null,
            description = serverMesfull,
            secondaryButtonCallback = { dismissSheet() },
            onPositiveClick = { onAction(Action.SuccessSheetDismissed) },
            verticalButtons = true
        )
    }
}

/**
 * Confirmation sheet that asks the user to confirm freezing or unfreezing. doUnfreeze defaults to
 * a no-op, so a caller that shows this sheet for unfreeze must pass it, or confirming will only
 * close the sheet.
 */
@Composable
internal fun FreezeCardConfirmPromptBottomSheet(
    onAction: (Action) -> Unit,
    doUnfreeze: () -> Unit = {},
    state: UiState,
    sheetState: SheetState,
    serverMessage: String,
    descriptionMessage: Int,
    positiveButtonRes: Int,
    secondaryButtonRes: Int
) {
    val analytics = LocalAnalyticsHelper.current

    FreezeCardAnalytics.FreezeCardConfirmationSheetPageView(state.isUnfreeze)
    // Swiping away or pressing the secondary button only emits ConfirmationSheetDismissed. No
    // freeze or unfreeze is started.
    val dismissSheet = { onAction(Action.ConfirmationSheetDismissed) }
    // A frozen card runs doUnfreeze rather than sending FreezeButtonClick.
    // ConfirmationSheetDismissed is always sent afterwards, whichever branch ran.
    val confirm = {
        if (state.isUnfreeze) {
            doUnfreeze()
        } else {
            onAction(Action.FreezeButtonClick)
        }
        onAction(Action.ConfirmationSheetDismissed)
    }
    // descriptionMessage is a format string filled with serverMessage, and the inserted value is
    // bolded, as in the success sheet.
    val message = annotatedBodyText(serverMessage, stringResource(descriptionMessage, serverMessage))
    SyfModalBottomSheet(
        onDismissRequest = dismissSheet,
        sheetState = sheetState
    ) {
        // The positive click logs the "yes" confirmation before confirm() runs. That ensures the
        // event is recorded before the state changes the sheet triggers.
        FreezeCardBottomSheetDialogConfirmationContent(
            title = stringResource(R.string.freeze_card_confirm_title),
            description = message,
            icon = painterResource(R.drawable.ic_freeze_card_prompt),
            positiveButtonText = stringResource(positiveButtonRes),
            secondaryButtonText = stringResource(secondaryButtonRes),
            secondaryButtonCallback = dismissSheet,
            onPositiveClick = {
                with(FreezeCardAnalytics) { analytics.trackYesConfirmationClick(state.isUnfreeze) }
                confirm()
            }
        )
    }
}

/**
 * Tooltip sheet. toolTipDetails is drawn as given, split on newlines, so any HTML must already be
 * converted, for example by formatTooltipContent. Dismissing it emits TooltipSheetDismissed.
 */
@Composable
internal fun FreezeCardToolTipBottomSheet(
    onAction: (Action) -> Unit,
    sheetState: SheetState,
    toolTipDetails: String,
    title: Int
) {
    SyfModalBottomSheet(
        onDismissRequest = { onAction(Action.TooltipSheetDismissed) },
        sheetState = sheetState
    ) {
        ToolTipBottomSheetContent(toolTipDetails, title)
    }
}

/**
 * Error sheet that logs its page view with isUnfreeze. It uses the shared
 * BottomSheetDialogConfirmationContent, with plain-string title and details, instead of the
 * freeze-specific content.
 */
@Composable
internal fun FreezeCardErrorBottomSheet(
    title: Int,
    details: Int,
    onAction: (Action) -> Unit,
    sheetState: SheetState,
    isUnfreeze: Boolean
) {
    FreezeCardAnalytics.FreezeCardErrorSheetPageView(isUnfreeze)
    // Swiping away and the Done button both emit FreezeErrorSheetDismissed, so the caller handles
    // a single close path.
    val dismissSheet = { onAction(Action.FreezeErrorSheetDismissed) }
    SyfModalBottomSheet(
        onDismissRequest = dismissSheet,
        sheetState = sheetState,
    ) {
        BottomSheetDialogConfirmationContent(
            stringResource(title),
            stringResource(details),
            painterResource(R.drawable.ic_alert_error),
            positiveButtonText = stringResource(R.string.freeze_card_done),
            onPositiveClick = dismissSheet
        )
    }
}

/**
 * Turns a string resource with one <b>…</b> pair into styled text by splitting on both tags.
 * Example: "Tap <b>Freeze</b> now" splits into ["Tap ", "Freeze", " now"], and the middle part is
 * drawn bold.
 */
@Composable
private fun BoldTaggedText(
    @StringRes resId: Int,
    modifier: Modifier,
    style: TextStyle
) {
    val fullText = stringResource(resId)
    // Text between <b> and </b> is rendered bold
    val parts = fullText.split("<b>", "</b>")

    val annotated = buildAnnotatedString {
        append(parts[0]) // normal
        // Without any tag, split returns one element, so the whole string is appended as plain
        // text.
        if (parts.size > 1) {
            withStyle(body2RegularSpan().copy(fontWeight = FontWeight.Bold)) {
                append(parts[1]) // bold
            }
            // getOrNull handles an opening tag with no closing one. "A<b>B" splits into ["A",
            // "B"], so "B" is bold and nothing follows.
            append(parts.getOrNull(2) ?: "") // remaining
        }
    }

    Text(
        text = annotated,
        modifier = modifier,
        style = style
    )
}

/**
 * Styles the whole message as grey, medium, 14sp text, then overlays bold on the first occurrence
 * of serverMessage. indexOf returns -1 when serverMessage is not found, and in that case no bold
 * span is added.
 */
@Composable
private fun annotatedBodyText(serverMessage: String, fullMessage: String): AnnotatedString {
    // Detect if serverMessage exists in fullMessage (for highlighting)
    val start = fullMessage.indexOf(serverMessage)
    val end = start + serverMessage.length
    return buildAnnotatedString {
        // The whole message uses the regular color and weight
        withStyle(
            style = SpanStyle(
                color = colorResource(id = R.color.sfCoolGrey),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = fontFamily,
                letterSpacing = 0.25.sp
            )
        ) {
            append(fullMessage)
        }
        // Highlight the section of serverMessage if present
        if (start >= 0) {
            // addStyle overlays bold on text that was already appended. The overlay sets no color,
            // so the highlighted part stays grey from the outer span.
            addStyle(
                style = SpanStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily,
                    letterSpacing = 0.25.sp
                ), start = start, end = end
            )
        }
    }
}

/**
 * Converts a fixed set of HTML fragments into plain lines, and the order of the replacements
 * matters. Example: "Intro<br />&nbsp;<ul><li>One</li><li>Two</li></ul><br />End" becomes
 * "Intro\n\n• One\n• Two\nEnd". Any other tag stays in the text.
 */
@Composable
internal fun formatTooltipContent(tooltipDetails: String): String {
    return tooltipDetails
        .replace("<li>", "\n" + "\u2022 ")  // Convert <li> to a bullet point
        .replace("<br />&nbsp;<ul>", "\n")  // Replace <br /> and <ul> with a line break
        .replace("</li>", "")               // Remove closing <li>
        .replace("</ul><br />", "\n")       // Replace closing tags with a line break
}

/**
 * Draws a drag handle, a title, a divider and then one Text per newline-separated line. A blank
 * line, such as the one produced by "\n\n", shows as an empty Text that adds a gap.
 */
@Composable
private fun ToolTipBottomSheetContent(toolTipDetails: String, title: Int) {
    val lines = toolTipDetails.split("\n")
    Column {
        DragHandle(Modifier.align(Alignment.CenterHorizontally))
        Text(
            text = stringResource(title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            style = headline6()
        )
        HorizontalDivider(color = colorResource(R.color.divider_gray))
        Column(modifier = Modifier.padding(vertical = 16.dp)) {
            // Each line is tested on its own. A line whose trimmed text starts with "•" is a
            // bullet: it gets 24dp side padding instead of 14dp, and a 10sp rest-line indent so
            // wrapped text lines up after the bullet.
            lines.forEachIndexed { _, line ->
                val isBullet = line.trim().startsWith("\u2022")
                Text(
                    buildAnnotatedString {
                        // Bullet lines indent their wrapped lines
                        withStyle(
                            ParagraphStyle(
                                lineHeight = 20.sp,
                                textIndent = if (isBullet) TextIndent(restLine = 10.sp) else TextIndent.None,
                                lineHeightStyle = LineHeightStyle(
                                    alignment = LineHeightStyle.Alignment.Proportional,
                                    trim = LineHeightStyle.Trim.FirstLineTop
                                )
                            )
                        ) {
                            append(line)
                        }
                    },
                    modifier = if (isBullet) {
                        Modifier.padding(start = 24.dp, end = 24.dp)  // Increased padding for bullet points
                    } else {
                        Modifier.padding(start = 14.dp, end = 14.dp)
                    },
                    textAlign = TextAlign.Start,
                    style = body2Regular()
                )
            }
        }
    }
}

/**
 * One tappable row in the card selection list, showing card details, a frozen-status pill and a
 * chevron. Tapping anywhere on the row returns this instrument.
 */
@Composable
fun CardDetailsWithStatusContent(
    account: Account,
    onAction: (AccountPaymentInstrument) -> Unit,
    instrument: AccountPaymentInstrument
) {
    // clearAndSetSemantics replaces the semantics of the children, so accessibility reads only
    // account.productLabel. That label comes from the account, not the instrument, so rows for the
    // same account share it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableWithRipple(onClick = { onAction(instrument) })
            .padding(start = 8.dp)
            .clearAndSetSemantics {
                contentDescription = account.productLabel
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The details take weight 1f and the chevron takes 0.2f, so the text gets about five
        // sixths of the row. The pill reflects instrument.customerFrozen.
        CardDetailsWithStatus(
            account,
            Modifier.weight(1f),
            subtitle2Medium(),
            body2Regular(),
            PaddingValues(8.dp),
            content = { freezeCardStatusPill(instrument.customerFrozen) },
            card = instrument
        )

        // The chevron is decorative, so it has no content description; the row's semantics already
        // describe it.
        Image(
            painter = painterResource(id = R.drawable.chevron_icon),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp, 24.dp)
                .weight(0.2f)
        )
    }
}

/**
 * A confirmation layout like BottomSheetDialogConfirmationContent, but it takes an AnnotatedString
 * description so parts can be bold. Passing null for icon leaves out the image, and the secondary
 * button appears only when secondaryButtonText is non-null.
 */
@Composable
fun FreezeCardBottomSheetDialogConfirmationContent(
    title: String,
    description: AnnotatedString,
    icon: Painter? = painterResource(R.drawable.ic_freeze_card_prompt),
    secondaryButtonText: String? = null,
    positiveButtonText: String,
    secondaryButtonCallback: () -> Unit = {},
    onPositiveClick: () -> Unit,
    verticalButtons: Boolean = false
) {
    val scrollState = rememberScrollState()
    // The column scrolls so that long text and the buttons remain reachable in landscape.
    // navigationBarsPadding keeps the buttons above the system navigation bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(scrollState)
            .background(Color.White)
            .navigationBarsPadding()
            .padding(
                start = 16.dp,
                top = if (isLandscape()) 36.dp else 16.dp,
                end = 16.dp,
                bottom = 16.dp
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (null != icon) {
            Image(
                icon,
                contentDescription = null,
            )
        }
        Spacer(Modifier.height(24.dp))
        Text(
            title,
            textAlign = TextAlign.Center,
            style = subtitle1Medium(),
        )
        Spacer(Modifier.height(24.dp))
        Text(
            description,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
        )
        Spacer(if (isLandscape()) Modifier.height(32.dp) else Modifier.height(24.dp))
        // The buttons are stacked only when verticalButtons is set and the device is in portrait.
        // In landscape the side-by-side layout is always used.
        if (verticalButtons && !isLandscape()) {
            // Buttons stacked on top of each other
            Column(modifier = Modifier.fillMaxWidth()) {
                SyfButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onPositiveClick() }
                ) {
                    Text(
                        positiveButtonText,
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        style = button(),
                    )
                }
                Spacer(Modifier.height(8.dp))
                // When secondaryButtonText is null, no secondary button is drawn, and
                // secondaryButtonCallback can never run.
                secondaryButtonText?.let {
                    SyfOutlinedButton(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = { secondaryButtonCallback() }
                    ) {
                        Text(
                            it,
                            color = colorResource(R.color.sfGreen),
                            textAlign = TextAlign.Center,
                            style = button(),
                        )
                    }
                }
            }
        } else {
            // Buttons side by side
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(if (isLandscape()) Modifier.padding(start = 96.dp, end = 96.dp) else Modifier),
                horizontalArrangement = Arrangement.Center
            ) {
                // The secondary button sits to the left of the positive one, and both share the
                // width through weight.
                secondaryButtonText?.let {
                    SyfOutlinedButton(
                        modifier = Modifier.weight(1f),
                        onClick = { secondaryButtonCallback() }
                    ) {
                        Text(
                            it,
                            modifier = Modifier.weight(1f),
                            color = colorResource(R.color.sfGreen),
                            textAlign = TextAlign.Center,
                            style = button(),
                        )
                    }
                    Spacer(Modifier.width(8.dp))
                }
                SyfButton(
                    modifier = if (isLandscape()) {
                        // In landscape with no secondary button, the positive button gets a fixed
                        // 328dp width instead of stretching across the padded row. In every other
                        // case it takes weight 1f.
                        secondaryButtonText?.let { Modifier.weight(1f) } ?: Modifier.width(328.dp)
                    } else {
                        Modifier.weight(1f)
                    },
                    onClick = { onPositiveClick() }
                ) {
                    Text(
                        positiveButtonText,
                        modifier = Modifier.weight(1f),
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        style = button(),
                    )
                }
            }
        }
    }
}

/**
 * Card selection screen. It renders only when cards is ServiceState.Success and shows nothing for
 * any other state. On success it logs the page view and shows a header, then one row per
 * instrument; a tapped row is passed to onAccountSelected.
 */
@Composable
fun FreezeCardSEMUContent(
    state: UiState,
    onAccountSelected: (AccountPaymentInstrument) -> Unit,
    cards: ServiceState<List<AccountPaymentInstrument>>
) {
    when (cards) {
        is ServiceState.Success -> {
            FreezeCardAnalytics.FreezeCardSEMUPageView()

            // Each header piece is its own LazyColumn item, so the header scrolls away together
            // with the list of cards.
            val instruments = cards.data
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White),

                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                item {
                    CardDetails(
                        account = state.account
                    )
                }
                item {
                    SyfDivider()
                }
                item {
                    Spacer(modifier = Modifier.height(16.dp))
                }
                item {
                    // The tooltip icon is hidden here, and onAction is a no-op because Title has
                    // nothing to send on this screen.
                    Title(R.string.freeze_card_select_account, onAction = {}, shouldShowToolTip = false)
                }
                item {
                    Spacer(modifier = Modifier.height(8.dp))
                }
                item {
                    Subtitle(R.string.freeze_card_select_account_subtitle)
                }
                item {
                    Spacer(modifier = Modifier.height(16.dp))
                }
                item {
                    SyfDivider()
                }
                item {
                    Spacer(modifier = Modifier.height(8.dp))
                }

                items(instruments) { instrument ->
                    CardDetailsWithStatusContent(state.account, onAccountSelected, instrument)
                }
            }
        }
        else -> {}
    }
}
