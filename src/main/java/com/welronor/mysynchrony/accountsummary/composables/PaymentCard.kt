/*
 * Builds the payment summary card. PaymentStatusCard picks a portrait or landscape layout through
 * isLandscape. Both layouts first call getPaymentCard, which turns the Account into display
 * strings, with one variant for loans and another for other accounts. The card then shows a
 * loan-details link or button, and either the payment button plus autopay or a register button for
 * unregistered accounts. TooltipButton keeps its own visibility flag and opens a bottom sheet with
 * its title and description. Orientation is read again on each composition, so the layout and the
 * choice of loan-details control change together.
 */
package com.welronor.mysynchrony.accountsummary.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.material3.BottomSheetDefaults.DragHandle
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.accountsummary.AccountSummaryUiState
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.LoanStatus
import com.welronor.mysynchrony.domain.Money
import com.welronor.mysynchrony.makepayment.composables.AutopayButton
import com.welronor.mysynchrony.ui.SyfModalBottomSheet
import com.welronor.mysynchrony.ui.BottomShadow
import com.welronor.mysynchrony.ui.headline6
import com.welronor.mysynchrony.ui.body2Medium
import com.welronor.mysynchrony.ui.captionMedium
import com.welronor.mysynchrony.ui.isLandscape
import com.welronor.mysynchrony.ui.subtitle2Regular
import com.welronor.mysynchrony.ui.BottomSheetDialogTooltipContent
import com.welronor.mysynchrony.ui.textButton
import com.welronor.mysynchrony.ui.outlinedTextButton
import com.welronor.mysynchrony.utils.formatShortMonthDay
import com.welronor.mysynchrony.utils.isoToShortMonthDay
import com.welronor.mysynchrony.utils.ServiceState

/**
 * Holds the resolved strings for one card. amountFinanceOrBalance is the amount financed for a
 * loan and the available credit otherwise. showToolTipForDue is true only in the loan variant.
 */
data class PaymentCard(
    val balanceLabel: String,
    val amountFinanceOrBalanceLabel:String,
    val amountFinanceOrBalance:String,
    val amountDueLabel:String,
    val showToolTipForDue:Boolean,
    val paymentDueDate:String,
    val paymentDueAmount:String,

)

/**
 * A full-width column that centres the Material drag handle, shaped for a bottom sheet's
 * drag-handle slot.
 */
@Composable
fun PaymentCardContent() {
    Column(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight(),
        horizontalAlignment = CenterHorizontally
    ) {
        DragHandle()
    }
}

@Composable
fun PaymentStatusCard(
    state: AccountSummaryUiState,
    onMakePaymentClick: (account: Account) -> Unit,
    onAutoPayClicked: () -> Unit,
    onRegisterClicked: () -> Unit,
    onCurrentBalanceClick: () -> Unit,
    onLoanDetailsClick: () -> Unit
) {
    // The Box lets BottomShadow be drawn over the column and aligned to the card's bottom edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.white))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 19.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (isLandscape()) {
                PaymentStatusContentLandscape(
                    account = state.account,
                    onCurrentBalanceClick = onCurrentBalanceClick
                )
            } else {
                PaymentStatusContent(state.account, onCurrentBalanceClick)
            }
            // In portrait, a loan gets the divider-style link under the figures. In landscape it
            // gets a button beside the payment button instead, so only one of the two controls
            // ever appears.
            val showLoanDetails = state.account.loan != null && !isLandscape()
            if (showLoanDetails) {
                LoanDetailPortrait(onLoanDetailsClick = onLoanDetailsClick)
            }
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
            ) {
                // An unregistered account sees only the register button, with no payment or
                // autopay controls.
                if (state.account.isRegistered) {
                    val showLoanDetailsButtonAndPayment =
                        state.account.loan != null && isLandscape()
                    // Both buttons have weight 1 and sit either side of a 16dp spacer, so each
                    // takes half of the remaining width.
                    if (showLoanDetailsButtonAndPayment) {
                        Row(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            PaymentButton(
                                modifier = Modifier.weight(1f),
                                state = state,
                                onMakePaymentClick = onMakePaymentClick
                            )
                            Spacer(modifier = Modifier.width(16.dp))
                            LoanDetailsLandscapeButton(
                                modifier = Modifier.weight(1f),
                                onLoanDetailsClick = onLoanDetailsClick
                            )
                        }
                    } else {
                        PaymentButton(
                            state = state,
                            onMakePaymentClick = onMakePaymentClick
                        )
                    }
                    // Autopay is hidden only for a loan whose status is PAID_OFF. Accounts without
                    // a loan always reach AutoPayContent.
                    if (state.account.loan != null) {
                        if (state.account.loan?.loanStatus != LoanStatus.PAID_OFF) {
                            AutoPayContent(state, onAutoPayClicked)
                        }
                    } else {
                        AutoPayContent(state, onAutoPayClicked)
                    }
                } else {
                    RegisterAccountButton(onRegisterClicked)
                }
            }
        }
        BottomShadow(Modifier.align(Alignment.BottomCenter))
    }
}

