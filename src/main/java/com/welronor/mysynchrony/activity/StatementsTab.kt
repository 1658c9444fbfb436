/*
 * Renders the statements tab from a StatementsTabState: StatementsTab switches on the service
 * state and shows either an empty layout or a lazily built list of years. A successful result with
 * at least one year goes to StatementsView, which stacks the paperless settings button, one
 * collapsible header per StatementYear and a footer with a privacy policy link. A year's
 * statements are shown only while its expanded flag is true. Expansion is not held here: a header
 * tap is passed up through onStatementHeaderClick, and the new expanded value must come back in
 * the next state for the arrow and list to animate. Empty and error results share EmptyStatements,
 * which picks a landscape or portrait arrangement, and both paths also report analytics events.
 */
package com.welronor.mysynchrony.activity

import android.content.Context
import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.domain.Statement
import com.welronor.mysynchrony.ui.BottomSheetDialogTooltipContent
import com.welronor.mysynchrony.ui.SyfModalBottomSheet
import com.welronor.mysynchrony.ui.body2Medium
import com.welronor.mysynchrony.ui.body2Regular
import com.welronor.mysynchrony.ui.clickableNoIndication
import com.welronor.mysynchrony.ui.headline6
import com.welronor.mysynchrony.ui.theme.fontFamily
import com.welronor.mysynchrony.utils.ServiceState
import com.welronor.mysynchrony.utils.formatMonthDay
import com.welronor.mysynchrony.webview.WebviewActivity

/**
 * Arrow icon for year headers; it has no size or alignment of its own, so callers pass the
 * modifier that places and rotates it.
 */
@Composable
fun CardArrow(modifier: Modifier) {
    Icon(
        painter = painterResource(id = R.drawable.ic_arrow),
        contentDescription = stringResource(id = R.string.a11yAccountStatusAlert),
        modifier = modifier,
        tint = colorResource(id = R.color.dark_steel)
    )
}

/**
 * Picks the layout by orientation only; both variants show the same illustration, title, subtitle
 * and button from state and differ only in where the illustration sits.
 */
@Composable
fun EmptyStatements(
    state: ActivityViewModel.StatementsState.StatementsTabState,
    onPaperlessSettingsButtonClick: () -> Unit
) {
    if (com.welronor.mysynchrony.ui.isLandscape()) {
        EmptyStatementsLandscape(state, onPaperlessSettingsButtonClick)
    } else {
        EmptyStatementsPortrait(state, onPaperlessSettingsButtonClick)
    }
}

/**
 * weightModifier lets a Row parent hand in its weight so this column takes its share of the width;
 * portrait uses the default empty Modifier and the column fills the space below the image. The
 * column scrolls vertically so the text and button stay reachable when the height is short.
 */
@Composable
private fun EmptyStatementsContent(
    weightModifier: Modifier = Modifier,
    state: ActivityViewModel.StatementsState.StatementsTabState,
    onPaperlessSettingsButtonClick: () -> Unit,
) {
    Column(
        modifier = weightModifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(state.titleRes),
                textAlign = TextAlign.Center,
                style = headline6(),
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(state.subtitleRes),
                color = colorResource(R.color.message_text_gray),
                textAlign = TextAlign.Center,
                style = body2Regular(),
            )
        }
        Spacer(modifier = Modifier.height(40.dp))
        Box(
            modifier = Modifier.padding(horizontal = 16.dp)
        ) {
            // The button sits in a padded Box so its horizontal inset matches the 16dp used for
            // the text above.
            ManageStatementsButton(
                state = state.paperlessSettingsButtonState,
                onClick = onPaperlessSettingsButtonClick
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
    }
}

@Composable
private fun EmptyStatementsLandscape(
    state: ActivityViewModel.StatementsState.StatementsTabState,
    onPaperlessSettingsButtonClick: () -> Unit
) {
    // Both children get weight 1f, so the width is split equally; on an 800dp-wide screen the
    // image and the content each get 400dp.
    Row(
        modifier = Modifier.fillMaxSize()
    ) {
        // Crop fills the full height of its half, trimming the edges of the illustration rather
        // than leaving empty bands.
        Image(
            painter = painterResource(id = state.iconRes),
            contentDescription = null,
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            contentScale = ContentScale.Crop,
        )
        EmptyStatementsContent(
            weightModifier = Modifier.weight(1f),
            state = state,
            onPaperlessSettingsButtonClick = onPaperlessSettingsButtonClick,
        )
    }
}

