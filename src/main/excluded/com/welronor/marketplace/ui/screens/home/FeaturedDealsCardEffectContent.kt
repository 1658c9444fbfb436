/*
 * Composes a featured-deal card and a round brand logo into a ConstraintLayoutScope that the
 * caller supplies, instead of opening a layout of its own. Each pass flags contentReady, resets
 * the scope and creates the card and logo references, then attaches constraints through receiver
 * objects. The helpers hash is taken before any constraint is declared and compared once they are
 * all declared. When it differs, onEffect runs as a SideEffect after the composition is applied.
 */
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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.PreviewAwareGlideImage
import com.welronor.marketplace.ui.R

@Composable
fun FeaturedDealsCardEffectContent(
    contentReady: MutableState<Unit?>,
    layoutScope: ConstraintLayoutScope,
    onEffect: () -> Unit,
    modifier: Modifier,
    onClick: () -> Unit,
    offer: Offer,
) {
    // Stores Unit in the caller's state to mark that this content has composed.
    contentReady.value = Unit
    // Snapshot taken before any constraint below is declared, so the final comparison sees only
    // changes made by this pass.
    val revisionBeforeDescriptors = layoutScope.helpersHashCode
    // Clears what earlier compositions left in the scope, so the references below are created
    // again on every pass.
    layoutScope.reset()
    // Two references: the first anchors the card and the second the logo.
    val constrainedLayoutReferences = layoutScope.createRefs()
    val titleRef = constrainedLayoutReferences.component1()
    val logoRef = constrainedLayoutReferences.component2()
    // The card gets titleRef with FeaturedDealsNoopReceiver as its constraint receiver, so the
    // logo has a reference to align with.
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
    // Remembered without a key, so the flag keeps its value across recompositions, even when a
    // different offer is passed in.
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
                    // Keyed on titleRef, so the binding is rebuilt only when the card's reference
                    // object changes.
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
    // Helpers changed during this composition, so the caller is notified after it applies.
    if (layoutScope.helpersHashCode != revisionBeforeDescriptors) {
        SideEffect(onEffect)
    }
}
