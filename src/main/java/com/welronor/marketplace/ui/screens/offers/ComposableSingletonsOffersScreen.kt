package com.welronor.marketplace.ui.screens.offers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.welronor.marketplace.ui.SkeletonLoaderCard

// List item content shown while offers are loading
internal object ComposableSingletonsOffersScreenKt {
    /**
     * The item index is ignored, so every placeholder row looks the same.
     */
    val skeletonLoaderItem: @Composable LazyItemScope.(Int) -> Unit = { _ ->
        SkeletonLoaderCard()
    }
}
