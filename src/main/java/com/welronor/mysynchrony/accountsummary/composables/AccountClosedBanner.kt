package com.welronor.mysynchrony.accountsummary.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.NotificationBanner

/** Shown on the summary of a closed account. */
@Composable
fun AccountClosedBanner() {
    NotificationBanner(text = stringResource(R.string.account_closed), onClick = null)
}
