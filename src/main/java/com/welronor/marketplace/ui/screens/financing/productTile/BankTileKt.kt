package com.welronor.marketplace.ui.screens.financing.productTile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.welronor.marketplace.ui.SkeletonLoader

/**
 * Stored as a ColumnScope content lambda so it can be passed straight to a slot expecting that
 * type.
 */
val bankTileLambda: @Composable ColumnScope.() -> Unit =
{
    BankTileSkeleton()
}

/**
 * Loading placeholder for a bank tile: a 129dp image block, then four text bars of 200dp, full
 * width and two of 130dp, with a trailing 16dp gap.
 */
@Composable
fun ColumnScope.BankTileSkeleton() {
    SkeletonLoader(
        modifier = Modifier
            .height(129.dp)
            .fillMaxSize()
    )
    // An empty Spacer's height comes from its top padding alone, giving a 24dp gap.
    Spacer(
        modifier = Modifier
            .padding(top = 24.dp)
    )
    // The padding sits inside the fixed 200dp width, so the bar content starts 16dp in and spans
    // 184dp.
    SkeletonLoader(
        modifier = Modifier
            .width(200.dp)
            .height(22.dp)
            .padding(start = 16.dp, top = 0.dp)
            .clip(RoundedCornerShape(4.dp))
    )
    Spacer(
        modifier = Modifier
            .padding(top = 16.dp)
    )
    SkeletonLoader(
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp)
            .padding(start = 16.dp, top = 0.dp, end = 16.dp)
            .clip(RoundedCornerShape(4.dp))
    )
    Spacer(
        modifier = Modifier
            .padding(top = 16.dp)
    )
    SkeletonLoader(
        modifier = Modifier
            .width(130.dp)
            .height(12.dp)
            .padding(start = 16.dp, top = 0.dp)
            .clip(RoundedCornerShape(4.dp))
    )
    Spacer(
        modifier = Modifier
            .padding(top = 16.dp)
    )
    SkeletonLoader(
        modifier = Modifier
            .width(130.dp)
            .height(12.dp)
            .padding(start = 16.dp, top = 0.dp)
            .clip(RoundedCornerShape(4.dp))
    )
    Spacer(
        modifier = Modifier
            .padding(top = 16.dp)
    )
}
