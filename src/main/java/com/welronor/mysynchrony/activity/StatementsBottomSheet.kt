/*
 * Shows a modal bottom sheet where the user picks a PDF for one statement: the statement itself
 * and, when an insert is shown, its insert. statementsBottomSheet picks a landscape or portrait
 * wrapper from the current orientation. Each wrapper puts StatementBottomSheetContent inside
 * SyfModalBottomSheet and passes the dismiss callback straight through. The content renders one
 * StatementPdfRowContent per available document. A tap on a row builds a StatementPdfType that
 * carries the statement date as a string and hands it to onPdfSelected, so the caller decides how
 * the chosen PDF is opened.
 */
package com.welronor.mysynchrony.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.domain.Statement
import com.welronor.mysynchrony.ui.SyfModalBottomSheet
import com.welronor.mysynchrony.ui.body2Regular
import com.welronor.mysynchrony.ui.clickableWithRipple
import com.welronor.mysynchrony.ui.isLandscape
import com.welronor.mysynchrony.ui.subtitle1Medium
import com.welronor.mysynchrony.utils.VisibilityState
import com.welronor.mysynchrony.utils.formatMonthDayYear

/**
 * Stacks an instruction header above the list of PDF rows. It reports selections only through
 * onPdfSelected and holds no state of its own, so what it shows depends entirely on the Data
 * passed in.
 */
@Composable
private fun StatementBottomSheetContent(
    data: StatementSheetState.Data,
    onPdfSelected: (StatementPdfType) -> Unit
) {
    // safeDrawingPadding comes before background, so the system-inset area is not painted white.
    // The 16dp padding after background stays inside the white fill.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .safeDrawingPadding()
            .background(color = Color.White)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 64dp gray circle with the 32dp swipe-arrow icon centred in it. Because
            // contentDescription is null, accessibility services skip the icon as decorative, and
            // the title text beside it carries the meaning.
            Box(
                modifier = Modifier
                    .size(64.dp)
                    .aspectRatio(1F)
                    .background(
                        color = colorResource(id = R.color.door_gray),
                        shape = CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_swipe_arrow),
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                )
            }
            Text(
                text = stringResource(R.string.statement_bottom_sheet_instructions_title),
                style = body2Regular(),
                modifier = Modifier
                    .padding(start = 16.dp),
                textAlign = TextAlign.Start
            )
        }

        Spacer(modifier = Modifier.height(36.dp))

        // The 12dp spacedBy gap is added between every child, including the Spacer, on top of that
        // Spacer's own 8dp padding.
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The statement row is always present. Its click passes statement.date through
            // toString(), not the formatMonthDayYear text shown in the row, so consumers of
            // StatementPdfType receive that raw form.
            StatementPdfRowContent(
                statement = data.statement,
                title = stringResource(R.string.submenu_statement_text),
                onClick = {
                    onPdfSelected(
                        StatementPdfType.Statement(
                            date = data.statement.date.toString(),
                        )
                    )
                }
            )
            Spacer(modifier = Modifier.padding(bottom = 8.dp))
            // The insert row appears only when insertState is VisibilityState.Shown. The is-check
            // smart-casts insertState so that its data can be read inside the click lambda. In any
            // other state the sheet shows just the statement row.
            if (data.insertState is VisibilityState.Shown) {
                StatementPdfRowContent(
                    statement = data.statement,
                    title = stringResource(R.string.credit_card_insert_text),
                    onClick = {
                        onPdfSelected(
                            StatementPdfType.Insert(
                                date = data.statement.date.toString(),
                                insert = data.insertState.data
                            )
                        )
                    }
                )
            }
        }
    }
}

/**
 * One tappable document row: a PDF icon plus the formatted statement date, a space, and the given
 * title. An optional change-of-terms note sits below it. The whole Column, note included, is the
 * click target.
 */
@Composable
fun StatementPdfRowContent(
    statement: Statement,
    title: String,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .clickableWithRipple {
                onClick()
            }
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_cset_pdf),
                contentDescription = "",
                modifier = Modifier.size(24.dp)
            )
            Text(
                text = statement.date.formatMonthDayYear() + " " + title,
                style = subtitle1Medium(),
                modifier = Modifier.padding(start = 16.dp),
                textAlign = TextAlign.Start,
                fontWeight = FontWeight.Normal
            )
        }
        // The note is shown only when changeInTerms is true. Its 40dp start padding equals the
        // 24dp icon plus the title's 16dp start padding, so the note lines up under the title text
        // rather than under the icon.
        if (statement.changeInTerms) {
            Text(
                text = stringResource(R.string.statement_change_of_terms),
                style = TextStyle(
                    fontSize = 14.sp,
                    color = colorResource(id = R.color.gray),
                    letterSpacing = 0.25.sp,
                    lineHeight = 20.sp
                ),
                modifier = Modifier.padding(start = 40.dp, end = 16.dp, top = 4.dp)
            )
        }
    }
}

/**
 * isLandscape() is read on every composition, so rotating the device switches between the
 * landscape and portrait wrappers.
 */
@Composable
fun statementsBottomSheet(
    data: StatementSheetState.Data,
    onStatementSheetDismiss: () -> Unit,
    onPdfSelected: (StatementPdfType) -> Unit
) {
    if (isLandscape()) {
        StatementsBottomSheetLandscape(data, onStatementSheetDismiss, onPdfSelected)
    } else {
        StatementsBottomSheetPortrait(data, onStatementSheetDismiss, onPdfSelected)
    }
}

@Composable
fun StatementsBottomSheetLandscape(
    data: StatementSheetState.Data,
    onStatementSheetDismiss: () -> Unit,
    onPdfSelected: (StatementPdfType) -> Unit
) {
    // skipPartiallyExpanded = true makes the sheet open fully expanded instead of stopping at a
    // half-height position. The state is remembered, so it survives recomposition within this
    // branch.
    SyfModalBottomSheet(
        onDismissRequest = onStatementSheetDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ) {
        StatementBottomSheetContent(data, onPdfSelected)
    }
}

@Composable
fun StatementsBottomSheetPortrait(
    data: StatementSheetState.Data,
    onStatementSheetDismiss: () -> Unit,
    onPdfSelected: (StatementPdfType) -> Unit
) {
    // Uses the same sheet settings and content as the landscape wrapper. The state is remembered
    // separately here, so switching orientation creates a fresh sheet state.
    SyfModalBottomSheet(
        onDismissRequest = onStatementSheetDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ) {
        StatementBottomSheetContent(data, onPdfSelected)
    }
}
