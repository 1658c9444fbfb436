/*
 * Lays out an offer's detail content inside a ConstraintLayout scope, with each child pinned by
 * constraints to the parent or to the child above it. Icon and title sit at the top, the subtitle
 * 32dp below them, and the second link 68dp below the subtitle, while the first and third links
 * appear only when their label and subtext are both non-blank. Each invocation first writes
 * unitState and may mark refState as Content, then declares the children. After composition, a
 * SideEffect wraps the cloned result of c() in a RawConstraintSet and routes it to the two
 * nullable states or to the channel.
 */
package com.welronor.marketplace.ui.screens.offers.detailModalContent.landscape

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.OfferFirstLinkButton
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.OfferIconAndTitle
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.OfferSecondLinkButton
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.OfferSubtitle
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.OfferThirdLinkButton
import kotlinx.coroutines.channels.Channel

class HandleOfferConstraintLayoutContent (
    private val unitState: MutableState<Unit>,
    private val refState: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val setState: MutableState<RawConstraintSet?>,
    private val setState2: MutableState<RawConstraintSet?>,
    private val offer: Offer,
    private val firstLinkLabel: String,
    private val firstLinkSubtext: String,
    private val firstOnClick: () -> Unit,
    private val secondLinkLabel: String,
    private val secondOnClick: () -> Unit,
    private val thirdLinkLabel: String,
    private val thirdLinkSubtext: String,
    private val thirdOnClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        unitState.value = Unit
        // The source only moves from Unknown to Content; any other value already recorded is left
        // untouched.
        if (refState.value == CompositionSource.Unknown) {
            refState.value = CompositionSource.Content
        }

        with(scope) {
            e()
            // All five references are created on every pass, even when the first or third button
            // is skipped and its reference is never constrained.
            val (iconAndTitle, subtitle, firstLink, secondLink, thirdLink) = createRefs()

            OfferIconAndTitle(
                offer = offer,
                modifier = Modifier.constrainAs(iconAndTitle) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            )

            OfferSubtitle(
                offer = offer,
                modifier = Modifier.constrainAs(subtitle) {
                    top.linkTo(iconAndTitle.bottom, margin = 32.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            )

            // A blank subtext hides the button even with a valid label, although only the label is
            // passed to the button.
            if (firstLinkLabel.isNotBlank() && firstLinkSubtext.isNotBlank()) {
                OfferFirstLinkButton(
                    modifier = Modifier.constrainAs(firstLink) {
                        // The margins are negative, so the button is shifted 10dp up into the
                        // subtitle's bottom edge and 12dp out past its start edge.
                        top.linkTo(subtitle.bottom, margin = (-10).dp)
                        start.linkTo(subtitle.start, margin = (-12).dp)
                    },
                    label = firstLinkLabel,
                    onClick = firstOnClick
                )
            }

            OfferSecondLinkButton(
                modifier = Modifier.constrainAs(secondLink) {
                    // This anchors to the subtitle rather than the first link, so the second
                    // link's position is the same whether or not the first link is shown.
                    top.linkTo(subtitle.bottom, margin = 68.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                label = secondLinkLabel,
                useAlternativeColors = true,
                onClick = secondOnClick
            )

            if (thirdLinkLabel.isNotBlank() && thirdLinkSubtext.isNotBlank()) {
                OfferThirdLinkButton(
                    modifier = Modifier.constrainAs(thirdLink) {
                        // This is chained to the second link, so it moves down with it.
                        top.linkTo(secondLink.bottom, margin = 32.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                    label = thirdLinkLabel,
                    useAlternativeColors = true,
                    onClick = thirdOnClick
                )
            }

            // Stores the first constraint set, later ones are sent through the channel
            SideEffect {
                val constraintSet = RawConstraintSet(c().clone())
                // If either state is still null, both are overwritten with this one instance, so a
                // half-filled pair is reset. Only when both are non-null does a set go to the
                // channel.
                if (setState.value == null || setState2.value == null) {
                    setState.value = constraintSet
                    setState2.value = setState.value
                } else {
                    channel.m(constraintSet)
                }
            }
        }
    }
}
