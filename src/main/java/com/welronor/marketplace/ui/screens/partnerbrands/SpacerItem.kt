/*
 * Lazy list item that holds only an empty vertical gap, whose height is set by the wide flag.
 */
package com.welronor.marketplace.ui.screens.partnerbrands

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class SpacerItem(private val wide: Boolean) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // wide set to true gives 127 dp and false gives 85 dp.
        Spacer(modifier = Modifier.height(if (wide) 127.dp else 85.dp))
    }
}
