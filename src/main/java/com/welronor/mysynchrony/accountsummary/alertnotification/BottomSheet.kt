/*
 * Shows a bottom sheet asking the user to allow push notifications: it fills a shared confirmation
 * layout with string and image resources and passes both button taps on to the caller.
 */
package com.welronor.mysynchrony.accountsummary.alertnotification

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.BottomSheetDialogConfirmationContent

@Composable
fun PushNotificationPermissionPrompt(
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit
) {
    BottomSheetDialogConfirmationContent(
        title = stringResource(id = R.string.stay_up_to_date),
        description = stringResource(id = R.string.stay_with_immediate_account_alerts),
        painter = painterResource(id = R.drawable.ic_stay_upto_date),
        negativeButtonText = stringResource(id = R.string.not_now),
        positiveButtonText = stringResource(id = R.string.allow),
        onNegativeClick = { onNegativeClick() },
        onPositiveClick = {
            onPositiveClick()
        },
    )
}
