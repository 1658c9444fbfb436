package com.welronor.marketplace.ui.screens.search

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.context
import com.welronor.marketplace.ui.screens.partnerbrands.PartnerBrandsTitle
import com.welronor.marketplace.ui.screens.partnerbrands.TrySearchingView

/**
 * These take LazyItemScope as receiver, so they serve as lazy list item content. size sets both
 * width and height, giving a square gap.
 */
val spacer32Lambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier =
            Modifier.size(32.dp),
    )
}

val partnerBrandsTitleLambda: @Composable LazyItemScope.() -> Unit = {
    PartnerBrandsTitle(
        context().getString(R.string.partner_brands),
        context().getString(R.string.featured),
        R.drawable.star,
    )
}

val spacer10Lambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier =
            Modifier.size(
                10.dp,
            ),
    )
}

val spacer15Lambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier =
            Modifier.size(
                15.dp,
            ),
    )
}

/**
 * Padding follows size, so the drawn line is inset: in a 360 dp wide list it is 360 − 26 − 22 =
 * 312 dp long and 1 dp high.
 */
val dividerLambda: @Composable LazyItemScope.() -> Unit = {
    Divider(
        modifier =
            Modifier
                .fillMaxWidth()
                .size(1.dp)
                .padding(start = 26.dp, end = 22.dp),
        color = colorResource(id = R.color.divider_grey),
    )
}
val trySearchingLambda: @Composable LazyItemScope.() -> Unit = {
    TrySearchingView()
}

val spacer96Lambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier =
            Modifier.size(96.dp),
    )
}
