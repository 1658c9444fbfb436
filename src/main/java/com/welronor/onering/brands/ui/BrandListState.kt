/*
 * Models the brand list screen as loading, a network error carrying the composable to render, or
 * success holding the loaded brand items.
 */
package com.welronor.onering.brands.ui

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.runtime.Composable
import com.welronor.onering.brands.ui.models.BrandListItem

sealed interface BrandListState {
    object Loading : BrandListState
    class NetworkError(val networkErrorView: @Composable () -> Unit = { NetworkErrorView(fontFamily = FontFamily.Default) }) :
        BrandListState

    data class Success(
        val brandsList: List<BrandListItem>
    ) : BrandListState
}
