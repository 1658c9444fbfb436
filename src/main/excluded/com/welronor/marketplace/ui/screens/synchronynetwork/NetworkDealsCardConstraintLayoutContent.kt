/*
 * Draws one network deal card inside a constraint layout: a 211 dp wide white card holding the
 * offer content, a banner tag anchored to that card, and a round brand logo constrained below it.
 * The body first writes the remeasure request and the composition source, then declares the
 * constrained children. After each composition, a side effect runs
 * NetworkDealsCardConstraintSetLambda, which turns the scope into a constraint set and publishes
 * it to the two states or the channel. The logo shares a Boolean state with a Glide listener, so a
 * failed image load removes the logo on the next recomposition.
 */
package com.welronor.marketplace.ui.screens.synchronynetwork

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.PreviewAwareGlideImage
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.screens.offers.ShowOfferDynamicBannerTag
import kotlinx.coroutines.channels.Channel

@Composable
fun NetworkDealsCardConstraintLayoutContent(
    remeasureRequester: MutableState<Unit?>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    state: MutableState<RawConstraintSet?>,
    state1: MutableState<RawConstraintSet?>,
    modifier: Modifier,
    onClick: () -> Unit,
    offer: Offer
) {
    remeasureRequester.value = Unit
    // Only an Unknown source is replaced, so a value already set elsewhere is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    scope.e()
    with(scope) {
        val references = createRefs()
        val cardReference = references.a()
        val logoReference = references.f()
        val tagReference = references.g()

        // The card keeps a fixed 211 dp width and takes the full available height; click handling
        // is attached before focusable.
        val dealsMod = modifier
            .width(211.dp)
            .fillMaxHeight()
            .clickable { onClick() }
            .focusable()

        // The empty block registers the card under cardReference without constraining it, and the
        // logo and tag are positioned against it. For an offer titled Gas, the tag is "Gas_card".
        val cardModifier: Modifier = dealsMod
            .constrainAs(cardReference) { }
            .testTag("${offer.title}_card")

        val shapePill = RoundedCornerShape(size = 6.dp)

        Card(
            modifier = cardModifier,
            shape = shapePill,
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
        ) {
            // The inner content receives the same onClick as the card modifier.
            NetworkDealsCardContent(offer = offer, onClick = onClick)
        }

        // Built from the incoming modifier rather than dealsMod, so the tag does not inherit the
        // card's size or click. clearAndSetSemantics removes the tag's own semantics from the
        // accessibility tree.
        ShowOfferDynamicBannerTag(
            modifier
                .testTag(stringResource(R.string.synchrony_network))
                .clearAndSetSemantics { },
            offer,
            isNetworkCard = true,
            parentReference = cardReference,
            tagReference = tagReference,
        )

        // Starts true and is set to false only by the Glide listener when the logo fails to load,
        // which drops the logo from the next composition.
        val logoState = remember {
            mutableStateOf(value = true)
        }
        if (logoState.value) {
            val logo = offer.brand.logo
            val placeholder = painterResource(R.drawable.brand_logo_placeholder)
            // The 72 dp top padding adds to the 48 dp margin in the constraint, and the shadow is
            // clipped to the same circle as the image.
            val modifier1: Modifier = Modifier
                .padding(top = 72.dp)
                .width(45.dp)
                .height(45.dp)
                .shadow(
                    elevation = 5.dp,
                    shape = CircleShape,
                    clip = true
                )
                .clip(CircleShape)

            // Keyed on cardReference, so the constraint object is recreated only when that
            // reference changes. The constraint links the logo to the card, not to logoReference.
            val result: Modifier = modifier1
                .constrainAs(
                    logoReference,
                    remember(cardReference) { NetworkDealsCardLogoConstraint(logoReference = cardReference) }
                )
                .testTag(
                    tag = "${offer.brand.name}_logo_icon"
                )

            // No failure image is given; after a failed load the whole logo is hidden instead.
            PreviewAwareGlideImage(
                modifier = result,
                url = logo,
                loadingPlaceholder = placeholder,
                loadFailure = null,
                requestLambda = remember {
                    // Remembered without keys, so it stays bound to the first logoState; that is
                    // the only instance, because logoState is itself remembered.
                    NetworkDealsCardLogoRequestLambda(
                        state = logoState
                    )
                },
            )
        }
    }

    // Keyed only on scope and channel, so a change to state or state1 alone reuses the earlier
    // lambda.
    val channelLambda = remember(scope, channel) {
        NetworkDealsCardConstraintSetLambda(
            scope = scope,
            state = state,
            state1 = state1,
            channel = channel
        )
    }
    // SideEffect runs after every successful composition, so a constraint set is published each
    // time this content recomposes.
    SideEffect(channelLambda)
}
