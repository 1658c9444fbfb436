package com.welronor.marketplace.ui.screens.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class FeaturedDealsRowItemContent(
    private val numbers: List<Number>,
    private val items: List<Any>
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // The row item is read, but the card only needs its position.
        numbers[index].toInt()
        // isLast compares against items, not numbers.
        FeaturedDealsCardLoader(isFirst = index == 0, isLast = index == items.lastIndex)
    }
}