@Composable
fun EmptyStatementsPortrait(
    state: ActivityViewModel.StatementsState.StatementsTabState,
    onPaperlessSettingsButtonClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        // FillWidth scales the illustration to the screen width while keeping its aspect ratio, so
        // its height, and with it where the text starts, varies by device.
        Image(
            painter = painterResource(id = state.iconRes),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
        EmptyStatementsContent(
            state = state,
            onPaperlessSettingsButtonClick = onPaperlessSettingsButtonClick,
        )
    }
}

/**
 * Footer appended after the last year; it uses the statements background colour so it blends with
 * the list area behind the headers.
 */
@Composable
fun Footer() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.statements_background)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.statementsFooter),
            modifier = Modifier.padding(20.dp),
            color = colorResource(id = com.qualtrics.digital.R.color.gray),
            textAlign = TextAlign.Center,
            style = body2Regular(),
        )

        PrivacyLink()
    }
}

/**
 * context defaults to the composition's LocalContext and is captured by the nested
 * openPrivacyPolicy, which is handed to the click modifier as a function reference.
 */
@Composable
fun PrivacyLink(
    context: Context = LocalContext.current,
) {
    fun openPrivacyPolicy() {
        // Explicit intent for WebviewActivity carrying the page address, a localized title and a
        // screen tag as string extras; the key strings are the contract with the receiving
        // activity, so renaming them here alone would break it.
        val intent = Intent(context, WebviewActivity::class.java)
        intent.putExtra("WEBLINK", "https://www.company.example/privacy-policy.html")
        intent.putExtra("TITLE", context.getString(R.string.privacyPolicy))
        intent.putExtra(
            "SCREEN",
            "PRIVACY_POLICY_PRE_LOGIN"
        )
        context.startActivity(intent)
    }

    // The whole row, icon and text alike, is the tap target; the click modifier comes before
    // padding, so the 16dp bottom padding is clickable too.
    Row(
        modifier = Modifier
            .clickableNoIndication(onClick = ::openPrivacyPolicy)
            .padding(bottom = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = R.drawable.lock),
            contentDescription = stringResource(R.string.privacy_icon_description)
        )
        Text(
            text = stringResource(R.string.privacyPolicy),
            color = colorResource(id = com.welronor.marketplace.ui.R.color.secondaryDarkColor),
            fontFamily = fontFamily,
            style = body2Medium(),
        )
    }
}

