/*
 * Holds shared composable lambdas for the brand selector, brands list and search bar as fields of
 * nested singleton objects, so every caller reuses one instance. Each @JvmField var can be
 * reassigned, and the matching read-only properties return whatever the field holds when read.
 */
package com.welronor.onering.brands.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

internal object ComposableSingletons {
    internal object BrandSelectorScreenKt {
        /**
         * The RowScope receiver means this lambda can only run inside a row-like slot, such as a
         * button's content, where it draws a fixed label.
         */
        @JvmField
        var cancelButtonLambda: @Composable RowScope.() -> Unit = {
            Text(
                text = "Cancel",
            )
        }
    }

    internal object BrandsListComposableKt {
        @JvmField
        var errors: @Composable () -> Unit = {
            NetworkErrorView(
                fontFamily = FontFamily.Default,
            )
        }

        /**
         * The getter reads errors on each access, so reassigning errors changes what later callers
         * receive.
         */
        internal val errorsLambda: @Composable () -> Unit
            get() = errors
    }

    internal object SearchBarComposableKt {
        /**
         * Unspecified tint keeps the vector's own colors, and the null description leaves the icon
         * out of accessibility announcements.
         */
        @JvmField
        var searchIcon: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Filled.Search,
                contentDescription = null,
                modifier = Modifier.size(
                    size = 35.dp,
                ),
                tint = Color.Unspecified,
            )
        }

        /**
         * The clear button reads this property when it is composed, so a reassigned searchIcon
         * also changes that button's content.
         */
        val searchIconLambda: @Composable () -> Unit
            get() = searchIcon

        // Disabled button that only shows the search icon
        @JvmField
        var clearButton: @Composable () -> Unit = {
            IconButton(
                onClick = {},
                enabled = false,
                content = searchIconLambda,
            )
        }

        val clearButtonLambda: @Composable () -> Unit
            get() = clearButton

        /**
         * Unlike searchIcon, this icon has a content description, so screen readers announce it.
         */
        @JvmField
        var clearIcon: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = "Clear search text",
                tint = Color.Unspecified,
            )
        }

        val clearIconLambda: @Composable () -> Unit
            get() = clearIcon
    }
}
