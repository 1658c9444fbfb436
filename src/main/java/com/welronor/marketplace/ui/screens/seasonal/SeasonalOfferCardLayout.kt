package com.welronor.marketplace.ui.screens.seasonal

import android.graphics.drawable.Drawable

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.bumptech.glide.RequestBuilder
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.PreviewAwareGlideImage
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.accessibilityButtonModifier

import kotlinx.coroutines.channels.Channel

/**
 * Content of a ConstraintLayout card. It holds the offer card, a limited-offers label and an
 * optional brand logo, all placed by constraints on the shared scope.
 */
class SeasonalOfferCardLayout(
    private val loaded: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val cachedSet: MutableState<RawConstraintSet?>,
    private val lastSet: MutableState<RawConstraintSet?>,
    private val onOfferClick: (Offer) -> Unit,
    private val offer: Offer,
    private val onOfferDetails: (Offer) -> Unit,
    private val label: String,
    private val modifier: Modifier,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // When the low bits of changed equal 2 and the composer is skipping, the whole group is
        // skipped and the earlier output is kept.
        if (((changed and 3) != 2 || !composer.skipping)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -74958949,
                    changed,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)",
                )
            }
            loaded.value = Unit
            // Only the first pass moves the source off Unknown. Any later value is left as it is.
            if (compositionSource.value === CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // The scope is reset before refs are created so refs and constraints from the previous
            // pass do not carry over.
            scope.reset()
            composer.startReplaceGroup(-1467370465)
            val refs = scope.createRefs()
            val cardRef = refs.component1()
            val logoRef = refs.component2()
            val innerStartRef = refs.component3()
            val cardModifier = SizeKt.y(Modifier, Dp(211f))
            // Remembered slots are matched by call order. Each
            // rememberedValue/updateRememberedValue pair must run in the same sequence on every
            // pass.
            var cardConstraint = composer.rememberedValue()
            if (cardConstraint === Composer.Empty) {
                cardConstraint = SeasonalOfferCardScopeConstraint
                composer.updateRememberedValue(cardConstraint)
            }
            val constrainedCardModifier =
                with(scope) {
                    SizeKt.d(cardModifier, 0f, 1, null)
                        .constrainAs(cardRef, cardConstraint as ConstrainScope.() -> Unit)
                }
            // A non-short-circuit or is used so all three changed checks run every time and keep
            // the slot order fixed.
            val cardClickChanged =
                composer.changedInstance(onOfferClick) or composer.changed(offer) or
                    composer.changedInstance(onOfferDetails)
            var cardClickAction = composer.rememberedValue()
            if (cardClickChanged || cardClickAction === Composer.Empty) {
                cardClickAction = SeasonalOfferCardClickAction(onOfferClick, offer, onOfferDetails)
                composer.updateRememberedValue(cardClickAction)
            }
            val clickModifier =
                constrainedCardModifier.clickable(onClick = cardClickAction as () -> Unit)
            val a11yCardModifier =
                accessibilityButtonModifier(clickModifier, label, true, composer, 384, 0)
                    .testTag(offer.title + "_card")
            val cardShape: RoundedCornerShape = RoundedCornerShapeKt.d(Dp(6f))
            val cardDefaults = CardDefaults
            val cardElevation = Dp(4f)
            val cardBorder: BorderStroke? = null
            val cardCols = CardDefaults.`$stable`
            val cardHeights =
                cardDefaults.c(
                    cardElevation,
                    0f,
                    0f,
                    0f,
                    0f,
                    0f,
                    composer,
                    (((cardCols shl 18) or 6)),
                    62,
                )
            CardKt.c(
                a11yCardModifier,
                cardShape,
                cardDefaults.b(
                    Color.Companion.j(),
                    0L,
                    0L,
                    0L,
                    composer,
                    ((cardCols shl 12) or 6),
                    14,
                ),
                cardHeights,
                cardBorder,
                rememberComposableLambda(
                    -1793665924,
                    true,
                    SeasonalOfferCardContent(offer, onOfferClick, onOfferDetails),
                    composer,
                    54,
                ),
                composer,
                196608,
                16,
            )
            // The tag is read from a string resource, so it follows the current locale.
            val topBarLabelModifier =
                modifier.testTag(
                    stringResource(R.string.seasonal_limited_offers, composer, 0),
                )
            var titleSemantics = composer.rememberedValue()
            if (titleSemantics === Composer.Empty) {
                titleSemantics = SeasonalOfferCardTitleSemantics
                composer.updateRememberedValue(titleSemantics)
            }
            // clearAndSetSemantics drops the child semantics and exposes only what titleSemantics
            // sets.
            val topBarLabelHeadingSemantics =
                topBarLabelModifier.clearAndSetSemantics(
                    titleSemantics as SemanticsPropertyReceiver.() -> Unit,
                )
            SeasonalLimitedTextWithIcon(
                scope,
                topBarLabelHeadingSemantics,
                innerStartRef,
                cardRef,
                composer,
                ConstraintLayoutScope.`$stable`,
            )
            // The logo state starts true and is remembered once. This code only ever sets it to
            // false, from the load listener, so a failed logo stays hidden for the life of this
            // composition.
            var rememberedLogoState = composer.rememberedValue()
            if (rememberedLogoState === Composer.Empty) {
                rememberedLogoState = mutableStateOf(true)
                composer.updateRememberedValue(rememberedLogoState)
            }
            val logoVisibilityState = rememberedLogoState as MutableState<Boolean>
            if (logoVisibilityState.value) {
                // Each branch uses its own group key so the composer treats the logo and no-logo
                // layouts as separate groups.
                composer.startReplaceGroup(-1462570271)
                val logoApiUrl = offer.brand.logo
                val logoPlaceholder =
                    painterResource(
                        R.drawable.brand_logo_placeholder,
                        composer,
                        0,
                    )
                val logoImageModifier =
                    PaddingKt.r(
                        Modifier,
                        0f,
                        Dp(72f),
                        0f,
                        0f,
                        13,
                        null,
                    )
                // The logo is a 45 × 45 dp square inside a 72 dp padding.
                val logoSizedModifier =
                    SizeKt.i(
                        SizeKt.y(logoImageModifier, Dp(45f)),
                        Dp(45f),
                    )
                // The shadow is applied before the clip so the circular clip trims only the image,
                // not the shadow.
                val logoShadow = logoSizedModifier.shadow(Dp(5f), CircleShape, true)
                val clippedLogoModifier = logoShadow.clip(CircleShape)
                // The logo constraint refers to cardRef, so it is rebuilt whenever that ref
                // instance changes.
                val logoConstraintChanged = composer.changedInstance(cardRef)
                var logoConstraint = composer.rememberedValue()
                if (logoConstraintChanged || logoConstraint === Composer.Empty) {
                    logoConstraint = SeasonalOfferCardLogoConstraint(cardRef)
                    composer.updateRememberedValue(logoConstraint)
                }
                val logoSemanticsModifier =
                    with(scope) {
                        clippedLogoModifier.constrainAs(logoRef, logoConstraint as ConstrainScope.() -> Unit)
                    }.testTag(offer.brand.name + "_logo_icon")
                var logoSemantics = composer.rememberedValue()
                if (logoSemantics === Composer.Empty) {
                    logoSemantics = SeasonalOfferLogoSemantics
                    composer.updateRememberedValue(logoSemantics)
                }
                val logoHeadingSemantics =
                    logoSemanticsModifier.clearAndSetSemantics(
                        logoSemantics as SemanticsPropertyReceiver.() -> Unit,
                    )
                // This is remembered once; it keeps the same remembered state, so the instance
                // never needs replacing.
                var requestTransform = composer.rememberedValue()
                if (requestTransform === Composer.Empty) {
                    requestTransform = SeasonalOfferLogoRequestTransform(logoVisibilityState)
                    composer.updateRememberedValue(requestTransform)
                }
                PreviewAwareGlideImage(
                    logoHeadingSemantics,
                    logoApiUrl,
                    logoPlaceholder,
                    null,
                    null,
                    null,
                    requestTransform as (RequestBuilder<Drawable>) -> RequestBuilder<Drawable>,
                    composer,
                    ((Painter.`$stable` shl 6) or 0x180c00),
                    48,
                )
            } else {
                composer.startReplaceGroup(-1477460780)
            }
            // This closes whichever branch group was started above.
            composer.endReplaceGroup()
            // This closes the group opened before the refs were created.
            composer.endReplaceGroup()
            // The callback is rebuilt only when scope or channel changes. cachedSet and lastSet
            // are captured as they are.
            val updateLastSetConstraint = (composer.changed(scope) or composer.changed(channel))
            var updateLastSetConstraintTag = composer.rememberedValue()
            if (updateLastSetConstraint || ((updateLastSetConstraintTag === Composer.Empty))) {
                updateLastSetConstraintTag =
                    SeasonalOfferCardLayoutSetUpdate(
                        scope,
                        cachedSet,
                        lastSet,
                        channel,
                    )
                composer.updateRememberedValue(updateLastSetConstraintTag)
            }
            // SideEffect runs after each successful composition, so the constraint set is captured
            // once all constraints above are applied.
            SideEffect(updateLastSetConstraintTag as () -> Unit, composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
