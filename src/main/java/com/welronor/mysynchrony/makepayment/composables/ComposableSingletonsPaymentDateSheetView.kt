/*
 * Keeps two fixed composable lambdas in an internal singleton: a white back-chevron icon described
 * by the cancel string, and an information banner built from one string, one icon and two colour
 * resources.
 */
package com.welronor.mysynchrony.makepayment.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.NotificationBanner

// Shared composable lambdas used by the payment date sheet.
internal object ComposableSingletonsPaymentDateSheetView {
    /**
     * The explicit syf_white tint overrides the surrounding content colour, unlike the untinted
     * chevron in the amount sheet.
     */
    val `lambda-1`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_chevron_left_black),
            contentDescription = stringResource(R.string.cancel_button),
            tint = colorResource(R.color.syf_white)
        )
    }

    /**
     * With an AnimatedVisibilityScope receiver, this lambda only runs as AnimatedVisibility
     * content, so the caller's visibility state decides when the banner animates in or out.
     */
    val `lambda-2`: @Composable AnimatedVisibilityScope.() -> Unit = {
        NotificationBanner(
            text = stringResource(R.string.payment_date_banner_text),
            icon = painterResource(R.drawable.ic_banner_info),
            textColor = colorResource(R.color.banner_content),
            backgroundColor = colorResource(R.color.banner_background)
        )
    }
}
