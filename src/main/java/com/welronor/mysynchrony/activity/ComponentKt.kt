package com.welronor.mysynchrony.activity

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.domain.Transaction
import com.welronor.mysynchrony.ui.Pill

@Composable
internal fun TransactionStatusPill(status: Transaction.Status) {
    // Destructuring follows the component order icon, color, label, tint. Color and tint have the
    // same type, so swapping them still compiles.
    val (icon, color, label, tint) = status.toPillContent()
    Pill(
        icon = painterResource(icon),
        label = label,
        color = color,
        tint = tint,
    )
}

/**
 * Must be composable because colorResource and stringResource read from the current composition.
 * The when has no else branch, so a new Status value will not compile until it gets a pill mapping
 * here.
 */
@Composable
private fun Transaction.Status.toPillContent(): TransactionPillContent {
    return when (this) {
        Transaction.Status.CANCELLED -> {
            TransactionPillContent(
                icon = R.drawable.baseline_cancel_24,
                color = colorResource(R.color.cancelTransactionBackground),
                label = stringResource(R.string.transaction_status_cancelled),
                tint = colorResource(R.color.cancelTransactionTextColor),
            )
        }
        Transaction.Status.PENDING -> {
            TransactionPillContent(
                icon = R.drawable.ic_clock,
                color = colorResource(R.color.pendingTransactionBackground),
                label = stringResource(R.string.transaction_status_pending),
                tint = colorResource(R.color.pendingTransactionTextColor),
            )
        }
        Transaction.Status.POSTED -> {
            TransactionPillContent(
                icon = R.drawable.ic_round_notifications_24,
                color = colorResource(R.color.postedTransactionBackground),
                label = stringResource(R.string.transaction_status_posted),
                tint = colorResource(R.color.postedTransactionTextColor),
            )
        }
        Transaction.Status.PROCESSING -> {
            TransactionPillContent(
                icon = R.drawable.ic_round_alarm_24,
                color = colorResource(R.color.processingTransactionBackground),
                label = stringResource(R.string.transaction_status_processing),
                tint = colorResource(R.color.processingTransactionTextColor),
            )
        }
        Transaction.Status.REJECTED -> {
            TransactionPillContent(
                icon = R.drawable.ic_round_pause_circle_24,
                color = colorResource(R.color.rejectedTransactionBackground),
                label = stringResource(R.string.transaction_status_rejected),
                tint = colorResource(R.color.rejectedTransactionTextColor),
            )
        }
    }
}
