/*
 * Display state for a product tile: Loading until images are ready, then Processed carrying
 * optional, mutable background and overlay bitmaps.
 */
package com.welronor.marketplace.ui.screens.financing.productTile

import androidx.compose.ui.graphics.ImageBitmap

sealed class TileState {
    object Loading : TileState()
    data class Processed(
        var backgroundImage: ImageBitmap? = null,
        var overlayImage: ImageBitmap? = null
    ) : TileState()
}
