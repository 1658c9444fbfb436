/*
 * Draws the activity card of a loan account summary: a bold activity title above the transactions
 * tab, with a shadow along the bottom edge. LoanActivityCard reads only transactionsState from the
 * given AccountSummaryUiState. It passes that, the banner visibility state and the three click
 * callbacks unchanged to TransactionsTab, which handles the list, the scheduled-payment banner and
 * the clicks.
 */
package com.welronor.mysynchrony.accountsummary.composables.activitycard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.accountsummary.AccountSummaryUiState
import com.welronor.mysynchrony.accountsummary.composables.ScheduledPaymentBannerData
import com.welronor.mysynchrony.domain.Transaction
import com.welronor.mysynchrony.ui.BottomShadow
import com.welronor.mysynchrony.ui.theme.fontFamily
import com.welronor.mysynchrony.utils.VisibilityState

/**
 * Keeps no state of its own; each recomposition reads state.transactionsState again, so changes
 * there redraw the tab.
 */
@Composable
fun LoanActivityCard(
    state: AccountSummaryUiState,
    onViewAllTransactionsClick: () -> Unit,
    onTransactionClick: (Transaction) -> Unit,
    scheduledPaymentBannerState: VisibilityState<ScheduledPaymentBannerData>,
    onScheduledPaymentBannerClick: () -> Unit
) {
    // The Box lets BottomShadow overlay the column at the bottom centre instead of being laid out
    // after it.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopCenter,
    ){
        // fillMaxSize followed by wrapContentSize gives the column the full area but measures it
        // loosely, then places the content-sized column centred within that area.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .wrapContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Because the column centres its children horizontally, the 16 dp start padding shifts
            // the title off the exact centre rather than aligning it to the left edge.
            Text(
                modifier = Modifier.padding(start = 16.dp, top = 17.dp),
                text = stringResource(id = R.string.activity),
                style = TextStyle(
                    color = colorResource(id = R.color.title),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily
                )
            )
            Spacer(modifier = Modifier.size(8.dp))
            TransactionsTab(
                transactionsState = state.transactionsState,
                scheduledPaymentBannerState = scheduledPaymentBannerState,
                onSeeAllTransactionsClick = onViewAllTransactionsClick,
                onTransactionClick = onTransactionClick,
                onScheduledPaymentBannerClick = onScheduledPaymentBannerClick
            )
        }
        // Declared after the column so it draws on top of it, pinned to the Box's bottom centre.
        BottomShadow(modifier = Modifier.align(Alignment.BottomCenter))
    }
}
