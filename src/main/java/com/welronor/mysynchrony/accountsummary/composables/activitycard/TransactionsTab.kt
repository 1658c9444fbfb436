/*
 * Renders the transactions tab of the account activity card from a transactions service state and
 * a banner visibility state. TransactionsTab picks one branch. On error, it reports the
 * throwable's message to analytics and shows TransactionsError. On success with an empty list, it
 * shows EmptyTransactions. Otherwise it lays out the optional banner, the transaction rows, a
 * button and a centered footnote. Clicks are not handled here: each one is forwarded to a lambda
 * passed in, with the tapped Transaction for rows. Any other state leaves the white column empty.
 */
package com.welronor.mysynchrony.accountsummary.composables.activitycard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.accountsummary.AccountSummaryAnalytics
import com.welronor.mysynchrony.accountsummary.composables.ScheduledPaymentBanner
import com.welronor.mysynchrony.accountsummary.composables.ScheduledPaymentBannerData
import com.welronor.mysynchrony.accountsummary.composables.TransactionItem
import com.welronor.mysynchrony.domain.Transaction
import com.welronor.mysynchrony.ui.PrimaryButton
import com.welronor.mysynchrony.ui.SyfDivider
import com.welronor.mysynchrony.ui.body2Regular
import com.welronor.mysynchrony.ui.headline6
import com.welronor.mysynchrony.ui.isLargeDevice
import com.welronor.mysynchrony.ui.theme.fontFamily
import com.welronor.mysynchrony.utils.ServiceState
import com.welronor.mysynchrony.utils.VisibilityState

/**
 * Body of the activity card's transactions tab: an error placeholder, an empty placeholder,
 * or the transaction list with an optional scheduled payment banner, chosen by [ServiceState].
 */
@Composable
fun TransactionsTab(
    transactionsState: ServiceState<List<Transaction>>,
    scheduledPaymentBannerState: VisibilityState<ScheduledPaymentBannerData>,
    onSeeAllTransactionsClick: () -> Unit,
    onTransactionClick: (Transaction) -> Unit,
    onScheduledPaymentBannerClick: () -> Unit,
) {
    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = Color.White)
    ) {
        when (transactionsState) {
            is ServiceState.Error -> {
                // A null exception message is sent as an empty string through orEmpty, so the
                // analytics call always receives a non-null value.
                AccountSummaryAnalytics.TrackTransactionsFailure(transactionsState.throwable.message.orEmpty())
                TransactionsError()
            }

            is ServiceState.Success -> {
                val data = transactionsState.data
                // An empty success list takes the placeholder branch, so the banner, the button
                // and the footnote appear only when at least one transaction exists.
                if (data.isEmpty()) {
                    EmptyTransactions()
                } else {
                    // The banner appears only for the Shown state, followed by a divider that
                    // separates it from the first row; any other visibility state gets a 16dp
                    // spacer instead, so the first row never sits flush against the top.
                    if (scheduledPaymentBannerState is VisibilityState.Shown) {
                        ScheduledPaymentBanner(bannerData = scheduledPaymentBannerState.data,
                            onTapReview = onScheduledPaymentBannerClick
                        )
                        SyfDivider()
                    } else {
                        Spacer(modifier = Modifier.size(16.dp))
                    }


                    data.forEachIndexed { index, transactionItem ->
                        TransactionItem(
                            transaction = transactionItem,
                            onClick = { onTransactionClick(transactionItem) }
                        )
                        // Dividers go between rows only. With three transactions, indices 0 and 1
                        // each get one and index 2 (the lastIndex) does not, giving two dividers
                        // in total.
                        if (index != data.lastIndex) {
                            Divider(
                                thickness = 1.dp,
                                color = colorResource(R.color.very_light_gray)
                            )
                        }
                    }
                    Spacer(modifier = Modifier.size(24.dp))
                    // The Box is centered in the column with 16dp horizontal padding, which bounds
                    // the width the button can fill.
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(horizontal = 16.dp)
                    ) {
                        // On large devices the button is pinned to exactly 360dp wide. Otherwise
                        // it fills the Box, which is the column width minus 32dp of padding.
                        PrimaryButton(
                            modifier = if (isLargeDevice()) {
                                Modifier.requiredWidth(360.dp)
                            } else {
                                Modifier.fillMaxWidth()
                            },
                            text = stringResource(R.string.view_pending_transactions),
                            onClick = onSeeAllTransactionsClick
                        )
                    }
                    Spacer(modifier = Modifier.size(16.dp))
                    // The background is applied before the vertical padding, so the gray band
                    // includes the 8dp above and below the text and spans the full width.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally)
                            .background(colorResource(R.color.light_steel_gray))
                            .padding(vertical = 8.dp),
                        text = stringResource(R.string.all_transactions_are_shown_in_pst),
                        style = TextStyle(
                            fontFamily = fontFamily,
                            fontWeight = FontWeight.W500,
                            fontSize = 12.sp,
                            lineHeight = 16.sp,
                            letterSpacing = 0.25.sp,
                            textAlign = TextAlign.Center,
                            color = colorResource(R.color.manatee)
                        )
                    )
                }
            }

            else -> {
                // nothing is shown for other states
            }
        }
    }
}

/**
 * Error placeholder with a header, a centered subheader inset by a further 24dp on each side, and
 * a failure image. The image is removed from accessibility semantics and made unfocusable, in line
 * with its null contentDescription, so screen readers announce only the two texts.
 */
@Composable
fun TransactionsError() {
    Column(
        Modifier
            .padding(start = 16.dp, top = 20.dp, end = 16.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            stringResource(R.string.transactions_failure_header),
            style = headline6()
        )
        Spacer(modifier = Modifier.size(16.dp))
        Text(
            modifier = Modifier.padding(start = 24.dp, end = 24.dp),
            text = stringResource(R.string.transactions_failure_subheader),
            textAlign = TextAlign.Center,
            style = body2Regular(),
        )
        Spacer(modifier = Modifier.size(16.dp))
        Image(
            modifier = Modifier
                .clearAndSetSemantics {}
                .focusable(enabled = false),
            painter = painterResource(id = R.drawable.ic_card_failure),
            contentDescription = null
        )
    }
}

/**
 * Empty placeholder laid out like TransactionsError, with both texts centered and a 30dp gap
 * before the image. The image stretches to the available width and is hidden from accessibility in
 * the same way.
 */
@Composable
fun EmptyTransactions() {
    Column(
        Modifier
            .padding(start = 16.dp, top = 20.dp, end = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            stringResource(R.string.transactions_empty_header),
            style = headline6(),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.size(16.dp))
        Text(
            stringResource(R.string.transactions_empty_subheader),
            style = body2Regular(),
            textAlign = TextAlign.Center

        )
        Spacer(modifier = Modifier.size(30.dp))
        Image(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth()
                .clearAndSetSemantics {}
                .focusable(enabled = false),
            painter = painterResource(id = R.drawable.ic_card_activity),
            contentDescription = null
        )
    }
}
