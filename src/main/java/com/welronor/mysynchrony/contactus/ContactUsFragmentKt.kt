/*
 * Builds the contact menu as a full-width column under a small top padding. A feedback item always
 * appears, while the call-support item depends on a feature flag read from the composition-local
 * feature store. The caller passes both click handlers in, so this composable keeps no state of
 * its own.
 */
package com.welronor.mysynchrony.contactus

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.Feature
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.more.menuItem
import com.welronor.mysynchrony.ui.LocalFeatureStore

@Composable
fun ContactUsMenu(onFeedbackClick: () -> Unit, onCallSupport: () -> Unit) {
    val featureStore = LocalFeatureStore.current

    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(top = 8.dp)
    ) {
        menuItem(stringResource(R.string.menu_provide_feedback_title),
            painterResource(R.drawable.ic_message_writing),
            onFeedbackClick
        )

        // The flag is checked on every recomposition; while it is off, onCallSupport has no item
        // to trigger it.
        if (featureStore.isFeatureEnabled(Feature.CALL_SUPPORT)) {
            menuItem(stringResource(R.string.menu_call_support_title),
                painterResource(R.drawable.ic_round_call_24px),
                onCallSupport
            )
        }

    }
}
