/*
 * Renders the paperless settings entry as a CompoundActionButton, resolving the string and color
 * resource IDs from PaperlessSettingsButtonState and adding a fixed right-chevron end icon.
 */
package com.welronor.mysynchrony.activity

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.CompoundActionButton

@Composable
fun ManageStatementsButton(
    state: PaperlessSettingsButtonState,
    onClick: () -> Unit
) {
    val title = stringResource(state.titleRes)
    val buttonText = stringResource(state.buttonTextRes)
    CompoundActionButton(
        icon = state.iconRes,
        endIcon = R.drawable.ic_right_chevron,
        title = title,
        titleColor = colorResource(id = state.textColorRes),
        message = buttonText,
        backgroundColor = colorResource(id = state.backgroundColorRes),
        onClick = onClick
    )
}
