/*
 * Maps a transaction status to a pill. TransactionStatusPill asks the private toPillContent
 * extension for an icon, a background color, a label and a text color, then hands them to the
 * shared Pill composable. Each of the five statuses has its own drawable, color pair and label
 * string. Those values are resolved from resources in the current composition.
 */
package com.welronor.mysynchrony.activity

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.domain.Transaction
import com.welronor.mysynchrony.ui.Pill

/**
 * Internal, so only code in the same module can call it.
 */
@Composable
internal fun TransactionStatusPill(status: Transaction.Status) {
    // Destructuring follows the component order icon, color, label, tint. Color and tint have the
    // same type, so swapping them still compiles.
    val (icon, color, label, tint) = status.toPillContent()
    // The label and tint go to text and textColor; the second component becomes the pill's
    // background.
    Pill(
        iconPainter = painterResource(icon),
        text = label,
        backgroundColor = color,
        textColor = tint,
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
            // Named arguments here do not set the destructuring order, which comes from the order
            // of the properties declared in TransactionPillContent.
            TransactionPillContent(
                iconRes = R.drawable.baseline_cancel_24,
                bgColor = colorResource(R.color.cancelTransactionBackground),
                text = stringResource(R.string.transaction_status_cancelled),
                textColor = colorResource(R.color.cancelTransactionTextColor),
            )
        }
        // Pending and processing each get their own icon and colors, so the two in-progress states
        // stay visually distinct.
        Transaction.Status.PENDING -> {
            TransactionPillContent(
                iconRes = R.drawable.ic_clock,
                bgColor = colorResource(R.color.pendingTransactionBackground),
                text = stringResource(R.string.transaction_status_pending),
                textColor = colorResource(R.color.pendingTransactionTextColor),
            )
        }
        Transaction.Status.POSTED -> {
            TransactionPillContent(
                iconRes = R.drawable.ic_round_notifications_24,
                bgColor = colorResource(R.color.postedTransactionBackground),
                text = stringResource(R.string.transaction_status_posted),
                textColor = colorResource(R.color.postedTransactionTextColor),
            )
        }
        Transaction.Status.PROCESSING -> {
            TransactionPillContent(
                iconRes = R.drawable.ic_round_alarm_24,
                bgColor = colorResource(R.color.processingTransactionBackground),
                text = stringResource(R.string.transaction_status_processing),
                textColor = colorResource(R.color.processingTransactionTextColor),
            )
        }
        // Each status reads its own pair of background and text color resources; a new status
        // needs both defined.
        Transaction.Status.REJECTED -> {
            TransactionPillContent(
                iconRes = R.drawable.ic_round_pause_circle_24,
                bgColor = colorResource(R.color.rejectedTransactionBackground),
                text = stringResource(R.string.transaction_status_rejected),
                textColor = colorResource(R.color.rejectedTransactionTextColor),
            )
        }
    }
}