/**
 * One statement row: a tap anywhere in it passes this statement to onStatementClick. The date,
 * plus a help button when changeInTerms is set, sits on the left; the amount and a forward arrow
 * sit on the right; a 1dp divider follows each row.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StatementItem(
    statement: Statement,
    onStatementClick: (Statement) -> Unit
) {
    Card(
        modifier = Modifier,
        shape = RectangleShape,
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        )
    ) {
        // Click without ripple, plus focusable so keyboard and accessibility focus can land on the
        // row; because padding comes after the click modifier, the padded edges also respond to
        // taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickableNoIndication { onStatementClick(statement) }
                .focusable(true)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = statement.date.formatMonthDay(),
                    modifier = Modifier.padding(vertical = 16.dp),
                    style = body2Medium(),
                )

                // Only statements flagged changeInTerms get the help button, and the formatted
                // date is reused as the title of its sheet.
                if (statement.changeInTerms) {
                    Spacer(Modifier.width(4.dp))
                    TooltipButton(statement.date.formatMonthDay())
                }
            }
            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The amount is shown exactly as its toString produces it; no number or currency
                // formatting is applied here.
                Text(
                    text = statement.amount.toString(),
                    style = body2Regular(),
                )
                Spacer(modifier = Modifier.width(16.dp))
                Image(
                    painterResource(id = R.drawable.arrow_forward16x16),
                    contentDescription = stringResource(R.string.a11yArrow)
                )
            }
        }
        Divider(
            thickness = 1.dp,
            color = colorResource(id = R.color.divider)
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StatementYearHeader(
    statementYear: StatementYear,
    onStatementHeaderClick: (StatementYear) -> Unit,
    onStatementClick: (Statement) -> Unit,
    isExpanded: Boolean
) {
    // The transition targets isExpanded, so whenever the caller flips the flag it animates from
    // the old state to the new one. The arrow sits at 0 degrees when expanded and 180 when
    // collapsed, turning over 500ms with no delay; this matches the duration of 500 passed to
    // StatementsList, so the arrow and the list move together.
    val transition = updateTransition(isExpanded, "")
    // The angle follows the transition's state, which tracks isExpanded.
    val rotation = transition.animateFloat(
        transitionSpec = {
            tween(500, 0)
        },
        label = ""
    ) { expanded ->
        if (expanded) 0f else 180f
    }
    Card(
        modifier = Modifier,
        shape = RectangleShape,
        colors = CardDefaults.cardColors(
            containerColor = colorResource(id = R.color.statements_background)
        )
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // Tapping the header only reports the year upward and changes no local state, so
            // nothing moves until the caller supplies a new isExpanded.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Start)
                    .clickable { onStatementHeaderClick(statementYear) }
                    .padding(16.dp)
            ) {
                Text(
                    text = statementYear.year.toString(),
                    modifier = Modifier.align(Alignment.CenterStart),
                    style = body2Medium(),
                )

                // Rotation is applied after alignment, so the icon turns in place at the end of
                // the row rather than around the Box.
                CardArrow(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .rotate(rotation.value)
                )
            }
            StatementsList(
                statements = statementYear.statements,
                onStatementClick = onStatementClick,
                isExpanded = isExpanded,
                duration = 500
            )
        }
    }
}

/**
 * The same AnimatedVisibility drives both directions, so collapsing keeps the rows composed until
 * the exit animation finishes.
 */
@Composable
fun StatementsList(
    statements: List<Statement>,
    onStatementClick: (Statement) -> Unit,
    isExpanded: Boolean,
    duration: Int
) {
    // Both specs are remembered without keys, so duration is read only on first composition and
    // later changes to it are not picked up. Entering expands downward from the top while fading
    // from alpha 0.3 to 1; exiting shrinks toward the top while fading out fully.
    val enter = remember {
        expandVertically(
            tween(duration),
            expandFrom = Alignment.Top
        ) + fadeIn(tween(duration), 0.3f)
    }
    val exit = remember {
        shrinkVertically(
            tween(duration),
            shrinkTowards = Alignment.Top
        ) + fadeOut(tween(duration))
    }
    AnimatedVisibility(
        visible = isExpanded,
        enter = enter,
        exit = exit
    ) {
        // All rows of a year are composed together in a plain Column that lives inside a single
        // item of the outer LazyColumn.
        Column {
            statements.forEach {
                StatementItem(it, onStatementClick)
            }
        }
    }
}

/**
 * Entry point for the tab; analytics are sent through the helper provided by LocalAnalyticsHelper
 * in the surrounding composition.
 */
@Composable
fun StatementsTab(
    state: ActivityViewModel.StatementsState.StatementsTabState,
    onPaperlessSettingsButtonClick: () -> Unit,
    onStatementHeaderClick: (StatementYear) -> Unit,
    onStatementClick: (Statement) -> Unit,
) {
    val analyticsHelper = com.welronor.mysynchrony.ui.LocalAnalyticsHelper.current

    // Any ServiceState other than Success or Error falls to the else branch and renders nothing,
    // leaving the tab blank.
    when (val statementsState = state.statementsState) {
        is ServiceState.Success -> {
            val years = statementsState.data
            // An empty list of years gets the same screen as a failure but is reported as a
            // no-statements event rather than a load error.
            if (years.isEmpty()) {
                // Sent from an effect, so it runs once when this branch enters composition rather
                // than on every recomposition. The message sent is the same subtitle text shown to the user.
                val errorMessage = stringResource(id = state.subtitleRes)
                // Keyed on the message text, so the event is sent again only if the subtitle
                // resolves to different text, such as after a locale change.
                LaunchedEffect(errorMessage) {
                    with(ActivityAnalytics) { analyticsHelper.trackNoStatementsError(errorMessage = errorMessage) }
                }
                EmptyStatements(
                    state = state,
                    onPaperlessSettingsButtonClick = onPaperlessSettingsButtonClick,
                )
            } else {
                StatementsView(
                    state = state,
                    statementYears = years,
                    onStatementHeaderClick = onStatementHeaderClick,
                    onStatementClick = onStatementClick,
                    onPaperlessSettingsButtonClick = onPaperlessSettingsButtonClick,
                )
            }
        }
        is ServiceState.Error -> {
            // Keyed on the Error instance: a new Error object sends the event again, while
            // recompositions with the same instance do not. The throwable's toString is what gets
            // reported.
            LaunchedEffect(statementsState) {
                with(ActivityAnalytics) { analyticsHelper.trackProductLoadError(errorMessage = statementsState.throwable.toString()) }
            }
            EmptyStatements(
                state = state,
                onPaperlessSettingsButtonClick = onPaperlessSettingsButtonClick,
            )
        }
        else -> Unit
    }
}

