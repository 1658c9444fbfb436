/*
 * Renders the statements tab of the account summary activity card from an
 * AccountSummaryUiState.StatementsTabState. StatementsTab always shows the paperless settings
 * button first. It then branches on the statements ServiceState: a successful empty list shows a
 * placeholder, a successful non-empty list shows the newest statement as a clickable row, an error
 * shows a fixed error block, and any other state shows nothing more. Each branch composable sends
 * its own analytics event through LocalAnalyticsHelper in a LaunchedEffect. The row's optional
 * info button opens a bottom sheet whose visibility lives in local remembered state.
 */
package com.welronor.mysynchrony.accountsummary.composables.activitycard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.accountsummary.AccountSummaryAnalytics
import com.welronor.mysynchrony.accountsummary.AccountSummaryUiState
import com.welronor.mysynchrony.activity.ManageStatementsButton
import com.welronor.mysynchrony.domain.Statement
import com.welronor.mysynchrony.ui.BottomSheetDialogTooltipContent
import com.welronor.mysynchrony.ui.SyfModalBottomSheet
import com.welronor.mysynchrony.ui.body2Medium
import com.welronor.mysynchrony.ui.body2Regular
import com.welronor.mysynchrony.ui.headline6
import com.welronor.mysynchrony.ui.outlinedTextButton
import com.welronor.mysynchrony.ui.subtitle1Medium
import com.welronor.mysynchrony.ui.theme.fontFamily
import com.welronor.mysynchrony.ui.isLandscape
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.utils.formatMonthDay
import com.welronor.mysynchrony.utils.ServiceState

/**
 * The tab holds no state of its own; every click is passed up through the three callbacks, and
 * what appears below the button depends only on state.statementsState.
 */
@Composable
internal fun StatementsTab(
    state: AccountSummaryUiState.StatementsTabState,
    onLastStatementClick: (Statement) -> Unit,
    onViewAllStatementsClick: () -> Unit,
    onPaperlessSettingsClick: () -> Unit
) = Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
    modifier = Modifier.background(Color.White)
) {
    Spacer(modifier = Modifier.height(16.dp))
    // The settings button sits outside the when block, so it shows during success, error and any
    // other state alike.
    Box(
        modifier = Modifier.padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        ManageStatementsButton(state.paperlessSettingsButtonState, onPaperlessSettingsClick)
    }
    // Binding statementState inside the when lets the Success and Error branches read data and
    // throwable through smart casts.
    when (val statementState = state.statementsState) {
        is ServiceState.Success -> {
            // This emptiness check is what keeps latestStatement from throwing, since it is called
            // only in the else branch.
            if (statementState.data.isEmpty()) {
                EmptyStatements(
                    image = painterResource(id = state.emptyStatementsImage),
                    textHeader = stringResource(id = state.emptyStatementsHeader),
                    textBody = stringResource(id = state.emptyStatementsBody)
                )
            } else
                LatestStatementContent(statementState.data.latestStatement(), onLastStatementClick, onViewAllStatementsClick)
        }
        is ServiceState.Error -> {
            AccountSummaryAnalytics.TrackStatementsFailure(statementState.throwable.message ?: "")
            StatementsError(statementState)
        }
        else -> {}
    }
}

/**
 * Picks the statement with the greatest date, so dates of the 5th of one month and the 5th of the
 * next give the later one. On a tie, maxByOrNull keeps the first of the equal entries. An empty
 * list makes error() throw IllegalStateException.
 */
private fun List<Statement>.latestStatement(): Statement {
    return maxByOrNull { it.date }
        ?: error("Ensure statements list is not empty before attempting to retrieve latest statement")
}

/**
 * Takes an already resolved painter and strings, so the caller chooses the resource ids and this
 * function only lays them out centered: image, then header, then body.
 */
@Composable
fun EmptyStatements(
    image: Painter,
    textHeader: String,
    textBody: String
) {
    // This fires once each time this placeholder enters composition, not on every recomposition.
    val analyticsHelper = LocalAnalyticsHelper.current
    LaunchedEffect(Unit) { with(AccountSummaryAnalytics) { analyticsHelper.trackNoStatements() } }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = image,
            contentDescription = stringResource(id = R.string.description_liKeyboardArrowLeft),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 20.dp)
        )
        Text(
            text = textHeader,
            modifier = Modifier
                .padding(top = 10.dp, bottom = 10.dp)
                .align(Alignment.CenterHorizontally),
            style = TextStyle(
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = fontFamily,
                letterSpacing = 0.25.em,
                textAlign = TextAlign.Center,
                color = colorResource(R.color.header_black),
                lineHeight = 20.sp
            ),
        )
        Text(
            text = textBody,
            modifier = Modifier
                .padding(start = 24.dp, top = 10.dp, end = 24.dp, bottom = 16.dp)
                .align(Alignment.CenterHorizontally),
            style = TextStyle(
                fontSize = 14.sp,
                fontFamily = fontFamily,
                letterSpacing = 0.25.em,
                textAlign = TextAlign.Center,
                color = colorResource(R.color.color_txt_disabled),
                lineHeight = 20.sp
            ),
        )
    }
}

/**
 * Only the throwable is read from the state, and only for analytics; the title, message and alert
 * image shown come from fixed resources.
 */
