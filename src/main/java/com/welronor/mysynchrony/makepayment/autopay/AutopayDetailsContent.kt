/*
 * Renders the autopay details list: a header, then label–value rows, each followed by a divider.
 * The rows come in a fixed order: payment amount, optional next autopay date, monthly date,
 * optional submission date, then the pay-from account. All values arrive preformatted as strings,
 * and the two booleans only decide which optional rows and which header variant appear. Edit taps
 * are forwarded from the header to the caller's onEditClick.
 */
package com.welronor.mysynchrony.makepayment.autopay

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.makepayment.composables.HeaderComponent
import com.welronor.mysynchrony.makepayment.composables.ReviewPaymentDetailItem
import com.welronor.mysynchrony.ui.SyfDivider
import com.welronor.mysynchrony.ui.headline6

@Composable
internal fun AutopayDetailsContent(
    onEditClick: () -> Unit,
    paymentAmount: String,
    nextAutopayDate: String,
    monthlyAutopayDate: String,
    submissionDate: String,
    payFrom: String,
    isEnrolled: Boolean,
    showNextAutopayDate: Boolean
) {
    // isEnrolled drives both the header variant and the submission-date row, so one flag changes
    // two parts of the screen.
    AutopayHeader(isEnrolled = isEnrolled, onEditClick = { onEditClick() })

    ReviewPaymentDetailItem(
        label = stringResource(R.string.payment_amount_simplereview),
        value = paymentAmount
    )

    SyfDivider()

    // When false, nextAutopayDate is ignored and its divider is skipped too, keeping exactly one
    // divider after each shown row.
    if (showNextAutopayDate) {
        ReviewPaymentDetailItem(
            label = stringResource(R.string.details_next_autopay_payment_date),
            value = nextAutopayDate
        )
        SyfDivider()
    }

    ReviewPaymentDetailItem(
        label = stringResource(R.string.details_monthly_payment_date),
        value = monthlyAutopayDate
    )
    SyfDivider()

    // The submission date shows only for enrolled users; otherwise submissionDate is never read.
    if (isEnrolled) {
        ReviewPaymentDetailItem(
            label = stringResource(R.string.details_autopay_next_submission_date),
            value = submissionDate
        )
        SyfDivider()
    }

    ReviewPaymentDetailItem(
        label = stringResource(id = R.string.payment_accounts_simplereview),
        value = payFrom
    )
    SyfDivider()
}

// Enrolled users see a plain header; otherwise the header offers an edit action.
@Composable
private fun AutopayHeader(isEnrolled: Boolean, onEditClick: () -> Unit) {
    if (isEnrolled) {
        Row(
            modifier = Modifier
                .padding(
                    horizontal = 16.dp,
                    vertical = 12.dp
                )
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the title take the row's remaining width, and focusable() lets it
            // receive focus.
            Text(
                text = stringResource(id = R.string.details_autopay_header_on),
                style = headline6(),
                modifier = Modifier
                    .weight(1f)
                    .focusable()
            )
        }
    } else {
        HeaderComponent(
            headerText = stringResource(id = R.string.details_autopay_header_on),
            onEditClick = { onEditClick() }
        )
    }

    // Drawn after either header variant, separating it from the first detail row.
    SyfDivider()
}
