package com.welronor.marketplace.ui.screens.partnerbrands

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.context

/**
 * Each value is an item body for a lazy list, so string and color resources resolve at composition
 * time, not when these values are created.
 */
val spacer10Item: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(10.dp)) }
val featuredTitleItem: @Composable LazyItemScope.() -> Unit = { PartnerBrandsTitle(context().getString(R.string.featured_title), context().getString(R.string.featured_subtitle), R.drawable.ic_unfavourite) }
/**
 * The 1dp divider is inset 26dp at the start and 22dp at the end.
 */
val dividerItem: @Composable LazyItemScope.() -> Unit = { Divider(Modifier.fillMaxWidth().height(1.dp).padding(start = 26.dp, end = 22.dp), color = colorResource(R.color.divider_grey)) }
val spacer20Item: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(20.dp)) }
val trySearchingItem: @Composable LazyItemScope.() -> Unit = { TrySearchingView() }
val spacer15Item: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(15.dp)) }
val spacer10AltItem: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(10.dp)) }
