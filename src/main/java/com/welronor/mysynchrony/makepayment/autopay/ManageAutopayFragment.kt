package com.welronor.mysynchrony.makepayment.autopay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.accountsummary.composables.CardDetails
import com.welronor.mysynchrony.makepayment.SectionHeader
import com.welronor.mysynchrony.makepayment.composables.ReviewPaymentDetailItem
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.PrimaryButton
import com.welronor.mysynchrony.ui.SecondaryButton
import com.welronor.mysynchrony.ui.SyfDivider
import com.welronor.mysynchrony.utils.hasContent

/**
 * Stateless: renders only the given state and reports taps through onAction, so the caller owns
 * every state change.
 */
@Composable
fun ManageAutoPayContent(
    state: ManageAutopayViewModel.UiState,
    onAction: (ManageAutopayViewModel.Action) -> Unit,
) {
    // Read here because a CompositionLocal can only be read during composition, not inside the
    // onClick lambdas below.
    val analyticsHelper = LocalAnalyticsHelper.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.b.j())
            .verticalScroll(rememberScrollState()),
    ) {
        CardDetails(account = state.account)
        SyfDivider()
        Spacer(
            modifier = Modifier
                .size(12.dp),
        )
        SectionHeader(text = stringResource(R.string.autopay_details))
        Spacer(
            modifier = Modifier
                .size(12.dp),
        )
        SyfDivider()
        ReviewPaymentDetailItem(
            title = stringResource(R.string.frequency),
            value = state.paymentFrequencyLabel,
        )
        SyfDivider()
        // The start row and its divider are skipped together, so an empty start date leaves no
        // blank row or doubled divider.
        if (state.formattedStartDate.hasContent()) {
            ReviewPaymentDetailItem(
                title = stringResource(R.string.autopay_start),
                value = state.formattedStartDate,
            )
            SyfDivider()
        }
        ReviewPaymentDetailItem(
            title = stringResource(R.string.next_payment),
            value = state.formattedNextDate,
        )
        SyfDivider()
        // While loading, the payment method row is left out but the divider after it still draws.
        if (!state.isLoading) {
            ReviewPaymentDetailItem(
                title = stringResource(id = R.string.payment_method),
                value = state.paymentMethod.displayName,
            )
        }
        SyfDivider()
        // Pushes the action buttons to the bottom
        Spacer(
            modifier = Modifier
                .weight(1f),
        )
        SyfDivider()
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.a.i(),
            horizontalArrangement = Arrangement.a.g(),
        ) {
            // Both buttons weigh 1f, so they share the width left after padding and the 8dp gap
            // equally, e.g. 360dp - 32dp - 8dp = 320dp, 160dp each.
            SecondaryButton(
                modifier = Modifier
                    .weight(1f),
                text = stringResource(id = R.string.x_autopay_cancel),
            ) {
                // Analytics is tracked before the action is dispatched.
                AutoPayAnalytics.trackCancelClick(analyticsHelper)
                onAction(ManageAutopayViewModel.Action.CancelAutopayClick)
            }
            Spacer(
                modifier = Modifier
                    .width(8.dp),
            )
            PrimaryButton(
                modifier = Modifier
                    .weight(1f),
                primary = true,
                text = stringResource(id = R.string.edit),
                onClick = {
                    AutoPayAnalytics.trackEditClick(analyticsHelper)
                    onAction(ManageAutopayViewModel.Action.OnEditClick)
                },
            )
        }
    }
}
