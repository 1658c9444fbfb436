package com.welronor.marketplace.ui.screens.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.PreviewAwareGlideImage
import com.welronor.marketplace.ui.R
import kotlinx.coroutines.channels.Channel

/**
 * Lays out the card and brand logo in the given ConstraintLayoutScope, then publishes this
 * composition's constraints as a RawConstraintSet.
 */
@Composable
fun FeaturedDealsCardConstraintContent(
    contentReady: MutableState<Unit?>,
    compositionSource: Ref<CompositionSource>,
    layoutScope: ConstraintLayoutScope,
    dealChannel: Channel<RawConstraintSet>,
    dealState: MutableState<RawConstraintSet?>,
    layoutState: MutableState<RawConstraintSet?>,
    modifier: Modifier,
    onClick: () -> Unit,
    offer: Offer,
) {
    // Set on every composition, so anything reading contentReady sees that content has composed.
    contentReady.value = Unit
    // The source is set only while it is still Unknown, so a source chosen earlier is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clears earlier refs so createRefs hands out the title and logo references in the same order
    // on each composition.
    layoutScope.reset()
    val constrainedLayoutReferences = layoutScope.createRefs()
    val titleRef = constrainedLayoutReferences.component1()
    val logoRef = constrainedLayoutReferences.component2()
    val cardModifier = modifier
        .width(211.dp)
        .fillMaxHeight()
        .clickable { onClick() }
        .focusable()
        .let { with(layoutScope) { it.constrainAs(titleRef, FeaturedDealsNoopReceiver) } }
        .testTag("${offer.title}_card")
    Card(
        modifier = cardModifier,
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(4.dp),
    ) {
        FeaturedDealsCardContent(offer, onClick)
    }
    // Remembered, so the flag survives recomposition. The logo is composed only while it is true,
    // and the same state is passed to FeaturedDealsImageLoaded.
    val canLoadImageState = remember { mutableStateOf(true) }
    val canLoadImage by canLoadImageState
    if (canLoadImage) {
        val logo = offer.brand.logo
        val placeholder = painterResource(R.drawable.brand_logo_placeholder)
        PreviewAwareGlideImage(
            modifier = Modifier
                .padding(top = 72.dp)
                .width(45.dp)
                .height(45.dp)
                .shadow(
                    elevation = 5.dp,
                    shape = CircleShape,
                    clip = true,
                )
                .clip(CircleShape)
                .let { logoModifier ->
                    val reference = logoRef
                    // Keyed on titleRef, so a new binding is built only when the title reference
                    // changes.
                    val sideToSideReceiver = remember(titleRef) {
                        FeaturedDealsReferenceBinding(titleRef)
                    }
                    with(layoutScope) { logoModifier.constrainAs(reference, sideToSideReceiver) }
                }
                .testTag("${offer.brand.name}_logo_icon"),
            url = logo,
            placeholder = placeholder,
            null,
            imageLoaded = remember { FeaturedDealsImageLoaded(canLoadImageState) },
        )
    }
    // The first constraint set seeds both states; later ones are sent through the channel.
    val commitLayoutChanges =
        remember(layoutScope, dealChannel) {
            {
                // The container is cloned before wrapping, so the published set comes from the
                // constraints built in this composition.
                val rawConstraintSet = RawConstraintSet(layoutScope.containerObject.clone())
                if (dealState.value == null || layoutState.value == null) {
                    dealState.value = rawConstraintSet
                    layoutState.value = dealState.value
                } else {
                    // trySend does not suspend. If the channel cannot take the set, the result is
                    // a failure and this set is not delivered.
                    dealChannel.trySend(rawConstraintSet)
                }
            }
        }
    // Runs after each composition that applies, so the commit sees all constrainAs calls made
    // above.
    SideEffect(commitLayoutChanges)
}
