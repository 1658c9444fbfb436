/*
 * Renders one transaction as a tappable row: a type icon, the label and date on the left, the
 * amount and an optional status pill on the right, then a chevron. The private helpers supply the
 * label, the icon and a single spoken description, all based on `transaction.type` and
 * `description`. A null type gets an empty type name but still gets the generic `auth_ic` icon.
 * The helpers that read string resources are composable, so they can only run during composition.
 */
package com.welronor.mysynchrony.accountsummary.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.activity.TransactionStatusPill
import com.welronor.mysynchrony.domain.Transaction
import com.welronor.mysynchrony.ui.body2Regular
import com.welronor.mysynchrony.ui.subtitle2Medium
import com.welronor.mysynchrony.ui.clickableWithRipple
import com.welronor.mysynchrony.utils.isoToMonthDayYear

@Composable
fun TransactionItem(
    transaction: Transaction,
    onClick: () -> Unit,
) {
    // Built once per composition and reused as the row's content description, so a screen reader
    // reads the row as one item instead of visiting each child.
    val automationTag = getAutomationTag(transaction)

    // Modifier order matters here. `clickableWithRipple` comes before `padding`, so the touch
    // target and ripple also cover the padded area. `clearAndSetSemantics` removes the semantics
    // of every child (icon description, texts, pill) and replaces them with `automationTag`.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickableWithRipple(
                    onClick = { onClick() },
                ).clearAndSetSemantics {
                    // The whole row is announced as a single button
                    contentDescription = automationTag
                    role = Role.Button
                }
                .padding(start = 16.dp, top = 8.dp, end = 12.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // This description ends up as, for example, "iconPayment", or just "icon" when the type is
        // null. The row's `clearAndSetSemantics` hides it from accessibility anyway.
        Image(
            painter =
                painterResource(
                    getTypeIconResId(transaction.type),
                ),
            contentDescription = "icon${getType(transaction)}",
            modifier =
                Modifier
                    .size(24.dp)
                    .focusable(false),
        )
        Spacer(modifier = Modifier.width(16.dp))
        // `weight(1f)` gives this column whatever width is left after the fixed spacers, icons and
        // amount column. A long label is therefore cut to one line with an ellipsis instead of
        // pushing the amount off screen.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = mapTypeToLabel(transaction),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = subtitle2Medium(),
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = transaction.date.isoToMonthDayYear(),
                color = colorResource(id = R.color.grey70),
                style = body2Regular(),
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        // The amount column can shrink to zero but never grows past 150dp, so a very long amount
        // cannot take width from the label column without limit.
        Column(
            modifier = Modifier.widthIn(min = 0.dp, max = 150.dp),
            horizontalAlignment = Alignment.End,
            verticalArrangement = Arrangement.Top,
        ) {
            // The amount is shown using its own `toString()`; no currency formatting is applied
            // here.
            Text(text = transaction.amount.toString(), style = subtitle2Medium())
            Spacer(modifier = Modifier.height(4.dp))
            // The pill appears only when `status` is non-null, but the 4dp spacer above it is
            // always kept.
            transaction.status?.let {
                TransactionStatusPill(it)
            }
        }
        Spacer(modifier = Modifier.width(12.dp))
        // A decorative chevron with a null description.
        Image(
            painter = painterResource(id = R.drawable.chevron_right_application_ic),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * Joins the label, formatted date and amount with ", ". When a status exists, ", " plus the status
 * enum's `name` is appended, for example "Coffee, <date>, 4.50, PENDING". The status uses the raw
 * enum name, not a localized string.
 */
@Composable
private fun getAutomationTag(transaction: Transaction): String =
    "${mapTypeToLabel(transaction)}, ${transaction.date.isoToMonthDayYear()}, ${transaction.amount}" +
        (transaction.status?.let { ", ${it.name}" } ?: "")

/**
 * The `when` covers all eight types without an `else`, so adding a new `Transaction.Type` value
 * breaks compilation here until it is mapped. A null type returns "".
 */
@Composable
private fun getType(transaction: Transaction): String =
    transaction.type?.let {
        when (it) {
            Transaction.Type.ADJUSTMENT -> stringResource(R.string.adjustment)
            Transaction.Type.CASH_ADVANCE -> stringResource(R.string.cash_advance)
            Transaction.Type.FEE -> stringResource(R.string.fee)
            Transaction.Type.INTEREST -> stringResource(R.string.interest)
            Transaction.Type.PAYMENT -> stringResource(R.string.payment)
            Transaction.Type.PURCHASE -> stringResource(R.string.purchase)
            Transaction.Type.REFUND -> stringResource(R.string.refund)
            Transaction.Type.AUTHORIZATION -> stringResource(R.string.authorization)
        }
    } ?: ""

/**
 * `?:` only catches null, so an empty but non-null description is shown as an empty label rather
 * than falling back to the type name.
 */
@Composable
private fun mapTypeToLabel(transaction: Transaction): String =
    transaction.description
        ?: getType(
            transaction,
        )

/**
 * Not composable, because it only returns resource IDs; `painterResource` in the caller loads the
 * drawable. AUTHORIZATION and a null type both reach `else` and get `auth_ic`.
 */
@DrawableRes
private fun getTypeIconResId(type: Transaction.Type?): Int =
    when (type) {
        Transaction.Type.ADJUSTMENT -> R.drawable.adjustment_ic
        Transaction.Type.CASH_ADVANCE -> R.drawable.cash_advance
        Transaction.Type.FEE -> R.drawable.fee_ic
        Transaction.Type.INTEREST -> R.drawable.interest_ic
        Transaction.Type.PAYMENT -> R.drawable.payment_ic
        Transaction.Type.PURCHASE -> R.drawable.purchase_ic
        Transaction.Type.REFUND -> R.drawable.refund_ic
        else -> R.drawable.auth_ic
    }
