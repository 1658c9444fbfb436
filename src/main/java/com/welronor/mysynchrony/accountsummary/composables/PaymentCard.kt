package com.welronor.mysynchrony.accountsummary.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import com.welronor.mysynchrony.ui.DragHandle

/**
 * Amounts, dates and labels are held as strings, so any formatting happens before construction;
 * showToolTipForDue is a flag.
 */
internal data class PaymentCard(
    val balanceLabel: String,
    val amountFinanceOrBalanceLabel:String,
    val amountFinanceOrBalance:String,
    val amountDueLabel:String,
    val showToolTipForDue:Boolean,
    val paymentDueDate:String,
    val paymentDueAmount:String,

)

@Composable
fun PaymentCardContent() {
    /**
     * Same layout as the account services sheet: full width, content height, centred.
     */
    Column(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight(),
        horizontalAlignment = CenterHorizontally
    ) {
        DragHandle()
    }
}
