/*
 * Keeps three composable lambdas as fixed singleton fields, so the same instances are reused
 * wherever they are referenced. The two RowScope lambdas draw white, bold, 14sp labels in
 * syfSansFamily from string resources and fit a RowScope content slot such as a button's content.
 * The third lambda shows TryAgainButton.
 */
package com.welronor.marketplace.ui.screens.error

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.syfSansFamily

object `ComposableSingletons$ApiFailureScreenKt` {
    internal val `lambda$-309595343`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.got_it),
            color = colorResource(R.color.white),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = syfSansFamily,
            style = LocalTextStyle.current.copy(lineHeight = 21.sp)
        )
    }
    /**
     * This label matches the got_it label except for its text and a 16sp line height instead of
     * 21sp.
     */
    internal val `lambda$759586683`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.try_again),
            color = colorResource(R.color.white),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = syfSansFamily,
            style = LocalTextStyle.current.copy(lineHeight = 16.sp)
        )
    }
    /**
     * onClick is an empty lambda, so clicking this instance has no effect.
     */
    internal val `lambda$-1112999553`: @Composable () -> Unit = {
        TryAgainButton(onClick = {})
    }
}
