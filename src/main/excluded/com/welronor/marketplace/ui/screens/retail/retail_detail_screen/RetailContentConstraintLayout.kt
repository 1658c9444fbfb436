/*
 * Composes the retail detail card inside a ConstraintLayout scope. It resets the scope, creates
 * eight references, and then emits the header, an optional featured-text Box, an optional image,
 * the description, the buttons, the disclosure and an empty end Box. Each of these is constrained
 * by a lambda object cached in the composition and rebuilt only when an input it captures changes.
 * After composition, a SideEffect runs RetailContentConstraintSetLambda. That lambda either seeds
 * the shared portrait and landscape states or sends later sets through the shared channel.
 */
package com.welronor.marketplace.ui.screens.retail.retail_detail_screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.Ref
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.welronor.marketplace.ui.adaFocusIndicatorToText
import com.welronor.marketplace.ui.models.Retail
import kotlinx.coroutines.channels.Channel
import unnamed.CompositeKeyHashSetup
import unnamed.LayoutNodeSetup

/**
 * Content body of the ConstraintLayout, with every captured value stored as a field. The two
 * MutableState constraint sets and the channel are shared with RetailContentConstraintSetLambda.
 * isDisclosureClosed is read here and flipped by the toggle lambda.
 */
class RetailContentConstraintLayout(
    val `$remember`: MutableState<Unit?>,
    val `$firstCompositionComplete`: Ref<CompositionSource>,
    val `$this_ConstraintLayout`: ConstraintLayoutScope,
    val `$constraintSetChangeChannel`: Channel<RawConstraintSet>,
    val `$portraitConstraintSet`: MutableState<RawConstraintSet?>,
    val `$landscapeConstraintSet`: MutableState<RawConstraintSet?>,
    val `$retail`: Retail,
    val `$isFeatured`: Boolean,
    val `$isExpanded`: Boolean,
    val `$hasImage`: Boolean,
    val `$onClickFirstRetailCta`: (String, String) -> Unit,
    val `$onClickSecondRetailCta`: (String, String) -> Unit,
    val `$isDisclosureClosed`: MutableState<Boolean>
): Function2<Composer, Int, Unit> {

    /**
     * Runs once per composition of the layout content, in a fixed order: header, featured Box,
     * image, description, buttons, disclosure, end Box, then the side effect. Reordering these
     * calls shifts the remembered slots, so cached lambdas would be read back for the wrong
     * element.
     */
    override fun invoke(`$composer`: Composer, `$changed`: Int) {
        // When the low two bits of $changed equal 2 and the composer is skipping, the whole body
        // is skipped and the previous output stays in place.
        if ((`$changed` and 3) == 2 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
            return
        }
        // The key and label are only used for trace events; they have no effect on layout.
        if (isTraceInProgress()) {
            traceEventStart(
                -74958949,
                `$changed`,
                -1,
                "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
            )
        }
        `$remember`.value = Unit
        // Only the first pass moves the source from Unknown to Content, and later passes leave
        // whatever value is already there.
        if (`$firstCompositionComplete`.value == CompositionSource.Unknown) {
            `$firstCompositionComplete`.value = CompositionSource.Content
        }
        // Clears the constraints recorded by the previous pass, so each composition declares all
        // of them again before new references are handed out.
        `$this_ConstraintLayout`.reset()
        `$composer`.startReplaceGroup(1663623025)
        // The references are matched by position, component1 to component8. componentBegin carries
        // the header text and componentTitle carries the featured-text Box.
        val createRefs: ConstraintLayoutScope.ConstrainedLayoutReferences = `$this_ConstraintLayout`.createRefs()
        val componentBegin: ConstrainedLayoutReference = createRefs.component1()
        val componentImage: ConstrainedLayoutReference = createRefs.component2()
        val componentTitle: ConstrainedLayoutReference = createRefs.component3()
        val componentDescription: ConstrainedLayoutReference = createRefs.component4()
        val componentButtons: ConstrainedLayoutReference = createRefs.component5()
        val componentIgnorable: ConstrainedLayoutReference = createRefs.component6()
        val componentContentEnd: ConstrainedLayoutReference = createRefs.component7()
        val component8: ConstrainedLayoutReference = createRefs.component8()
        // A null header is shown as an empty string rather than being skipped.
        val str: String = `$retail`.header ?: ""
        // On first composition rememberedValue returns Composer.Empty, so a HeaderConstrainLambda
        // is created and stored. If isExpanded later flips from false to true, changed reports
        // true and a new lambda replaces the stored one; an unchanged pass reuses it. Using or
        // instead of || calls every changed check, so each input stays recorded in its slot.
        val changedHeader: Boolean = `$composer`.changed(`$isFeatured`) or `$composer`.changed(`$isExpanded`) or
            `$composer`.changed(componentTitle)
        var headerLambda: Any? = `$composer`.rememberedValue()
        if (changedHeader || headerLambda === Composer.Empty) {
            headerLambda = HeaderConstrainLambda(`$isFeatured`, `$isExpanded`, componentTitle)
            `$composer`.updateRememberedValue(headerLambda)
        }
        // The header gets a plain Modifier plus its constraints; adaFocusIndicatorToText then
        // wraps that modifier before RetailName receives it.
        val headerConstraints: Modifier = `$this_ConstraintLayout`.constrainAs(
            Modifier,
            componentBegin,
            headerLambda as (ConstrainScope.() -> Unit)
        )
        RetailName(
            str,
            adaFocusIndicatorToText(headerConstraints, `$composer`, 0),
            `$composer`,
            0
        )
        // The featured-text Box exists only while expanded. The distinct group keys let Compose
        // treat the expanded and collapsed contents as separate groups.
        if (`$isExpanded`) {
            `$composer`.startReplaceGroup(1664214907)
            val changedTitle: Boolean = `$composer`.changed(`$isFeatured`) or `$composer`.changed(componentBegin) or
                `$composer`.changed(componentDescription)
            var titleLambda: Any? = `$composer`.rememberedValue()
            if (changedTitle || titleLambda === Composer.Empty) {
                titleLambda = TitleConstrainLambda(`$isFeatured`, componentBegin, componentDescription)
                `$composer`.updateRememberedValue(titleLambda)
            }
            val titleConstraints: Modifier = `$this_ConstraintLayout`.constrainAs(
                Modifier,
                componentTitle,
                titleLambda as (ConstrainScope.() -> Unit)
            )
            // Box node holding the featured card text
            val measurePolicy: MeasurePolicy = BoxKt.i(Alignment.Companion.o(), false)
            val compositeKeyHash: Int = ComposablesKt.b(`$composer`, 0).hashCode()
            val localMap: CompositionLocalMap = `$composer`.v()
            val materializedModifier: Modifier = ComposedModifierKt.e(`$composer`, titleConstraints)
            val nodeCompanion: ComposeUiNode.Companion = ComposeUiNode.T
            val factory: () -> ComposeUiNode = nodeCompanion.b()
            if (`$composer`.m() == null) {
                ComposablesKt.d()
            }
            `$composer`.L()
            if (`$composer`.i()) {
                `$composer`.O(factory)
            } else {
                `$composer`.w()
            }
            val updater: Composer = Updater.c(`$composer`)
            LayoutNodeSetup.setMeasurePolicyAndLocals(nodeCompanion, updater, measurePolicy, updater, localMap)
            Updater.k(
                updater,
                materializedModifier,
                CompositeKeyHashSetup.setCompositeKeyHash(nodeCompanion, updater, compositeKeyHash, updater)
            )
            featuredCardText(
                `$retail`,
                `$composer`,
                0
            )
            `$composer`.z()
        } else {
            // An empty group is opened even when nothing is emitted, so the endReplaceGroup that
            // follows always has a matching start.
            `$composer`.startReplaceGroup(1656764181)
        }
        `$composer`.endReplaceGroup()
        // Non-featured retails get the image block; featured ones skip it entirely.
        if (!`$isFeatured`) {
            `$composer`.startReplaceGroup(1664922110)
            val str2: String = `$retail`.image ?: ""
            // Reserves 62dp at the end only when there is an image; otherwise the padding is zero.
            val imagePadding: Modifier = Modifier.padding(end = if (`$hasImage`) 62.dp else 0.dp)
            // Five inputs key this lambda because ImageConstrainLambda switches on hasImage and
            // isExpanded and links to three references.
            val changedImage: Boolean = `$composer`.changed(`$hasImage`) or `$composer`.changed(`$isExpanded`) or
                `$composer`.changed(componentTitle) or `$composer`.changed(componentBegin) or
                `$composer`.changed(componentDescription)
            var imageLambda: Any? = `$composer`.rememberedValue()
            if (changedImage || imageLambda === Composer.Empty) {
                imageLambda = ImageConstrainLambda(
                    `$hasImage`,
                    `$isExpanded`,
                    componentTitle,
                    componentBegin,
                    componentDescription
                )
                `$composer`.updateRememberedValue(imageLambda)
            }
            val imageConstraints: Modifier = `$this_ConstraintLayout`.constrainAs(
                imagePadding,
                componentImage,
                imageLambda as (ConstrainScope.() -> Unit)
            )
            // Remembered with no keys, so it is built once. Its block sets nothing, so
            // clearAndSetSemantics leaves the image with no semantics.
            var semanticsLambda: Any? = `$composer`.rememberedValue()
            if (semanticsLambda === Composer.Empty) {
                semanticsLambda = ClearSemanticsLambda
                `$composer`.updateRememberedValue(semanticsLambda)
            }
            RetailImage(
                str2,
                `$hasImage`,
                imageConstraints.clearAndSetSemantics(semanticsLambda as (SemanticsPropertyReceiver.() -> Unit)),
                `$composer`,
                0,
                0
            )
        } else {
            `$composer`.startReplaceGroup(1656764181)
        }
        `$composer`.endReplaceGroup()
        // A null body becomes an empty list, so RetailDescription always receives a list.
        val list: List<String> = `$retail`.body ?: emptyList()
        val descriptionSize: Modifier = SizeKt.E(Modifier, Alignment.Companion.h(), false, 2, null)
        val changedDescription: Boolean = `$composer`.changed(`$hasImage`) or `$composer`.changed(`$isFeatured`) or
            `$composer`.changed(`$isExpanded`) or `$composer`.changed(componentTitle) or
            `$composer`.changed(componentBegin) or `$composer`.changed(componentImage) or
            `$composer`.changed(componentButtons)
        var descriptionLambda: Any? = `$composer`.rememberedValue()
        if (changedDescription || descriptionLambda === Composer.Empty) {
            descriptionLambda = DescriptionConstrainLambda(
                `$hasImage`,
                `$isFeatured`,
                `$isExpanded`,
                componentTitle,
                componentBegin,
                componentImage,
                componentButtons
            )
            `$composer`.updateRememberedValue(descriptionLambda)
        }
        RetailDescription(
            list,
            adaFocusIndicatorToText(
                `$this_ConstraintLayout`.constrainAs(
                    descriptionSize,
                    componentDescription,
                    descriptionLambda as (ConstrainScope.() -> Unit)
                ),
                `$composer`,
                0
            ),
            `$composer`,
            0
        )
        // RetailButtons receives the scope and five references, so it constrains the buttons
        // itself against the image, description and content-end references.
        RetailButtons(
            `$this_ConstraintLayout`,
            `$retail`.cta,
            componentButtons,
            componentIgnorable,
            componentImage,
            componentContentEnd,
            componentDescription,
            `$hasImage`,
            `$onClickFirstRetailCta`,
            `$isFeatured`,
            `$onClickSecondRetailCta`,
            `$composer`,
            ConstraintLayoutScope.k,
            0
        )
        // Shows a down arrow while the disclosure is closed and an up arrow while it is open.
        val imageVector: ImageVector =
            if (`$isDisclosureClosed`.value) Icons.Default.KeyboardArrowDown else Icons.Default.KeyboardArrowUp
        // Missing disclosure content or title falls back to an empty string.
        val str3: String = `$retail`.disclosure.content ?: ""
        val str4: String = `$retail`.disclosure.title ?: ""
        // changedInstance is used for retail, so a different Retail instance rebuilds the lambda
        // even when the booleans and references are unchanged.
        val changedDisclosure: Boolean = `$composer`.changed(`$hasImage`) or `$composer`.changed(`$isFeatured`) or
            `$composer`.changedInstance(`$retail`) or `$composer`.changed(componentButtons) or
            `$composer`.changed(componentIgnorable) or `$composer`.changed(componentImage)
        var disclosureLambda: Any? = `$composer`.rememberedValue()
        if (changedDisclosure || disclosureLambda === Composer.Empty) {
            disclosureLambda = DisclosureConstrainLambda(
                `$hasImage`,
                `$isFeatured`,
                `$retail`,
                componentButtons,
                componentIgnorable,
                componentImage
            )
            `$composer`.updateRememberedValue(disclosureLambda)
        }
        val disclosureConstraints: Modifier = `$this_ConstraintLayout`.constrainAs(
            Modifier,
            componentContentEnd,
            disclosureLambda as (ConstrainScope.() -> Unit)
        )
        // The end padding is 27dp with an image and 0dp without.
        val modifierPadding: Modifier = disclosureConstraints.padding(end = if (`$hasImage`) 27.dp else 0.dp)
        // The key is the state object, not its value, so the same toggle lambda survives every
        // open or close.
        val changedToggle: Boolean = `$composer`.changed(`$isDisclosureClosed`)
        var nextSlot: Any? = `$composer`.rememberedValue()
        if (changedToggle || nextSlot === Composer.Empty) {
            nextSlot = DisclosureToggleLambda(`$isDisclosureClosed`)
            `$composer`.updateRememberedValue(nextSlot)
        }
        RetailDisclosure(
            str3,
            str4,
            modifierPadding,
            imageVector,
            nextSlot as () -> Unit,
            `$isDisclosureClosed`.value,
            `$composer`,
            0,
            0
        )
        // Built once with no keys. It constrains component8, whose Box has no content.
        var endLambda: Any? = `$composer`.rememberedValue()
        if (endLambda === Composer.Empty) {
            endLambda = EndConstrainLambda
            `$composer`.updateRememberedValue(endLambda)
        }
        Box(
            `$this_ConstraintLayout`.constrainAs(Modifier, component8, endLambda as (ConstrainScope.() -> Unit)),
            `$composer`,
            0
        )
        // Closes the replace group opened before the references were created.
        `$composer`.endReplaceGroup()
        // The effect lambda is rebuilt only when the scope or channel instance changes; the state
        // objects it also captures are not keys.
        val changedEffect: Boolean = `$composer`.changedInstance(`$this_ConstraintLayout`) or
            `$composer`.changedInstance(`$constraintSetChangeChannel`)
        var nextSlot2: Any? = `$composer`.rememberedValue()
        if (changedEffect || nextSlot2 === Composer.Empty) {
            nextSlot2 = RetailContentConstraintSetLambda(
                `$this_ConstraintLayout`,
                `$portraitConstraintSet`,
                `$landscapeConstraintSet`,
                `$constraintSetChangeChannel`
            )
            `$composer`.updateRememberedValue(nextSlot2)
        }
        // SideEffect runs after every successful composition. This means the constraint set is
        // republished on each pass, with all the constraints declared above already in place.
        SideEffect(nextSlot2 as () -> Unit, `$composer`, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
