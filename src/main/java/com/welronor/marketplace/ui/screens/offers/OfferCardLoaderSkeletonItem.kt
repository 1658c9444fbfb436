/*
 * Composes one placeholder row of a loading list. It takes the inner list at the given index and
 * passes it to CardRowSkeletonLoaders, with a spacer of height 16 above and a 16 dp spacer below.
 */
package com.welronor.marketplace.ui.screens.offers

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welronor.marketplace.ui.accountsummary.addDpSpacer

class OfferCardLoaderSkeletonItem(
  private val items: List<List<Int>>
) {
    @Composable
    public operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must fall within items, or get throws.
        val skeletonRow = items.get(index = index)
        addDpSpacer(height = 16.0f, modifier = Modifier)
        CardRowSkeletonLoaders(pair = skeletonRow)
        Spacer(modifier = Modifier.height(height = 16.dp))
    }
}
