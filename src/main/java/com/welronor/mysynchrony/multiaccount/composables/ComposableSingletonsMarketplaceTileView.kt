/*
 * Holds a single composable lambda, created once with the object, that draws the ic_etp drawable
 * as an icon.
 */
package com.welronor.mysynchrony.multiaccount.composables

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.welronor.mysynchrony.R

object ComposableSingletonsMarketplaceTileView {
    /**
     * Both resources are looked up during composition, so the content description follows the
     * current configuration's strings.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_etp),
            contentDescription = stringResource(R.string.cd_etp_icon),
        )
    }
}
