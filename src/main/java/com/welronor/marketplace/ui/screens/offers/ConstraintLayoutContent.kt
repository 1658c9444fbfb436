package com.welronor.marketplace.ui.screens.offers

import android.graphics.drawable.Drawable
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.FocusableKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.draw.ShadowKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.TestTagKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.UtilsKt
import com.welronor.marketplace.ui.screens.favorites.FavoriteLottieAnimatorKt
import com.welronor.marketplace.ui.ui.NavigationEvent
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.channels.Channel

/**
 * Builds the offer card inside its constraint layout: card, optional favorite icon, banner tag,
 * network icon and brand logo. Every value a stored handler reads must appear in that handler's
 * change check, or the handler keeps an old value.
 */
class ConstraintLayoutContent(
    val remeasureTrigger: MutableState<Unit>,
    val compositionSourceRef: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<RawConstraintSet>,
    val initialSet: MutableState<RawConstraintSet?>,
    val currentSet: MutableState<RawConstraintSet?>,
    val onOfferSelected: Function1<Offer, Unit>,
    val offer: Offer,
    val onCardClick: Function0<Unit>,
    val onNavigate: Function1<NavigationEvent, Unit>,
    val accessibilityLabel: String,
    val showFavorite: Boolean,
    val favoriteSelected: Boolean,
    val favoriteAnimated: Boolean,
    val onFavoriteToggle: Function1<Offer, Unit>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed and composition may be skipped.
        if ((changed and 3) == 2 && composer.l()) {
            composer.P()
            return
        }
        if (ComposerKt.m()) {
            ComposerKt.q(
                -74958949, changed, -1,
                "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
            )
        }
        remeasureTrigger.value = Unit
        // Only the first source is recorded. A source that is already set is left as it is.
        if (compositionSourceRef.a() == CompositionSource.Unknown) {
            compositionSourceRef.b(CompositionSource.Content)
        }
        scope.e()
        composer.Z(-1404766283)
        val references = scope.h()
        val cardRef: ConstrainedLayoutReference = references.a()
        val logoRef: ConstrainedLayoutReference = references.f()
        val networkIconRef: ConstrainedLayoutReference = references.g()
        val bannerTagRef: ConstrainedLayoutReference = references.h()
        val favoriteRef: ConstrainedLayoutReference = references.i()
        val companion: Modifier.Companion = Modifier.P
        val cardSizeModifier = PaddingKt.n(
            SizeKt.k(SizeKt.y(SizeKt.f(companion, 0.0f, 1, null), Dp.o(328f)), Dp.o(245f), 0.0f, 2, null),
            Dp.o(16f)
        )
        var topAnchor = composer.G()
        val composerCompanion: Composer.Companion = Composer.a
        // TopAnchorConstraint has no captured state, so it is stored once and never rebuilt.
        if (topAnchor === composerCompanion.a()) {
            topAnchor = TopAnchorConstraint
            composer.x(topAnchor)
        }
        val cardModifier = scope.f(cardSizeModifier, cardRef, topAnchor as Function1<ConstrainScope, Unit>)
        // OfferCardClick reads all four of these values. Dropping one from this check would keep a
        // handler built with the old value after that value changes.
        val clickChanged = composer.Y(onOfferSelected) or composer.I(offer) or composer.Y(onCardClick) or
            composer.Y(onNavigate)
        var onClick = composer.G()
        if (clickChanged || onClick === composerCompanion.a()) {
            onClick = OfferCardClick(onOfferSelected, offer, onCardClick, onNavigate)
            composer.x(onClick)
        }
        // The tag comes from offer.title, so two cards with the same title get the same test tag.
        val cardContentModifier = TestTagKt.a(
            UtilsKt.accessibilityButtonModifier(
                ClickableKt.p(cardModifier, false, null, null, null, onClick as Function0<Unit>, 15, null),
                accessibilityLabel, true, composer, 384, 0
            ),
            "${offer.title}_card"
        )
        val cardDefaults = CardDefaults.a
        val elevationDp = Dp.o(4f)
        val cardDefaultsFlags = CardDefaults.b
        val elevation: CardElevation = cardDefaults.c(
            elevationDp, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, composer, (cardDefaultsFlags shl 18) or 6, 62
        )
        val colors: CardColors = cardDefaults.b(Color.b.j(), 0L, 0L, 0L, composer, (cardDefaultsFlags shl 12) or 6, 14)
        CardKt.c(
            cardContentModifier, RoundedCornerShapeKt.d(Dp.o(6f)), colors, elevation, null,
            ComposableLambdaKt.e(1547081567, true, `OffersScreenKt$CategoryOfferCard$1$3`(offer), composer, 54)
                as Function3<ColumnScope, Composer, Int, Unit>,
            composer, 196608, 16
        )
        // Each branch calls composer.Z exactly once, matched by the single composer.T() after the
        // if/else. Adding a call in only one branch breaks that pairing.
        if (showFavorite) {
            composer.Z(-1400788767)
            var favoriteConstraint = composer.G()
            if (favoriteConstraint === composerCompanion.a()) {
                favoriteConstraint = `OffersScreenKt$CategoryOfferCard$1$4$1`.a
                composer.x(favoriteConstraint)
            }
            val favoriteModifier =
                scope.f(companion, favoriteRef, favoriteConstraint as Function1<ConstrainScope, Unit>)
            // The favorite handler captures onFavoriteToggle and offer, so both are checked.
            val favoriteChanged = composer.Y(onFavoriteToggle) or composer.I(offer)
            var onFavoriteClick = composer.G()
            if (favoriteChanged || onFavoriteClick === composerCompanion.a()) {
                onFavoriteClick = `OffersScreenKt$CategoryOfferCard$1$5$1`(onFavoriteToggle, offer)
                composer.x(onFavoriteClick)
            }
            FavoriteLottieAnimatorKt.FavoriteOfferIcon(
                favoriteSelected, favoriteAnimated, favoriteModifier, onFavoriteClick as Function0<Unit>, composer, 0, 0
            )
        } else {
            composer.Z(-1441553643)
        }
        composer.T()
        val bannerPadding = 8f
        OffersScreenKt.ShowOfferDynamicBannerTag(
            scope,
            PaddingKt.q(companion, Dp.o(bannerPadding), Dp.o(bannerPadding), Dp.o(bannerPadding), Dp.o(0f)),
            offer, false, false, cardRef, bannerTagRef, composer, ConstraintLayoutScope.k or 0x30, 12
        )
        // network is null when the brand has none, and networkIcon is then null too.
        val network: Offer.Network? = offer.brand.network
        val networkIcon = network?.icon
        val housePainter: Painter = PainterResources_androidKt.c(R.drawable.house_icon, composer, 0)
        val scale: ContentScale = ContentScale.a.e()
        val iconSize = 19f
        val iconSizeModifier = SizeKt.i(SizeKt.y(companion, Dp.o(iconSize)), Dp.o(iconSize))
        // The constraint captures cardRef, so it is rebuilt whenever cardRef changes. The logo
        // constraint below follows the same rule.
        val iconChanged = composer.Y(cardRef)
        var networkIconConstraint = composer.G()
        if (iconChanged || networkIconConstraint === composerCompanion.a()) {
            networkIconConstraint = `OffersScreenKt$CategoryOfferCard$1$6$1`(cardRef)
            composer.x(networkIconConstraint)
        }
        // The tag text ".brand.network?.name_icon" is appended literally after offer.toString().
        // It is not evaluated.
        val networkIconModifier = TestTagKt.a(
            FocusableKt.c(
                scope.f(iconSizeModifier, networkIconRef, networkIconConstraint as Function1<ConstrainScope, Unit>),
                false, null, 2, null
            ),
            offer.toString() + ".brand.network?.name_icon"
        )
        val painterFlags = Painter.g shl 6
        UtilsKt.PreviewAwareGlideImage(
            networkIconModifier, networkIcon, housePainter, null, scale, null, null, composer,
            painterFlags or 0x6c00, 96
        )
        // This starts true and is kept across passes. Once it is false the logo branch is skipped,
        // and onLogoResult exists only in that branch, so nothing shown here can set it back to
        // true.
        var logoVisible = composer.G()
        if (logoVisible === composerCompanion.a()) {
            logoVisible = SnapshotStateKt.j(true, null, 2, null)
            composer.x(logoVisible)
        }
        val logoVisibleState = logoVisible as MutableState<Boolean>
        if (logoVisibleState.value) {
            composer.Z(-1399417358)
            val logo = offer.brand.logo
            val logoPlaceholder: Painter =
                PainterResources_androidKt.c(R.drawable.brand_logo_placeholder, composer, 0)
            val logoPadding = PaddingKt.r(companion, 0.0f, Dp.o(72f), 0.0f, 0.0f, 13, null)
            val logoSize = 45f
            val logoShapeModifier = ClipKt.a(
                ShadowKt.d(
                    SizeKt.i(SizeKt.y(logoPadding, Dp.o(logoSize)), Dp.o(logoSize)), Dp.o(5f),
                    RoundedCornerShapeKt.g(), true, 0L, 0L, 24, null
                ),
                RoundedCornerShapeKt.g()
            )
            val logoChanged = composer.Y(cardRef)
            var logoConstraint = composer.G()
            if (logoChanged || logoConstraint === composerCompanion.a()) {
                logoConstraint = `OffersScreenKt$CategoryOfferCard$1$7$1`(cardRef)
                composer.x(logoConstraint)
            }
            val logoModifier = TestTagKt.a(
                scope.f(logoShapeModifier, logoRef, logoConstraint as Function1<ConstrainScope, Unit>),
                "${offer.brand.name}_logo"
            )
            // This handler has no change check. It captures only logoVisibleState, which is itself
            // kept across passes.
            var onLogoResult = composer.G()
            if (onLogoResult === composerCompanion.a()) {
                onLogoResult = `OffersScreenKt$CategoryOfferCard$1$8$1`(logoVisibleState)
                composer.x(onLogoResult)
            }
            UtilsKt.PreviewAwareGlideImage(
                logoModifier, logo, logoPlaceholder, null, null, null, onLogoResult as Function1<Drawable, Unit>,
                composer, painterFlags or 0x180c00, 48
            )
        } else {
            composer.Z(-1441553643)
        }
        // This closes the pairing with the logo branch's composer.Z call.
        composer.T()
        // This pairs with composer.Z(-1404766283), which was called before the references were
        // read.
        composer.T()
        // Only scope and channel are checked. initialSet and currentSet are passed as held state
        // objects.
        val effectChanged = composer.I(scope) or composer.I(channel)
        var updateConstraints = composer.G()
        if (effectChanged || updateConstraints === composerCompanion.a()) {
            updateConstraints = ConstraintSetUpdate(scope, initialSet, currentSet, channel)
            composer.x(updateConstraints)
        }
        EffectsKt.h(updateConstraints as Function0<Unit>, composer, 0)
        if (ComposerKt.m()) {
            ComposerKt.p()
        }
    }
}
