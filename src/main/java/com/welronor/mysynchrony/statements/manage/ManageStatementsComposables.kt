/*
 * Small Compose building blocks for the manage statements screens: a bottom sheet drag handle
 * under two entry points, a fixed gap for lazy lists and a tinted brand icon with an accessibility
 * label.
 */
package com.welronor.mysynchrony.statements.manage

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.R
import androidx.compose.material3.BottomSheetDefaults.DragHandle

@Composable
internal fun SheetComposable() {
    DragHandle()
}

@Composable
internal fun SheetPreviewComposable() {
    DragHandle()
}

/**
 * Declared on LazyItemScope, so it can only be called inside a lazy list item block, where it adds
 * a 16 dp vertical gap.
 */
@Composable
internal fun LazyItemScope.SpacerItemComposable() {
    Spacer(modifier = Modifier.height(16.dp))
}

@Composable
internal fun IconComposable() {
    Icon(
        painter = painterResource(R.drawable.synchrony_f),
        contentDescription = stringResource(id = R.string.contentDescription_icon_sync),
        modifier = Modifier.size(36.dp),
        tint = colorResource(R.color.synchrony_orange)
    )
}
