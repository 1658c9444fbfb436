package com.welronor.marketplace.ui.screens.home

import androidx.compose.runtime.Composable
import com.welronor.marketplace.ui.models.OWCSResponse
import com.welronor.marketplace.ui.screens.storelocator.StoreLocatorComponent

/**
 * The store locator section of a screen, titled with the response's "shop local" heading.
 */
@Composable
fun HandleStoreLocator(owcsResponse: OWCSResponse, isFinancingScreen: Boolean) {
    StoreLocatorComponent(
        title = owcsResponse.mainHeader.shopLocalTitle.orEmpty(),
        locator = owcsResponse.storeLocator,
        isFinancingScreen = isFinancingScreen,
    )
}
