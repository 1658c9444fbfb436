package com.welronor.marketplace.ui.screens.seasonal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.TestTagKt
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt
import com.bumptech.glide.RequestBuilder
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.FontsKt
import com.welronor.marketplace.ui.UtilsKt
import com.welronor.marketplace.ui.screens.common.LearnMoreButtonKt
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.ui.NavigationEvent
import unnamed.NodeLayoutUpdaters
import unnamed.NodeUpdaters

/**
 * Card body: image, title, a row with the type tag and subtitle, then the Learn more button.
 * Children are emitted in that order.
 */
internal class SeasonalOfferCardContent(
    private val offer: Offer,
    private val onClick: (Offer) -> Unit,
    private val onNavigate: (NavigationEvent) -> Unit
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(
        columnScope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        // Offer image
        val defaultImage = offer.images.defaultImage
        val placeholderPainter = PainterResources_androidKt.c(R.drawable.offer_detail_placeholder_image, composer, 0)
        val contentScale = ContentScale.a.a()
        // The image is 149dp tall and fills the width. Its test tag is the title plus "_image", so
        // two offers with the same title get the same tag.
        val imageModifier = TestTagKt.a(SizeKt.f(SizeKt.i(Modifier.P, Dp.o(149f)), 0f, 1, null), offer.title + "_image")
        var imageSemantics = composer.G()
        // The first composition stores the singleton and later passes read back the same instance.
        // The semantics modifier therefore receives an unchanged lambda.
        if (imageSemantics == Composer.a.a()) {
            imageSemantics = ImageSemantics
            composer.x(imageSemantics)
        }
        val semanticImageModifier = SemanticsModifierKt.a(imageModifier, imageSemantics as (SemanticsPropertyReceiver) -> Unit)
        var imagePlaceholder = composer.G()
        if (imagePlaceholder == Composer.a.a()) {
            imagePlaceholder = ImagePlaceholder
            composer.x(imagePlaceholder)
        }
        val painterChangedBits = Painter.g shl 6
        UtilsKt.PreviewAwareGlideImage(semanticImageModifier, defaultImage, placeholderPainter, null, contentScale, null, imagePlaceholder as (RequestBuilder<*>) -> RequestBuilder<*>, composer, painterChangedBits or 0x186c00, 32)

        // Title
        val title = offer.title
        val titleFontSize = TextUnitKt.h(17)
        val titleLineHeight = TextUnitKt.h(22)
        val syfSansFamily = FontsKt.getSyfSansFamily()
        val bold = FontWeight.b.e()
        // The -0.41sp letter spacing tightens the 17sp bold title, which has a 22sp line height.
        val titleLetterSpacing = TextUnitKt.f(-0.41)
        val blackRock = ColorResources_androidKt.a(R.color.black_rock, composer, 0)
        val titleStyle = TextStyle(blackRock, titleFontSize, bold, null, null, syfSansFamily, null, titleLetterSpacing, null, null, null, 0L, null, null, null, 0, 0, titleLineHeight, null, null, null, 0, 0, null, 16645976, null)
        // Padding is 16dp start, 24dp top and 16dp end, with no bottom padding. The row below adds
        // its own 8dp top padding.
        val titleModifier = TestTagKt.a(PaddingKt.r(Modifier.P, Dp.o(16f), Dp.o(24f), Dp.o(16f), 0f, 8, null), offer.title)
        var titleSemantics = composer.G()
        if (titleSemantics == Composer.a.a()) {
            titleSemantics = TitleSemantics
            composer.x(titleSemantics)
        }
        TextKt.j(title, SemanticsModifierKt.a(titleModifier, titleSemantics as (SemanticsPropertyReceiver) -> Unit), 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 131068)

        // Row holding the offer type tag and the subtitle
        val rowModifier = PaddingKt.q(SizeKt.h(Modifier.P, 0f, 1, null), Dp.o(16f), Dp.o(8f), Dp.o(16f), Dp.o(8f))
        val measurePolicy = RowKt.b(Arrangement.a.j(), Alignment.a.l(), composer, 0)
        val compositeKeyHash = ComposablesKt.b(composer, 0).hashCode()
        val localMap = composer.v()
        val materializedModifier = ComposedModifierKt.e(composer, rowModifier)
        val nodeCompanion = ComposeUiNode.T
        val nodeFactory = nodeCompanion.b()
        // The node for the row must be opened before its children are emitted. It is closed by the
        // call after the subtitle.
        if (composer.m() == null) {
            ComposablesKt.d()
        }
        composer.L()
        // A new row node is created only while inserting. Otherwise the existing node is reused
        // and updated below.
        if (composer.i()) {
            composer.O(nodeFactory)
        } else {
            composer.w()
        }
        val nodeComposer = Updater.c(composer)
        NodeUpdaters.updateMeasurePolicyAndLocals(nodeCompanion, nodeComposer, measurePolicy, nodeComposer, localMap)
        Updater.k(nodeComposer, materializedModifier, NodeLayoutUpdaters.updateCompositeKeyHash(nodeCompanion, nodeComposer, compositeKeyHash, nodeComposer))
        val icon = offer.offerType.icon
        val tagPainter = PainterResources_androidKt.c(R.drawable.offer_tag, composer, 0)
        val center = ContentScale.a.e()
        // The tag icon is 19 by 19dp, with 3dp top, 6dp end and 3dp bottom padding. The 6dp end
        // padding spaces it from the subtitle.
        val tagSizeModifier = SizeKt.y(SizeKt.i(Modifier.P, Dp.o(19f)), Dp.o(19f))
        // The tag's test tag comes from the offer type name plus "_tag", so every offer of the
        // same type shares it.
        val tagModifier = TestTagKt.a(PaddingKt.r(tagSizeModifier, 0f, Dp.o(3f), Dp.o(6f), Dp.o(3f), 1, null), offer.offerType.name + "_tag")
        var tagSemantics = composer.G()
        if (tagSemantics == Composer.a.a()) {
            tagSemantics = TagSemantics
            composer.x(tagSemantics)
        }
        UtilsKt.PreviewAwareGlideImage(SemanticsModifierKt.a(tagModifier, tagSemantics as (SemanticsPropertyReceiver) -> Unit), icon, tagPainter, null, center, null, null, composer, painterChangedBits or 0x6c00, 96)
        val subtitle = offer.subtitle
        val subtitleFontSize = TextUnitKt.h(13)
        val syfSansFamily2 = FontsKt.getSyfSansFamily()
        val normal = FontWeight.b.f()
        val localStyle = composer.q(TextKt.q())
        val subtitleLineHeight = TextUnitKt.h(17)
        val style = TextStyle.c(localStyle, 0L, 0L, null, null, null, null, null, TextUnitKt.h(0), null, null, null, 0L, null, null, null, 0, 0, subtitleLineHeight, null, null, null, 0, 0, null, 16646015, null)
        val featureCardColor = ColorResources_androidKt.a(R.color.feature_card_color, composer, 0)
        val ellipsis = TextOverflow.b.b()
        val subtitleModifier = TestTagKt.a(Modifier.P, offer.subtitle)
        var subtitleSemantics = composer.G()
        if (subtitleSemantics == Composer.a.a()) {
            subtitleSemantics = SubtitleSemantics
            composer.x(subtitleSemantics)
        }
        // The subtitle is capped at 2 lines and longer text ends in an ellipsis. The base style
        // comes from the ambient text style, with line height overridden to 17sp.
        TextKt.j(subtitle, SemanticsModifierKt.a(subtitleModifier, subtitleSemantics as (SemanticsPropertyReceiver) -> Unit), featureCardColor, null, subtitleFontSize, null, normal, syfSansFamily2, 0L, null, null, 0L, ellipsis, false, 2, 0, null, style, composer, 14180352, 24960, 110376)
        // This closes the row node opened above. Any emitter placed after it lands outside the
        // row.
        composer.z()

        // "Learn more" button
        val learnMoreUppercase = R.string.learn_more_uppercase
        // "Learn more" is the fallback text when string resources are not available.
        val learnMoreText = UtilsKt.previewAwareStringResource(learnMoreUppercase, "Learn more", composer, 48)
        val buttonModifier = SizeKt.d(SizeKt.G(PaddingKt.r(Modifier.P, Dp.o(16f), 0f, 0f, Dp.o(16f), 6, null), null, false, 3, null), 0f, 1, null)
        val inputsChanged = composer.Y(onClick) or composer.I(offer) or composer.Y(onNavigate)
        var tapHandler = composer.G()
        // The handler is rebuilt only if onClick, offer or onNavigate changed. Otherwise the
        // stored instance is reused, so taps keep going to the current offer.
        if (inputsChanged || tapHandler == Composer.a.a()) {
            tapHandler = LearnMoreTapHandler(onClick, offer, onNavigate)
            composer.x(tapHandler)
        }
        // The test tag is the resolved string resource, so it follows the device locale.
        val learnMoreModifier = TestTagKt.a(SuspendingPointerInputFilterKt.c(buttonModifier, Unit, tapHandler as PointerInputEventHandler), StringResources_androidKt.b(learnMoreUppercase, composer, 0))
        var buttonSemantics = composer.G()
        if (buttonSemantics == Composer.a.a()) {
            buttonSemantics = ButtonSemantics
            composer.x(buttonSemantics)
        }
        LearnMoreButtonKt.LearnMoreButton(learnMoreText, SemanticsModifierKt.a(learnMoreModifier, buttonSemantics as (SemanticsPropertyReceiver) -> Unit), composer, 0)
    }
}
