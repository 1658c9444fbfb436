/*
 * Holds a shared RowScope composable that draws the "view partner brands" label as white, bold 14
 * sp text. Because it is typed as a RowScope extension, it can be passed straight in as the
 * content of a row-based container.
 */
package com.welronor.marketplace.ui.screens.favorites

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.syfSansFamily

/**
 * The test tag reuses the label's own string resource, so UI tests find the label by its localized
 * text. That tag therefore changes with the device language.
 */
internal val viewPartnerBrandsLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.view_partner_brands),
        modifier = Modifier
            .padding(16.dp)
            .testTag(
                stringResource(id = R.string.view_partner_brands)
            ),
        style = TextStyle(
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = syfSansFamily,
            lineHeight = 26.sp
        )
    )
}
