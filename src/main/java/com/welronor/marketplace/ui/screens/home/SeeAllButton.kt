/*
 * Renders a text-only button whose label is the view_all string, in bold 14sp type in the app's
 * font family and black. The caller supplies the click handler and can disable the button.
 */
package com.welronor.marketplace.ui.screens.home

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.syfSansFamily

/**
 * onClick is the last parameter and has no default, so it can be passed as a trailing lambda.
 */
@Composable
fun SeeAllButton(modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        // An explicit color overrides the content color that TextButton provides, so the label
        // stays black even when enabled is false.
        Text(
            text = stringResource(R.string.view_all),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = syfSansFamily,
            color = colorResource(R.color.black)
        )
    }
}