@Composable
fun StatementsError(
    statementsState: ServiceState.Error
) {
    val analyticsHelper = LocalAnalyticsHelper.current
    // Keyed on the throwable, so the event is sent again only when a different throwable instance
    // arrives, not on every recomposition with the same error.
    LaunchedEffect(statementsState.throwable) {
        with(AccountSummaryAnalytics) { analyticsHelper.trackStatementError(statementsState.throwable.toString()) }
    }
    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = 20.dp, end = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.cs_as_statements_title),
            style = headline6()
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(id = R.string.error_failed_to_load_statements),
            textAlign = TextAlign.Center,
            style = body2Regular()
        )
        Spacer(modifier = Modifier.height(16.dp))
        Image(
            painter = painterResource(R.drawable.ic_alert_server_error),
            contentDescription = stringResource(id = R.string.description_liKeyboardArrowLeft)
        )
    }
}

@Composable
private fun LatestStatementContent(
    statement: Statement,
    onStatementClick: (Statement) -> Unit,
    onViewAllClick: () -> Unit,
) {
    val analyticsHelper = LocalAnalyticsHelper.current
    // Keyed on Unit, so the event fires once each time the latest statement block enters
    // composition.
    LaunchedEffect(Unit) { with(AccountSummaryAnalytics) { analyticsHelper.trackProductAttribute() } }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(16.dp)
    ) {
        Text(
            text = stringResource(id = R.string.syf_label_statements_last),
            style = subtitle1Medium()
        )
        Text(
            text = stringResource(id = R.string.syf_ass_msg_most_recent_statement),
            color = colorResource(id = R.color.color_txt_disabled),
            style = body2Regular()
        )
        Spacer(modifier = Modifier.height(10.dp))
        // Remembering the interaction source keeps one instance across recompositions for the
        // clickable below, which passes indication = null and so draws no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // The whole row is one click target and passes the shown statement to onStatementClick;
        // padding comes before clickable in the chain, so the padded area responds to taps too.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier
                .padding(vertical = 14.dp)
                .clickable(interactionSource, indication = null, onClick = { onStatementClick(statement) })
        ) {
            // The row is labelled by the statement's endDate formatted with formatMonthDay, not by
            // the date used to choose the latest statement.
            Text(
                text = statement.endDate.formatMonthDay(),
                modifier = Modifier.padding(top = 4.dp),
                style = body2Medium()
            )
            val tooltipShouldDisplay =
                statement.changeInTerms && (isLandscape() || (!isLandscape()))
            // An info button appears only for statements with changeInTerms set; tapping it opens
            // the sheet and also sends the terms info analytics event.
            if (tooltipShouldDisplay) {
                TooltipButton(text = statement.endDate.formatMonthDay()) {
                    with(AccountSummaryAnalytics) { analyticsHelper.trackTermsInfoSheet() }
                }
            }
            Spacer(modifier = Modifier.width(8.dp))
            // Weight 1f makes the amount take all remaining width, which pushes the arrow image to
            // the right end of the row.
            Text(
                text = statement.amount.toString(),
                textAlign = TextAlign.Start,
                modifier = Modifier.weight(1f),
                style = body2Regular()
            )
            Spacer(modifier = Modifier.width(16.dp))
            Image(
                painterResource(id = R.drawable.ic_host_navigation_navigate_next),
                contentDescription = null
            )
        }
        HorizontalDivider(
            modifier = Modifier
                .height(1.dp)
                .layout { measurable, constraints ->
                    // Measure the divider 36dp wider than the incoming max width
                    val placeable = measurable.measure(
                        constraints.copy(maxWidth = constraints.maxWidth + 36.dp.roundToPx())
                    )
                    // The layout reports the widened placeable size, so with a 328dp max width the
                    // divider is measured at up to 364dp and runs past the right edge of the
                    // column; the x offset of zero keeps its left edge on the content start.
                    layout(placeable.width, placeable.height) {
                        placeable.place(0.dp.roundToPx(), 0)
                    }
                },
            color = colorResource(R.color.color_det_divider_01)
        )
        // In landscape the button is a fixed 360dp centred by the align call; in portrait it fills
        // the column width, so the alignment has no visible effect there.
        outlinedTextButton(
            text = stringResource(id = R.string.cs_as_statements_view_btn),
            modifier = Modifier
                .padding(top = 16.dp)
                .then(
                    if (isLandscape()) {
                        Modifier.width(360.dp)
                    } else {
                        Modifier.fillMaxWidth()
                    }
                )
                .align(Alignment.CenterHorizontally),
            onClick = onViewAllClick
        )
    }
}

@Composable
private fun TooltipButton(text: String, onClick: () -> Unit) {
    // showDialog is set to true by the button and back to false by the sheet's dismiss request.
    val showDialog = remember { mutableStateOf(false) }
    // skipPartiallyExpanded makes the sheet open straight to its full height, with no half-open
    // stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    IconButton(modifier = Modifier.size(24.dp), onClick = {
        showDialog.value = true
        onClick()
    }) {
        Icon(
            painter = painterResource(id = R.drawable.ic_host_status_info),
            contentDescription = stringResource(R.string.common_description_information_outlined),
            tint = colorResource(id = R.color.color_img_icon_secondary)
        )
        // The sheet is composed inside the IconButton content, only while showDialog is true.
        if (showDialog.value) {
            SyfModalBottomSheet(
                onDismissRequest = { showDialog.value = false },
                sheetState = sheetState,
                dragHandle = {}
            ) {
                // The sheet title is the same formatted end date passed in as text, and the body
                // is a fixed string resource.
                BottomSheetDialogTooltipContent(
                    title = text,
                    description = stringResource(R.string.common_info_statement_tips)
                )
            }
        }
    }
}
