/*
 * Shows a partner offer in a Material 3 modal bottom sheet whose visibility is driven by the
 * SheetState the caller passes in. PartnerAdsModal can open the sheet once when it enters
 * composition, hides it and calls onClose when the lifecycle reaches ON_STOP, and composes the
 * sheet only while that state reports it visible. Inside, a drawn drag handle sits above a
 * ConstraintLayout row of close icon, fixed gap and brand name, followed by DetailModalContent for
 * the offer body. The close icon, dismiss requests and the stop event all call onClose.
 */
package com.welronor.marketplace.ui.accountsummary

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.marketplace.OfferDisclaimer
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.isLandscape
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables.BrandName
import com.welronor.marketplace.ui.screens.offers.detailModalContent.DetailModalContent
import com.welronor.marketplace.ui.ui.NavigationEvent
import kotlinx.coroutines.launch

/**
 * The caller keeps sheetState, so it can hide or show the sheet from outside; only the generic
 * text of disclaimer is used, as the content subtitle.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PartnerAdsModal(
    sheetState: SheetState,
    showOnLaunch: Boolean,
    onClose: () -> Unit,
    offer: Offer,
    disclaimer: OfferDisclaimer?,
    onNavigate: (NavigationEvent) -> Unit = {},
) {
    // SheetState.hide() is a suspend function and the lifecycle callback is not a coroutine, so
    // this scope is used to launch it.
    val scope = rememberCoroutineScope()

    if(showOnLaunch) {
        // The constant key means the effect starts once each time this branch enters composition,
        // not on every recomposition; if showOnLaunch turns false, the effect leaves composition
        // and is cancelled.
        LaunchedEffect(null){
            sheetState.show()
        }
    }

    // Hide the sheet and notify the caller when the screen is stopped
    LifecycleEventEffect(Lifecycle.Event.ON_STOP) {
        // Checking visibility keeps onClose from firing on every stop while the sheet is already
        // closed.
        if(sheetState.isVisible) {
            // The hide animation is launched without waiting, so onClose runs right away, before
            // the sheet has finished hiding.
            scope.launch {
                sheetState.hide()
            }

            onClose()
        }
    }

    // Once the state reports not visible, the whole sheet and its content leave composition.
    if (sheetState.isVisible) {
        // A transparent container and a null dragHandle leave the background and handle to the
        // content; Dp.Unspecified lifts the default width cap, so landscape width comes only from
        // the 50dp side padding.
        ModalBottomSheet(
            onDismissRequest = { onClose() },
            modifier = Modifier
                .padding(
                    horizontal = if (isLandscape()) 50.dp else 0.dp
                )
                .padding(top = 40.dp),
            sheetState = sheetState,
            sheetMaxWidth = Dp.Unspecified,
            containerColor = Color.Transparent,
            dragHandle = null,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .align(Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(10.dp))

                // Drag handle drawn by the modal itself
                Box(
                    modifier = Modifier
                        .width(40.dp)
                        .height(4.dp)
                        .align(Alignment.CenterHorizontally)
                        .background(
                            color = colorResource(R.color.search_gray),
                            shape = RoundedCornerShape(16.dp)
                        )
                )

                Spacer(modifier = Modifier.height(22.dp))

                ConstraintLayout(
                    modifier = Modifier.fillMaxWidth().padding(start = 22.dp)
                ) {
                    // The refs chain left to right: the icon starts at the parent edge, the 22dp
                    // spacer starts at the icon's end, and the brand starts at the spacer's end.
                    val (close, spacer, brand) = createRefs()

                    Icon(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = "Close Modal",
                        modifier = Modifier
                            .size(20.dp)
                            .clickable { onClose() }
                            .constrainAs(close) {
                                start.linkTo(parent.start)
                                top.linkTo(parent.top)
                                // Linking both top and bottom to the parent centres the icon
                                // vertically within the row.
                                bottom.linkTo(parent.bottom)
                            },
                        tint = colorResource(R.color.charcoal_core_gray)
                    )

                    Spacer(
                        modifier = Modifier
                            .width(22.dp)
                                .constrainAs(spacer){
                                    start.linkTo(close.end)
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                })

                    BrandName(
                        offer,
                        Modifier.constrainAs(brand){
                            start.linkTo(spacer.end)
                            // The 5dp top margin shifts the brand name down relative to the
                            // centred icon.
                            top.linkTo(parent.top, 5.dp)
                            bottom.linkTo(parent.bottom)
                        }
                    )
                }


                Spacer(modifier = Modifier.height(10.dp))

                // The close callback is passed through, so closing from the detail content goes
                // through the same onClose as the icon.
                DetailModalContent(
                    offer,
                    subtitle = disclaimer?.generic,
                    closeModal = onClose,
                    skipTracking = true,
                    scrollState = rememberScrollState(),
                    navigateTo = onNavigate
                )
            }
        }
    }
}
/**
 * Previews the sheet already opened, with the dummy offer and no disclaimer, so the subtitle is
 * null.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Preview
fun PartnerAdsModalPreview() {
    val sheetState = rememberModalBottomSheetState()
    PartnerAdsModal(
        sheetState = sheetState,
        showOnLaunch = true,
        onClose = {},
        offer = Offer.dummyOffer,
        disclaimer = null
    )
}
