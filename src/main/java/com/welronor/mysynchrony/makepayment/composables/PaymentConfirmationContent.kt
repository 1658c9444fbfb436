/*
 * Renders the screen shown after a payment is submitted: a success icon and message, a list of
 * transaction details read from PaymentConfirmationViewModel.UiState, and a row of actions,
 * followed by an embedded card. Analytics are sent twice, once for the screen view and once when
 * view details is tapped, just before the tap is forwarded. The view-details action appears only
 * when state.isSuccess is true, and the Transaction it hands to onViewDetailsClick comes from
 * transactionsState. Close is always shown and forwards straight to onCloseClick.
 */
package com.welronor.mysynchrony.makepayment.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.domain.Transaction
import com.welronor.mysynchrony.makepayment.PaymentAnalytics
import com.welronor.mysynchrony.makepayment.PaymentConfirmationViewModel
import com.welronor.mysynchrony.ui.AirshipEmbeddedCard
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.SyfDivider
import com.welronor.mysynchrony.ui.headline6
import com.welronor.mysynchrony.ui.outlinedTextButton
import com.welronor.mysynchrony.ui.subtitle1Regular
import com.welronor.mysynchrony.ui.textButton
import com.welronor.mysynchrony.utils.ServiceState
import com.welronor.mysynchrony.utils.formatMonthDayYear
import com.welronor.mysynchrony.utils.today

/**
 * Composable layout for the completion screen shown post payment submission.
 */
@Composable
fun PaymentConfirmationContent(
    state: PaymentConfirmationViewModel.UiState,
    onCloseClick: () -> Unit,
    onViewDetailsClick: (transaction: Transaction) -> Unit
) {
    // The helper is read once from the composition local, and both the launched effect and the
    // view-details click handler capture this same instance.
    val analyticsHelper = LocalAnalyticsHelper.current
    // Tracked once when this content enters composition, not on each recomposition.
    LaunchedEffect(Unit) {
        // with(PaymentAnalytics) brings PaymentAnalytics into scope so the tracking call can be
        // made on analyticsHelper.
        with(PaymentAnalytics) { analyticsHelper.trackPaymentCompleteView() }
    }

    // verticalScroll lets the column scroll when the icon, messages, detail rows and buttons
    // together are taller than the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
    ) {
        // A null contentDescription leaves the check icon out of accessibility output, and the
        // heading text below carries the meaning.
        Image(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 16.dp),
            painter = painterResource(id = R.drawable.ic_check_circle),
            contentDescription = null,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .align(Alignment.CenterHorizontally),
            text = stringResource(R.string.payment_confirmation),
            style = headline6(),
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(8.dp))
        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 0.dp)
                .align(Alignment.CenterHorizontally),
            text = stringResource(R.string.payment_success_desc),
            style = subtitle1Regular(),
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(24.dp))

        Text(
            modifier = Modifier.padding(start = 16.dp),
            text = stringResource(R.string.transaction_details),
            style = headline6()
        )
        Spacer(Modifier.height(8.dp))
        SyfDivider()
        // Each detail row sits between SyfDivider lines, and the label comes from a string
        // resource while the value comes from state.
        ReviewPaymentDetailItem(
            label = stringResource(R.string.common_confirmation_number),
            value = state.paymentConfirmationNumber
        )
        SyfDivider()
        // paymentMethodDetail is passed as a third positional argument next to the method's
        // display name.
        ReviewPaymentDetailItem(
            label = stringResource(R.string.payment_payment_method),
            value = state.paymentConfirmationDetails.paymentMethod.displayName,
            state.paymentConfirmationDetails.paymentMethodDetail
        )
        SyfDivider()
        // The paid date comes from today() on each composition rather than from state, unlike the
        // effective date below, which is read from paymentConfirmationDetails.date.
        ReviewPaymentDetailItem(
            label = stringResource(R.string.payment_paid_date),
            value = today().formatMonthDayYear()
        )
        SyfDivider()
        ReviewPaymentDetailItem(
            label = stringResource(R.string.payment_effective_date),
            value = state.paymentConfirmationDetails.date.formatMonthDayYear()
        )
        SyfDivider()
        // The amount is shown through its own toString(), and no formatting is applied in this
        // composable.
        ReviewPaymentDetailItem(
            label = stringResource(R.string.payment_amount_label),
            value = state.paymentConfirmationDetails.amount.toString()
        )
        SyfDivider()
        Spacer(Modifier.weight(1f))
        SyfDivider()

        Box(
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth()
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // This relies on isSuccess being true only when transactionsState is
                // ServiceState.Success. Any other state reaching this branch would make the cast
                // throw a ClassCastException.
                if (state.isSuccess) {
                    val transaction =
                        (state.transactionsState as ServiceState.Success<Transaction>).data
                    // The view-details click is tracked before onViewDetailsClick runs. Because
                    // both buttons carry weight(1f), they split the row's width equally, with an
                    // 8dp end padding between them.
                    outlinedTextButton(
                        modifier = Modifier
                            .wrapContentWidth()
                            .weight(1f)
                            .padding(end = 8.dp),
                        text = stringResource(R.string.transaction_view_details),
                        onClick = {
                            with(PaymentAnalytics) { analyticsHelper.trackViewDetailsClick() }
                            onViewDetailsClick(transaction)
                        },
                    )
                }

                // Close is passed onCloseClick directly, with no analytics call, and it fills the
                // row alone when the view-details button is absent.
                textButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .weight(1f),
                    text = stringResource(R.string.common_close),
                    onClick = onCloseClick
                )
            }
        }
        // The embedded card is the last child, so it appears below the action buttons, and the
        // scene name string is passed to it.
        AirshipEmbeddedCard("post_payment_scene")
    }
}