/**
 * Portrait layout: two equal-weight columns. The left, start-aligned column shows the balance and
 * the financed-or-credit figure. The right, end-aligned column shows the due date and the amount
 * due.
 */
@Composable
fun PaymentStatusContent(
    account: Account,
    onCurrentBalanceClick: () -> Unit
) {
    val paymentDetails = getPaymentCard(account)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight with fill = false lets the label take at most the space left in the row,
                // so a long label wraps instead of pushing the tooltip icon out, while a short one
                // stays at its own width.
                Text(
                    modifier = Modifier
                        .defaultMinSize(minHeight = 24.dp)
                        .wrapContentWidth()
                        .weight(1f, fill = false),
                    text = paymentDetails.balanceLabel,
                    style = subtitle2Regular(),
                )
                Spacer(modifier = Modifier.width(4.dp))
                // The tooltip text depends on whether the account has a loan. Both choices report
                // clicks through onCurrentBalanceClick.
                if (account.loan != null) {
                    TooltipButton(
                        title = stringResource(
                            id = R.string.current_balance_title
                        ),
                        description = stringResource(
                            id = R.string.current_balance_loan_tooltip_description
                        ),
                        onCurrentBalanceClick = onCurrentBalanceClick
                    )
                } else {
                    TooltipButton(
                        title = stringResource(
                            id = R.string.available_credit_title
                        ),
                        description = stringResource(
                            id = R.string.available_credit_tooltip_description
                        ),
                        onCurrentBalanceClick = onCurrentBalanceClick
                    )
                }
            }
            Text(
                text = account.currentBalance.toString(),
                style = headline6(),
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier
                        .defaultMinSize(minHeight = 24.dp)
                        .wrapContentWidth(),
                    text = paymentDetails.amountFinanceOrBalanceLabel,
                    style = subtitle2Regular(),
                    color = colorResource(R.color.grey80),
                )
            }
            Text(
                text = paymentDetails.amountFinanceOrBalance,
                style = body2Medium(),
                color = colorResource(R.color.grey80)
            )
        }
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.End
        ) {
            Text(
                modifier = Modifier
                    .defaultMinSize(minHeight = 24.dp)
                    .wrapContentWidth(),
                text = stringResource(R.string.payment_due),
                style = subtitle2Regular(),
                textAlign = TextAlign.End,
            )
            Text(
                text = paymentDetails.paymentDueDate,
                style = headline6(),
                textAlign = TextAlign.End,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    modifier = Modifier
                        .defaultMinSize(minHeight = 24.dp)
                        .wrapContentWidth(),
                    text = paymentDetails.amountDueLabel,
                    style = subtitle2Regular(),
                    color = colorResource(R.color.grey80),
                    textAlign = TextAlign.End,
                )
                // Only loans get the amount-due tooltip. Its click also calls
                // onCurrentBalanceClick, because TooltipButton always invokes that callback.
                if (paymentDetails.showToolTipForDue) {
                    TooltipButton(
                        title = stringResource(
                            R.string.amount_due
                        ),
                        description = stringResource(
                            R.string.amount_due_tooltip_description
                        ),
                        onCurrentBalanceClick = onCurrentBalanceClick
                    )
                }
            }
            Text(
                text = paymentDetails.paymentDueAmount,
                color = colorResource(R.color.grey80),
                style = body2Medium(),
                textAlign = TextAlign.End,
            )
        }
    }
}

