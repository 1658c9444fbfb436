package com.welronor.mysynchrony.makepayment.addpaymentmethod

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.welronor.mysynchrony.ui.headline6

/**
 * This top-level lambda is created once and shared by every caller.
 */
internal val AddPaymentMethodIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(2131231005),
        contentDescription = stringResource(2131952038),
        tint = colorResource(2131101163)
    )
}

/**
 * The title uses the same colour resource as the icon tint, so change both together to keep them
 * matched.
 */
internal val AddPaymentMethodTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(2131951740),
        color = colorResource(2131101163),
        style = headline6()
    )
}