@Composable
fun StatementsView(
    state: ActivityViewModel.StatementsState.StatementsTabState,
    statementYears: List<StatementYear>,
    onStatementHeaderClick: (StatementYear) -> Unit,
    onStatementClick: (Statement) -> Unit,
    onPaperlessSettingsButtonClick: () -> Unit,
) {
    val analyticsHelper = com.welronor.mysynchrony.ui.LocalAnalyticsHelper.current

    // Calls the caller's handler first and then logs an enrollment click with the button's
    // enrollmentType. Only the button in this view goes through this wrapper; EmptyStatements
    // receives the raw callback, so no click is logged there.
    fun onPaperlessSettingsButtonClicked() {
        onPaperlessSettingsButtonClick()
        with(ActivityAnalytics) { analyticsHelper.trackEnrollmentClick(enrollment = state.paperlessSettingsButtonState.enrollmentType) }
    }

    // Keyed on Unit, so the product view is logged once each time this view enters composition,
    // not on recomposition or data changes; switching to the empty state and back logs it again.
    LaunchedEffect(Unit) {
        with(ActivityAnalytics) { analyticsHelper.trackProductView() }
    }

    LazyColumn(
        modifier = Modifier
            .background(colorResource(id = R.color.statements_background))
            .fillMaxSize()
    ) {
        // The settings button is the first lazy item, so it scrolls away with the list rather than
        // staying pinned.
        item {
            Box(
                modifier = Modifier
                    .background(Color.White)
                    .padding(16.dp)
            ) {
                ManageStatementsButton(
                    state = state.paperlessSettingsButtonState,
                    onClick = ::onPaperlessSettingsButtonClicked
                )
            }
        }

        // Items are placed by list position with no stable key, and each header's expansion comes
        // straight from year.expanded in the state.
        items(statementYears) { year ->
            StatementYearHeader(
                statementYear = year,
                onStatementHeaderClick = onStatementHeaderClick,
                onStatementClick = onStatementClick,
                isExpanded = year.expanded
            )
        }

        item {
            Footer()
        }
    }
}

/**
 * Help icon that opens a modal bottom sheet showing tipTitle and a fixed tooltip message.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TooltipButton(
    tipTitle: String
) {
    // The open flag is kept by remember, so it survives recomposition but not configuration
    // changes or the row leaving composition.
    val openTooltipDialog = remember { mutableStateOf(false) }
    // skipPartiallyExpanded makes the sheet open straight to its full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Setting the minimum interactive size to 0dp lets the 24dp size hold, instead of the button
    // being padded up to the larger default touch target.
    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
        IconButton(
            onClick = {
                openTooltipDialog.value = true
            },
            modifier = Modifier.size(24.dp)
        ) {
            Icon(
                painterResource(id = R.drawable.ic_questionmark),
                contentDescription = stringResource(R.string.ic_help_content_description),
                tint = colorResource(id = R.color.tertiary_dark)
            )

            // The sheet is composed only while the flag is true; dismissal clears the flag, which
            // removes the sheet from composition.
            if (openTooltipDialog.value) {
                SyfModalBottomSheet(
                    onDismissRequest = {
                        openTooltipDialog.value = false
                    },
                    sheetState = sheetState,
                    dragHandle = {}
                ) {
                    BottomSheetDialogTooltipContent(
                        title = tipTitle,
                        description = stringResource(
                            id = R.string.statementsTooltipMessage
                        )
                    )
                }
            }
        }
    }
}