/**
 * Landscape layout: the two halves are equal-weight columns separated by 48dp. Inside each half,
 * every row pairs a label on the left with an end-aligned value on the right, instead of stacking
 * them as the portrait layout does.
 */
@Composable
fun PaymentStatusContentLandscape(
    account: Account,
    onCurrentBalanceClick: () -> Unit
) {
    val paymentDetails = getPaymentCard(account)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start
        ) {
            // The label-and-icon row and the balance text both have weight 1, so the label takes
            // the left half of this column and the value takes the right half.
            Row {
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        modifier = Modifier
                            .defaultMinSize(minHeight = 24.dp)
                            .wrapContentWidth()
                            .weight(1f, fill = false),
                        text = paymentDetails.balanceLabel,
                        style = subtitle2Regular(),
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    if (account.loan != null) {
                        TooltipButton(
                            title = stringResource(
                                id = R.string.current_balance_title
                            ),
                            description = stringResource(
                                id = R.string.current_balance_loan_tooltip_description
                            ),
                            onCurrentBalanceClick = onCurrentBalanceClick
                        )
                    } else {
                        TooltipButton(
                            title = stringResource(
                                id = R.string.available_credit_title
                            ),
                            description = stringResource(
                                id = R.string.available_credit_tooltip_description
                            ),
                            onCurrentBalanceClick = onCurrentBalanceClick
                        )
                    }
                }
                Text(
                    text = account.currentBalance.toString(),
                    modifier = Modifier
                        .weight(1f),
                    textAlign = TextAlign.End,
                    style = headline6(),
                )
            }
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier
                        .defaultMinSize(minHeight = 24.dp)
                        .wrapContentWidth()
                        .weight(1f),
                    text = paymentDetails.amountFinanceOrBalanceLabel,
                    style = subtitle2Regular(),
                    color = colorResource(R.color.grey80),
                )
                Text(
                    modifier = Modifier.weight(1f),
                    text = paymentDetails.amountFinanceOrBalance,
                    style = body2Medium(),
                    color = colorResource(R.color.grey80),
                    textAlign = TextAlign.End,
                )
            }
        }
        Spacer(modifier = Modifier.width(48.dp))
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier
                        .defaultMinSize(minHeight = 24.dp)
                        .wrapContentWidth()
                        .weight(1f),
                    text = stringResource(R.string.payment_due),
                    style = subtitle2Regular(),
                )
                Text(
                    text = paymentDetails.paymentDueDate,
                    modifier = Modifier
                        .weight(1f),
                    textAlign = TextAlign.End,
                    style = headline6(),
                )
            }
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This inner row has no weight, so it is measured first at its natural width. The
                // weighted amount text then gets whatever width is left.
                Row {
                    Text(
                        modifier = Modifier
                            .defaultMinSize(minHeight = 24.dp)
                            .wrapContentWidth(),
                        text = paymentDetails.amountDueLabel,
                        style = subtitle2Regular(),
                        color = colorResource(R.color.grey80),
                    )
                    if (paymentDetails.showToolTipForDue) {
                        TooltipButton(
                            title = stringResource(
                                R.string.amount_due
                            ),
                            description = stringResource(
                                R.string.amount_due_tooltip_description
                            ),
                            onCurrentBalanceClick = onCurrentBalanceClick
                        )
                    }
                }
                Text(
                    text = paymentDetails.paymentDueAmount,
                    color = colorResource(R.color.grey80),
                    style = body2Medium(),
                    textAlign = TextAlign.End,
                    modifier = Modifier
                        .weight(1f),
                )
            }
        }
    }
}

