/*
 * Builds the portrait offer detail as one constraint layout. invoke() composes each piece inside
 * the given ConstraintLayoutScope, links it to the image, subtitle, link buttons or parent, and
 * then turns the scope's container into a RawConstraintSet. The caller shares the layout state
 * objects with this code. The marker and composition source are written at the start of each
 * composition, and the two constraint set states plus the channel receive the resulting set
 * afterwards. Several pieces appear only under flags or non-blank strings, so several anchors are
 * chosen by the same tests that decide whether a piece is shown.
 */
package com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.accountsummary.addDpSpacer
import com.welronor.marketplace.ui.screens.favorites.FavoriteOfferIcon
import com.welronor.marketplace.ui.screens.offers.ShowOfferDynamicBannerTag
import com.welronor.marketplace.ui.screens.offers.getOfferTagText
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.BrandLogo
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.BrandName
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.OfferDisclaimer
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.OfferDisclosureText
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.OfferFirstLinkButton
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.OfferIconAndTitle
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.OfferImage
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.OfferSecondLinkButton
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.OfferSubtitle
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.OfferThirdLinkButton
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.SyfPartnerRow
import kotlinx.coroutines.channels.Channel

/**
 * Holds the layout state shared with the caller, along with the offer, flags, link texts and click
 * callbacks. Every field is a val, so state changes only through the MutableState objects that are
 * passed in.
 */
