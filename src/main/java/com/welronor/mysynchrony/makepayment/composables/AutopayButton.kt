/*
 * Renders the autopay button from an AutopayButtonState. Nothing is drawn when the state resolves
 * to Hidden, and the button gets enabled = false when it resolves to Disabled.
 */
package com.welronor.mysynchrony.makepayment.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import com.welronor.mysynchrony.makepayment.composables.AutopayButtonState.AutopayButtonValue
import com.welronor.mysynchrony.ui.CompoundActionButton

@Composable
fun AutopayButton(state: AutopayButtonState, onClick: () -> Unit) {
    if (state.buttonValue != AutopayButtonValue.Hidden) {
        with(state) {
            CompoundActionButton(
                icon = iconRes,
                title = stringResource(labelRes),
                titleColor = colorResource(contentColorRes),
                message =
                    if (formatArgs.isEmpty()) {
                        stringResource(textRes)
                    } else {
                        stringResource(textRes, *formatArgs)
                    },
                messageColor = colorResource(contentColorRes),
                backgroundColor = colorResource(backgroundColorRes),
                endIcon = altIconRes,
                enabled = buttonValue != AutopayButtonValue.Disabled,
                onClick = onClick,
            )
        }
    }
}