/**
 * In landscape the button is a fixed 360dp wide with 16dp above it. In portrait it fills the width
 * with 20dp above it.
 */
@Composable
fun RegisterAccountButton(onClick: () -> Unit) {
    textButton(
        modifier = if (isLandscape()) {
            Modifier
                .width(360.dp)
                .padding(top = 16.dp)
                .wrapContentWidth()
        } else {
            Modifier
                .fillMaxWidth()
                .padding(top = 20.dp)
        },
        text = stringResource(R.string.register_account),
        onClick = onClick
    )
}

/**
 * Each call site keeps its own visibility flag. A click sets the flag, then calls
 * onCurrentBalanceClick and then onClick, in that order. The tooltip sheet is composed while the
 * flag is true, and dismissing it clears the flag.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TooltipButton(
    title: String,
    description: String,
    onCurrentBalanceClick: () -> Unit,
    onClick: () -> Unit = {}
) {
    // remember keeps the flag only while this button stays in the composition. If the composition
    // is disposed, the tooltip starts hidden again.
    var tooltipVisible by remember { mutableStateOf(false) }
    // skipPartiallyExpanded = true makes the sheet open straight to full height rather than
    // stopping at a half-open state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    IconButton(
        onClick = {
            tooltipVisible = true
            onCurrentBalanceClick()
            onClick()
        },
        modifier = Modifier.size(24.dp)
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_question_mark_outlined),
            contentDescription = title,
            tint = colorResource(R.color.primary80),
        )
        if (tooltipVisible) {
            SyfModalBottomSheet(
                onDismissRequest = { tooltipVisible = false },
                sheetState = sheetState,
                dragHandle = { },
                content = { BottomSheetDialogTooltipContent(title = title, description = description) },
            )
        }
    }
}

@Composable
private fun AutoPayContent(
    state: AccountSummaryUiState,
    onAutoPayClicked: () -> Unit
) {
    // The spacer is emitted before the state check, so the 16dp gap appears even when no autopay
    // button is shown.
    Spacer(modifier = Modifier.height(16.dp))
    val autopayState = state.autopayButtonState
    // Only a Success state with non-null data shows the button. Every other state, and a null
    // payload, renders nothing after the spacer.
    if (autopayState is ServiceState.Success) {
        autopayState.data?.let { AutopayButton(it, onAutoPayClicked) }
    }
}

/**
 * A small bordered, rounded link sits between two dividers. The dividers share the remaining row
 * width equally, which keeps the link centred.
 */
@Composable
fun LoanDetailPortrait(
    onLoanDetailsClick: () -> Unit
) {
    Spacer(modifier = Modifier.height(16.dp))
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Divider(
            modifier = Modifier
                .weight(1f)
                .height(1.dp),
            color = colorResource(R.color.grey10)
        )
        // The fixed 24dp height minus 4dp of padding at top and bottom leaves 16dp for the
        // caption. Because clickable comes after padding in the chain, taps register only inside
        // the padded area.
        Row(
            modifier = Modifier
                .border(
                    1.dp,
                    colorResource(R.color.grey50),
                    RoundedCornerShape(6.dp)
                )
                .wrapContentWidth()
                .height(24.dp)
                .background(
                    colorResource(R.color.loan_details_background),
                    RoundedCornerShape(6.dp)
                )
                .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp)
                .clickable {
                    onLoanDetailsClick()
                },
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.see_loan_details),
                color = colorResource(R.color.primary80),
                style = captionMedium()
            )
        }
        Divider(
            modifier = Modifier
                .weight(1f)
                .height(1.dp),
            color = colorResource(R.color.grey10)
        )
    }
}

