/*
 * Renders scheduled payments as a full-screen scrolling column of tappable banners on a grey
 * background. The public showScheduledPayments forwards to ScheduledPaymentsContent, which builds
 * the Box and LazyColumn and hands its LazyListScope to addTransactionItems. Each item is a banner
 * whose text is a string resource formatted with the transaction date in short month-day form,
 * followed by a shadow and an 8 dp gap. A tap passes the transaction back through the callback.
 */
package com.welronor.mysynchrony.activity.scheduledpayments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.domain.Transaction
import com.welronor.mysynchrony.ui.BottomShadow
import com.welronor.mysynchrony.ui.NotificationBanner
import com.welronor.mysynchrony.utils.isoToShortMonthDay

@Composable
private fun ScheduledPaymentsContent(
    scheduledPayments: List<Transaction>,
    openTransactionDetails: (Transaction) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                colorResource(id = R.color.greySyfBackground)
            )
    ) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // The scope is passed explicitly because addTransactionItems only registers items; the
            // composable work happens in each item lambda.
            addTransactionItems(
                scheduledPayments,
                openTransactionDetails,
                this
            )
        }
    }
}

private fun addTransactionItems(
    scheduledPayments: List<Transaction>,
    openTransactionDetails: (Transaction) -> Unit,
    lazyListScope: LazyListScope,
) {
    // No key is given, so items are identified by position, and removing one entry shifts the
    // identity of those after it.
    lazyListScope.items(scheduledPayments) { transaction ->
        NotificationBanner(
            stringResource(
                R.string.content_desc_scheduled_payment_banner,
                transaction.date.isoToShortMonthDay()
            ),
            painterResource(R.drawable.calendar_icon),
            closeIcon = painterResource(R.drawable.arrow_right),
            onClick = {
                openTransactionDetails(transaction)
            }
        )
        // The shadow and spacer follow every banner, including the last, so the list always ends
        // with an 8 dp gap.
        BottomShadow()
        Spacer(Modifier.size(8.dp))
    }
}

/**
 * Public entry point that forwards both arguments unchanged to the private content composable.
 */
@Composable
fun showScheduledPayments(
    scheduledPayments: List<Transaction>,
    openTransactionDetails: (Transaction) -> Unit,
) {
    ScheduledPaymentsContent(
        scheduledPayments,
        openTransactionDetails
    )
}
