/*
 * Supplies two composable content lambdas: one that draws nothing, and one that draws the step up
 * icon with a localized content description for accessibility.
 */
package com.welronor.mysynchrony.stepup

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.welronor.mysynchrony.R

// Shows nothing.
internal val emptyContentLambda:  @Composable() () -> Unit ={
}

internal val iconContentLambda:  @Composable() () -> Unit ={
    Icon(
        painter = painterResource(id = R.drawable.synf_icon),
        contentDescription = stringResource(id = R.string.stepup_icon_desc)
    )
}
