/*
 * Builds a Compose loan details screen from a LoanDetails model. A white, full-size column holds a
 * scrolling list of three sections (loan summary, payment information, loan information) separated
 * by 16dp spacers, with a fixed note footer underneath. Each section draws a title row with an
 * optional tooltip, a divider and one row per LoanInfoRow. Only the payment information section
 * gets a click handler, which sends Action.OnManageAutopayClick when a linked sub-value is tapped.
 * Tooltip lambdas log info-sheet views using the analytics helper and Context taken from
 * composition locals.
 */
package com.welronor.mysynchrony.accountsummary.loan

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.accountsummary.composables.TooltipButton
import com.welronor.mysynchrony.accountsummary.loan.LoanDetailsViewModel.Action
import com.welronor.mysynchrony.accountsummary.loan.LoanDetailsViewModel.LoanDetails
import com.welronor.mysynchrony.accountsummary.loan.LoanDetailsViewModel.TitleInfo
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.body2Medium
import com.welronor.mysynchrony.ui.body2Regular
import com.welronor.mysynchrony.ui.captionMedium
import com.welronor.mysynchrony.ui.captionRegular

@Composable
fun showLoanDetails(loanDetails: LoanDetails, onActionClick: (Action) -> Unit) {
    // The public entry point adds nothing of its own and delegates to the private composable.
    loanDetails(loanDetails, onActionClick)
}

@Composable
private fun loanDetails(
    loanDetails: LoanDetails,
    onActionClick: (Action) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White)
    ) {
        // weight(1f) gives the list all the height the footer leaves over, so the footer stays
        // pinned at the bottom while the list scrolls above it.
        LazyColumn(
            modifier = Modifier.weight(1f)
        ) {
            buildLoanDetailsList(loanDetails, onActionClick, this)
        }
        loanDetailsFooter()
    }
}

@Composable
private fun loanDetailsFooter() {
    val footer = stringResource(R.string.loan_details_note)
    Text(
        text = footer,
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 0.dp, bottom = 16.dp),
        style = captionRegular(),
    )
}

/**
 * This is not a composable; it adds entries to the scope handed in by LazyColumn, and the order of
 * the item calls sets the on-screen order.
 */
private fun buildLoanDetailsList(
    loanDetails: LoanDetails,
    onActionClick: (Action) -> Unit,
    lazyListScope: LazyListScope
) {
    lazyListScope.item {
        loanSection(loanSection = (loanDetails.loanSummary))
    }
    lazyListScope.item {
        Spacer(modifier = Modifier.height(16.dp))
    }
    // Only this section gets a handler; the other two use the default empty lambda, so tapping
    // their link sub-values does nothing.
    lazyListScope.item {
        loanSection(
            loanSection = (loanDetails.paymentInformation),
            onClick = { onActionClick(Action.OnManageAutopayClick) }
        )
    }
    lazyListScope.item {
        Spacer(modifier = Modifier.height(16.dp))
    }
    lazyListScope.item {
        loanSection(loanSection = (loanDetails.loanInformation))
    }
}

@Composable
private fun loanSection(loanSection: LoanDetailsViewModel.LoanSection, onClick: () -> Unit = {}) {
    loanDetailTitle(loanSection.titleInfo)
    Divider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 1.dp,
        color = colorResource(id = R.color.syfFFDCDCDC)
    )
    // Rows are drawn in list order inside one lazy item, so a section is composed as a whole; an
    // empty list leaves just the title and divider.
    loanSection.loanInfoRows.forEach { loanInfoRow ->
        loanItem(loanInfoRow, onClick)
    }
}

@Composable
private fun loanItem(loanItem: LoanDetailsViewModel.LoanInfoRow, onClick: () -> Unit) {
    val analyticsHelper: AnalyticsHelper = LocalAnalyticsHelper.current
    val context: Context = LocalContext.current

    Column {
        // When hasSubValue is true the bottom padding drops to 0dp, so the sub-value text below
        // sits directly under this row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .focusable()
                .padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                    bottom = if (!loanItem.hasSubValue) 8.dp else 0.dp,
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Text(
                    text = loanItem.title,
                    modifier = when {
                        loanItem.toolTip != null -> Modifier.padding(top = 0.dp)
                        loanItem.hasSubValue -> Modifier.padding(top = 4.dp)
                        else -> Modifier.padding(vertical = 4.dp)
                    },
                    style = captionRegular()
                )
                loanItem.subTitle?.run {
                    Text(text = this, color = colorResource(id = R.color.syf666666), style = captionRegular())
                }
            }
            loanItem.toolTip?.let {
                Spacer(modifier = Modifier.width(4.dp))
                // The click lambda logs an info-sheet view keyed by the tooltip's title.
                TooltipButton(
                    title = it.title,
                    description = it.text,
                    onCurrentBalanceClick = {
                        with(PayLaterAnalytics) { analyticsHelper.trackInfoSheetView(context, it.title) }
                    }
                )
            }
            // weight(1f) lets the value take the width left after the title and tooltip, and End
            // alignment pushes it to the right edge. Rows with a sub-value use the smaller caption
            // style here.
            Text(
                text = loanItem.value,
                modifier = Modifier.weight(1f),
                style = if (!loanItem.hasSubValue) body2Regular() else captionMedium(),
                textAlign = TextAlign.End
            )
        }

        // Both conditions must hold. If hasSubValue is true but subValue is null, nothing is drawn
        // below, yet the row still loses its bottom padding and uses the caption value style.
        if (loanItem.hasSubValue && loanItem.subValue != null) {
            Text(
                text = loanItem.subValue ?: "",
                modifier = Modifier
                    .wrapContentWidth().align(Alignment.End)
                    .padding(end = 16.dp, bottom = 16.dp)
                    .clickable {
                        // The text is always clickable, but the tap reaches onClick only for link
                        // sub-values; otherwise it is ignored. Link sub-values are also underlined
                        // and use the link color.
                        if (loanItem.isSubValueLink) {
                            onClick()
                        }
                    },
                color = if (loanItem.isSubValueLink) colorResource(id = R.color.syf008589) else colorResource(
                    id = R.color.sub_value_text
                ),
                textDecoration = if (loanItem.isSubValueLink) TextDecoration.Underline else TextDecoration.None,
                textAlign = TextAlign.End,
                style = captionRegular()
            )
        }
    }
}

@Composable
private fun loanDetailTitle(loanDetailTitle: TitleInfo) {
    val analyticsHelper: AnalyticsHelper = LocalAnalyticsHelper.current
    val context: Context = LocalContext.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .focusable()
            .padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically
    ) {
        // A title with a tooltip gets no vertical padding, so it lines up with the tooltip button
        // beside it.
        Text(
            text = loanDetailTitle.title,
            modifier = if (loanDetailTitle.toolTip != null) Modifier.padding(top = 0.dp) else Modifier.padding(vertical = 4.dp),
            style = body2Medium(),
        )
        loanDetailTitle.toolTip?.let {
            Spacer(modifier = Modifier.width(4.dp))
            // Arguments are passed by position here: an empty lambda, then a lambda that logs an
            // info-sheet view with the tooltip title.
            TooltipButton(it.title,
                it.text,
                { },
                { with(PayLaterAnalytics) { analyticsHelper.trackInfoSheetView(context, it.title) } })
        }
    }
}