internal class HandleOfferConstraintLayoutContent(
    val composedMarker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<RawConstraintSet?>,
    val constraintSetState: MutableState<RawConstraintSet?>,
    val previousConstraintSetState: MutableState<RawConstraintSet?>,
    val isCompact: Boolean,
    val offer: Offer,
    val showFavoriteIcon: Boolean,
    val isFavorite: Boolean,
    val onFavoriteClick: (Offer) -> Unit,
    val firstLinkLabel: String,
    val firstLinkUrl: String,
    val onFirstLinkClick: () -> Unit,
    val disclaimerText: String?,
    val isDisclaimerExpanded: MutableState<Boolean>,
    val secondLinkLabel: String,
    val onSecondLinkClick: () -> Unit,
    val thirdLinkLabel: String,
    val thirdLinkUrl: String,
    val onThirdLinkClick: () -> Unit
) {

    /**
     * Must run inside composition. It reads isDisclaimerExpanded.value, so toggling that state
     * recomposes this content and rebuilds the constraint set.
     */
    @Composable
    operator fun invoke() {
        // Writes the marker on every composition of this content, before any layout is declared.
        composedMarker.value = Unit
        // Only an Unknown source is replaced, so a source already set to any other value is left
        // as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting before createRefs means each composition declares its references and
        // constraints from a reset scope rather than on top of the previous pass.
        scope.reset()
        with(scope) {
            // All thirteen references are created on every pass, including those whose piece is
            // skipped below, such as favoriteIcon in compact mode.
            val (
                brandName,
                offerImage,
                brandLogo,
                offerSubtitle,
                firstLinkButton,
                offerTitle,
                linkButtons,
                partnerRow,
                disclosureText,
                disclaimer,
                bottomSpacer,
                bannerTag,
                favoriteIcon
            ) = createRefs()
            // Brand name is shown only outside compact mode. In compact mode brandName is never
            // constrained, which is why the image links to parent.top instead.
            if (!isCompact) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(brandName) { start.linkTo(parent.start) }
                ) {
                    BrandName(offer, Modifier)
                }
            }

            // The offer's tag text becomes the image's content description, so the tag is
            // announced when the focusable image is reached.
            val offerTagName = getOfferTagText(offer = offer)

            val imageModifier = Modifier
                .constrainAs(offerImage) {
                    if (isCompact) {
                        top.linkTo(parent.top)
                    } else {
                        top.linkTo(brandName.bottom)
                    }
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .semantics { contentDescription = offerTagName }
                .focusable()
            OfferImage(
                offer = offer,
                modifier = imageModifier
            )

            // The favorite icon needs both the flag and non-compact mode. It sits 12dp in from the
            // image's top-end corner, and the lambda passes this offer to the caller's callback.
            if (showFavoriteIcon && !isCompact) {
                FavoriteOfferIcon(
                    isFavorite,
                    modifier = Modifier.constrainAs(favoriteIcon) {
                        top.linkTo(offerImage.top, margin = 12.dp)
                        end.linkTo(offerImage.end, margin = 12.dp)
                    },
                    onFavoriteClick = {
                        onFavoriteClick(offer)
                    }
                )
            }

            // The banner tag receives the image and bannerTag references and is skipped entirely
            // in compact mode.
            if (!isCompact) {
                ShowOfferDynamicBannerTag(
                    modifier = Modifier,
                    offer = offer,
                    isOfferDetail = true,
                    cardReference = offerImage,
                    tagReference = bannerTag
                )
            }

            BrandLogo(
                offer = offer,
                modifier = Modifier.constrainAs(brandLogo) {
                    // The logo overlaps the image: its bottom is 8dp above the image bottom, and
                    // it sits 24dp in from the parent start.
                    bottom.linkTo(offerImage.bottom, margin = 8.dp)
                    start.linkTo(parent.start, margin = 24.dp)
                }
            )

            // Premium offers get 16dp side padding on the title instead of 24dp, while the
            // subtitle below always uses 24dp.
            OfferIconAndTitle(
                offer = offer,
                modifier = Modifier
                    .constrainAs(offerTitle) {
                        top.linkTo(offerImage.bottom, margin = 16.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .padding(horizontal = if (offer.premiumOffer) 16.dp else 24.dp)
            )

            OfferSubtitle(
                offer = offer,
                modifier = Modifier
                    .constrainAs(offerSubtitle) {
                        top.linkTo(offerTitle.bottom, margin = 10.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .padding(horizontal = 24.dp)
            )
            // The first link needs both a non-blank label and a non-blank URL. Only the label and
            // click callback are passed on, not the URL.
            if (firstLinkLabel.isNotBlank() && firstLinkUrl.isNotBlank()) {
                OfferFirstLinkButton(
                    modifier = Modifier.constrainAs(
                        firstLinkButton
                    ) {
                        top.linkTo(offerSubtitle.bottom, margin = 16.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                    firstLinkLabel = firstLinkLabel,
                    onViewAllOffersClick = onFirstLinkClick
                )
            }
            // Uses the same test as the button above. The link column therefore anchors to
            // firstLinkButton only when it was composed, and otherwise sits 16dp below the
            // subtitle.
            val offerLinkButton = if (firstLinkLabel.isNotBlank() && firstLinkUrl.isNotBlank()) {
                firstLinkButton
            } else {
                offerSubtitle
            }
            Box(
                modifier = Modifier.constrainAs(linkButtons) {
                    top.linkTo(offerLinkButton.bottom, margin = 16.dp)
                    start.linkTo(parent.start, margin = 24.dp)
                    end.linkTo(parent.end, margin = 24.dp)
                }
            ) {
                // The second link is always shown. The third needs a non-blank label and URL and
                // is preceded by a 32dp spacer, so with no third link the column holds a single
                // button.
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    OfferSecondLinkButton(
                        Modifier.fillMaxWidth(),
                        secondLinkLabel,
                        onSecondLinkClick = onSecondLinkClick)
                    if (thirdLinkLabel.isNotBlank() && thirdLinkUrl.isNotBlank()) {
                        addDpSpacer(32, Modifier)
                        OfferThirdLinkButton(
                            Modifier.fillMaxWidth(),
                            thirdLinkLabel,
                            onThirdLinkClick = onThirdLinkClick
                        )
                    }
                }
            }
            // The partner row needs a non-blank network icon and description and a non-premium
            // offer. A null network yields null for both values, so the row is skipped. When
            // shown, it sits 10dp below the link buttons, spanning the subtitle's start and end.
            if (!offer.brand.network?.icon.isNullOrBlank() && !offer.brand.network?.description.isNullOrBlank() && !offer.premiumOffer) {
                SyfPartnerRow(
                    offer = offer,
                    modifier = Modifier.constrainAs(partnerRow) {
                        top.linkTo(linkButtons.bottom, margin = 10.dp)
                        start.linkTo(offerSubtitle.start)
                        end.linkTo(offerSubtitle.end)
                    }
                )
            }
            // Repeats the partner row test, so the disclosure anchors to partnerRow only when that
            // row was composed.
            val disclosureTopAnchor =
                if (!offer.brand.network?.icon.isNullOrBlank() && !offer.brand.network?.description.isNullOrBlank() && !offer.premiumOffer) {
                    partnerRow
                } else {
                    linkButtons
                }
            // When there is no disclaimer, the bottomSpacer, which is always composed, serves as
            // the bottom anchor instead.
            val disclosureBottomAnchor = if (disclaimerText != null) disclaimer else bottomSpacer

            OfferDisclosureText(
                offer = offer,
                modifier = Modifier
                    .constrainAs(disclosureText) {
                        // The disclosure is constrained between its top anchor (no gap) and a
                        // point 24dp above the bottom anchor. It starts at the subtitle's start
                        // and ends 24dp before the parent end, with 25dp padding added inside
                        // that.
                        top.linkTo(disclosureTopAnchor.bottom, 0.dp)
                        end.linkTo(parent.end, 24.dp)
                        bottom.linkTo(disclosureBottomAnchor.top, margin = 24.dp)
                        start.linkTo(offerSubtitle.start)
                    }
                    .padding(horizontal = 25.dp)
            )

            // Picks the disclaimer's top anchor in order: a non-blank disclosure first, then
            // isSynchronyPartner(offer), then the link buttons. For example, a blank disclosure on
            // an offer where isSynchronyPartner is true anchors to partnerRow.
            val validUntilTopAnchor = if (offer.disclosure.isNotBlank()) {
                disclosureText.b()
            } else if (isSynchronyPartner(offer)) {
                partnerRow.b()
            } else {
                linkButtons.b()
            }

            // Shows a down arrow while expanded and an up arrow while collapsed.
            val chevronDisclaimerButton =
                if (isDisclaimerExpanded.value) Icons.Filled.KeyboardArrowDown else Icons.Filled.KeyboardArrowUp
            // The disclaimer is composed only for non-null text. It is placed 16dp below the
            // chosen anchor with only its start linked horizontally, and its click flips the
            // shared expanded state.
            if (disclaimerText != null) {
                OfferDisclaimer(
                    disclaimerText = disclaimerText,
                    modifier = Modifier
                        .constrainAs(disclaimer) {
                            start.linkTo(parent.start)
                            top.linkTo(validUntilTopAnchor, 16.0.dp)
                        }
                        .padding(horizontal = 26.dp),
                    disclaimerButtonIcon = chevronDisclaimerButton,
                    onDisclaimerClick = {
                        isDisclaimerExpanded.value = !isDisclaimerExpanded.value
                    },
                    isDisclaimerExpanded = isDisclaimerExpanded.value,
                    // True when the disclaimer sits below the disclosure text
                    hasDisclosureText = offer.disclosure.isNotBlank()
                )
            }

            // An empty, full-width box pinned to the parent bottom. It is always composed, so
            // disclosureText always has a bottom anchor even without a disclaimer.
            Box(
                modifier = Modifier
                    .constrainAs(bottomSpacer) {
                        bottom.linkTo(parent.bottom, 0.dp)
                        start.linkTo(parent.start, 0.dp)
                        end.linkTo(parent.end, 0.dp)
                    }
            )
        }

        // Seeds both constraint set states on first composition, later sets go through the channel
        SideEffect {
            // Built from a clone of the scope's container object after all the constrainAs calls
            // above have run, so the set reflects this pass's constraints.
            val rawConstraintSet =
                RawConstraintSet(scope.containerObject.clone())
            when {
                // Once both states hold a set, new sets go only to the channel. trySend does not
                // suspend and its result is ignored, so a full or closed channel drops the set.
                constraintSetState.value != null && previousConstraintSetState.value != null -> {
                    channel.trySend(rawConstraintSet)
                }

                else -> {
                    constraintSetState.value = rawConstraintSet
                    // Both states end up holding the same object, so the next SideEffect takes the
                    // channel branch. If only one of them was non-null, both are reseeded here.
                    previousConstraintSetState.value = constraintSetState.value
                }
            }
        }
    }
}
