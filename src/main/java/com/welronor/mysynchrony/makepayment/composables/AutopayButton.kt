package com.welronor.mysynchrony.makepayment.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import com.welronor.mysynchrony.makepayment.composables.AutopayButtonState.AutopayButtonValue
import com.welronor.mysynchrony.ui.compoundActionButton

@Composable
fun AutopayButton(state: AutopayButtonState, onClick: () -> Unit) {
    // Hidden draws nothing at all, while Disabled still draws the button but without the chevron.
    if (state.buttonValue != AutopayButtonValue.Hidden) {
        with(state) {
            compoundActionButton(
                iconRes = iconRes,
                labelText = stringResource(labelRes),
                labelColor = colorResource(contentColorRes),
                supplementalText =
                    if (formatArgs.isEmpty()) {
                        stringResource(textRes)
                    } else {
                        stringResource(textRes, *formatArgs)
                    },
                supplementalTextColor = colorResource(contentColorRes),
                backgroundColor = colorResource(backgroundColorRes),
                alternateIconRes = altIconRes,
                showChevron = buttonValue != AutopayButtonValue.Disabled,
                onClick = onClick,
            )
        }
    }
}
