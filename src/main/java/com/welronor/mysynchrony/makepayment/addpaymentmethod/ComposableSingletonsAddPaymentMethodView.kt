/*
 * Defines two reusable composable lambdas for the add-payment-method header, each reading its
 * text, image and white color from app resources.
 */
package com.welronor.mysynchrony.makepayment.addpaymentmethod

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.headline6

/**
 * Icon tinted white, with its content description taken from a string resource for accessibility.
 */
internal val AddPaymentMethodIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_add_payment_method),
        contentDescription = stringResource(R.string.add_payment_method_description),
        tint = colorResource(R.color.white)
    )
}

/**
 * Title text in white, styled with the shared headline6 text style.
 */
internal val AddPaymentMethodTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.add_payment_method_title),
        color = colorResource(R.color.white),
        style = headline6()
    )
}