@Composable
fun LoanDetailsLandscapeButton(
    modifier: Modifier,
    onLoanDetailsClick: () -> Unit
) {
    // The 16dp top padding matches PaymentButton's landscape padding, so the two buttons line up
    // in their shared row. Width comes from the weight in the caller's modifier.
    outlinedTextButton(
        modifier = modifier
            .padding(top = 16.dp)
            .wrapContentWidth(),
        text = stringResource(R.string.see_loan_details),
        border = BorderStroke(1.dp, colorResource(R.color.grey50)),
        containerColor = colorResource(R.color.loan_details_background),
        onClick = onLoanDetailsClick
    )
}

/**
 * The label comes from paymentButtonState.buttonTextRes. The button is enabled only when
 * paymentButtonState.hasPaymentAction is true, and a click passes the whole account to
 * onMakePaymentClick.
 */
@Composable
fun PaymentButton(
    modifier: Modifier = Modifier,
    state: AccountSummaryUiState,
    onMakePaymentClick: (account: Account) -> Unit
) {
    val account = state.account
    textButton(
        modifier = modifier.then(
            if (isLandscape()) {
                modifier.then(
                    if (account.loan == null) {
                        modifier
                            .width(360.dp)
                            .padding(top = 16.dp)
                            .wrapContentWidth()
                    } else {
                        modifier
                            .padding(top = 16.dp)
                            .wrapContentWidth()
                    }
                )
            } else {
                Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 20.dp
                    )
            }
        ),
        text = stringResource(state.paymentButtonState.buttonTextRes()),
        enabled = state.paymentButtonState.hasPaymentAction(),
        onClick = {
            onMakePaymentClick(account)
        }
    )
}

/**
 * Builds one of two PaymentCard variants: a loan variant when account.loan is set, and a
 * credit-account variant otherwise. Missing loan values fall back to the no_value string rather
 * than failing.
 */
@Composable
fun getPaymentCard(account: Account): PaymentCard {
    if (account.loan != null) {
        return PaymentCard(
            balanceLabel = stringResource(R.string.current_balance_title),
            amountFinanceOrBalanceLabel = stringResource(R.string.amount_financed),
            amountFinanceOrBalance = account.loan?.amountFinanced?.toString() ?: stringResource(R.string.no_value),
            amountDueLabel = stringResource(R.string.amount_due),
            showToolTipForDue = true,
            paymentDueDate = when (account.loan?.loanStatus) {
                // A PAID_OFF loan shows the paid string as its due date. Any other status formats
                // nextPaymentDate as an ISO date, or shows no_value when that date is null.
                LoanStatus.PAID_OFF -> stringResource(R.string.paid)
                else -> account.loan?.nextPaymentDate?.let {
                    it.isoToShortMonthDay()
                } ?: stringResource(R.string.no_value)
            },
            paymentDueAmount = when {
                // The branches are checked in order. A PROCESSING loan shows no_value even if
                // nextPaymentAmount is set, and a PAID_OFF loan shows Money(0.0) whatever its
                // stored amount is.
                account.loan?.loanStatus == LoanStatus.PROCESSING -> {
                    stringResource(R.string.no_value)
                }
                account.loan?.loanStatus == LoanStatus.PAID_OFF -> {
                    Money(0.0).toString()
                }
                else -> {
                    account.loan?.nextPaymentAmount?.toString()
                        ?: stringResource(R.string.no_value)
                }
            }
        )
    } else {
        // For an account without a loan, the due date appears only when
        // paymentInfo.hasDueDateAndMinimum() is true, and the paid string appears otherwise.
        // totalMinimumDue is shown in both cases.
        return PaymentCard(
            balanceLabel = stringResource(R.string.available_credit_title),
            amountFinanceOrBalanceLabel = stringResource(R.string.available_credit),
            amountFinanceOrBalance = account.availableCredit.toString(),
            amountDueLabel = stringResource(R.string.minimum_amount_due),
            showToolTipForDue = false,
            paymentDueDate =
            if (account.paymentInfo.hasDueDateAndMinimum()) account.paymentInfo.nextDueDate.formatShortMonthDay()
            else stringResource(R.string.paid),
            paymentDueAmount = account.paymentInfo.totalMinimumDue.toString()
        )
    }
}
