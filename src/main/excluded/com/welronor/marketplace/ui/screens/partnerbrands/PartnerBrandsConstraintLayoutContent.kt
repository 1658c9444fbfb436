/*
 * Composes the children of a ConstraintLayout body: a lazy list tied to one reference and a footer
 * column tied to another, with filter controls in the footer only while isFilterModalVisible is
 * true. The constructor carries everything from the enclosing screen, including the MutableState
 * holders and the channel that the closing side effect receives. Each lambda passed on (constraint
 * blocks, list content, click handlers, the effect) is stored across recompositions and rebuilt
 * only when the inputs it captures differ. invoke takes the Composer and a changed bitmask, in the
 * same form as any composable body.
 */
package com.welronor.marketplace.ui.screens.partnerbrands

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.draw.ShadowKt
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.welronor.marketplace.ui.OffersMetaDataViewModel
import com.welronor.marketplace.ui.PreferencesManager
import com.welronor.marketplace.ui.screens.home.filter.composables.FilterModalBottomKt
import com.welronor.marketplace.ui.ui.NavigationEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlin.collections.CollectionsKt
import unnamed.NodeLayoutUpdaters
import unnamed.NodeUpdaters

/**
 * Content of the partner brands ConstraintLayout: the brand list and, while the filter modal
 * is visible, the footer column with the filter actions.
 */
class PartnerBrandsConstraintLayoutContent(
    val contentTracker: MutableState<Unit>,
    val compositionSourceState: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<*>,
    val start: MutableState<*>,
    val topMargin: MutableState<*>,
    val previousState: LazyListState,
    val isFilterModalVisible: Boolean,
    val viewModel: PartnerBrandsViewModel,
    val metaDataUiState: OffersMetaDataViewModel.MetaDataUiState,
    val coroutineScope: CoroutineScope,
    val preferencesManager: PreferencesManager,
    val pageHeader: String,
    val keyboardController: SoftwareKeyboardController?,
    val state: MutableState<*>,
    val marginValues: MutableState<*>,
    val latestMeasureResult: MutableState<*>,
    val viewState: PartnerBrandsViewModel.State,
    val navigateTo: (NavigationEvent) -> Unit,
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2 and composer.l() is true, the body returns
        // right after composer.P() and emits nothing else.
        if ((changed and 3) == 2 && composer.l()) {
            composer.P()
            return
        }
        if (ComposerKt.m()) {
            // Tracing runs only when ComposerKt.m() is true, and the label names the anonymous
            // content block of ConstraintLayout.
            ComposerKt.q(-74958949, changed, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)")
        }
        // The value is assigned on every run of this body, so each composition of the content
        // writes to contentTracker.
        contentTracker.value = Unit
        // The source moves to Content only from Unknown, so a source that is already recorded is
        // never overwritten.
        if (compositionSourceState.a() == CompositionSource.Unknown) {
            compositionSourceState.b(CompositionSource.Content)
        }
        scope.e()
        composer.Z(-1452524964)
        val references = scope.h()
        val listReference = references.a()
        val footerReference = references.f()
        val companion = Modifier.P
        val footerChanged = composer.Y(footerReference)
        var listConstraints = composer.G()
        // The list's constraint block captures footerReference, so it is rebuilt when that
        // reference differs or when the stored value is identical to Composer.a.a(), and reused
        // otherwise.
        if (footerChanged || listConstraints === Composer.a.a()) {
            listConstraints = `PartnerBrandsScreenContentKt$PartnerBrandsScreenContent$2$5$2$1$1`(footerReference)
            composer.x(listConstraints)
        }
        val modifier = scope.f(companion, listReference, listConstraints as (ConstrainScope) -> Unit)
        val lazyListState = previousState
        // A change in any of these eight inputs rebuilds the list content; state, marginValues and
        // latestMeasureResult are captured as well but are not part of this check.
        val listContentChanged = composer.c(isFilterModalVisible) or composer.I(viewModel) or
            composer.I(metaDataUiState) or composer.I(coroutineScope) or composer.I(preferencesManager) or
            composer.Y(pageHeader) or composer.Y(previousState) or composer.Y(keyboardController)
        var listContent = composer.G()
        if (listContentChanged || listContent === Composer.a.a()) {
            listContent = `PartnerBrandsScreenContentKt$PartnerBrandsScreenContent$2$5$2$2$1`(
                viewModel, state, metaDataUiState, previousState, keyboardController, isFilterModalVisible,
                coroutineScope, preferencesManager, marginValues, latestMeasureResult, pageHeader
            )
            composer.x(listContent)
        }
        // previousState is passed as the list's LazyListState, so the scroll position is held by
        // the caller's state and not created here.
        LazyDslKt.c(modifier, lazyListState, null, false, null, null, null, false, null, listContent as (LazyListScope) -> Unit, composer, 0, 508)
        var footerConstraints = composer.G()
        val composerCompanion = Composer.a
        // This constraint block captures nothing, so the same instance is stored on first
        // composition and reused afterwards.
        if (footerConstraints === composerCompanion.a()) {
            footerConstraints = `PartnerBrandsScreenContentKt$PartnerBrandsScreenContent$2$5$2$3$1`.a
            composer.x(footerConstraints)
        }
        val footerModifier = scope.f(companion, footerReference, footerConstraints as (ConstrainScope) -> Unit)
        val colors = Color.b
        // The footer column gets background colors.j() on top of its constrained modifier, and the
        // spacer below uses the same color.
        val columnModifier = BackgroundKt.d(footerModifier, colors.j(), null, 2, null)
        val measurePolicy = ColumnKt.a(Arrangement.a.k(), Alignment.a.k(), composer, 0)
        val compositeKeyHash = ComposablesKt.b(composer, 0).hashCode()
        val localMap = composer.v()
        val materializedModifier = ComposedModifierKt.e(composer, columnModifier)
        val nodeCompanion = ComposeUiNode.T
        val nodeConstructor = nodeCompanion.b()
        // If composer.m() is null, ComposablesKt.d() is called before the column's node is
        // emitted.
        if (composer.m() == null) {
            ComposablesKt.d()
        }
        composer.L()
        // nodeConstructor is passed to composer.O only when composer.i() is true; otherwise
        // composer.w() is called.
        if (composer.i()) {
            composer.O(nodeConstructor)
        } else {
            composer.w()
        }
        // Through the updater, the column node receives the measure policy and the local map, then
        // the materialized modifier together with the composite key hash.
        val updater = Updater.c(composer)
        NodeLayoutUpdaters.updateNodeLayout(nodeCompanion, updater, measurePolicy, updater, localMap)
        Updater.k(updater, materializedModifier, NodeUpdaters.updateNodeContent(nodeCompanion, updater, compositeKeyHash, updater))
        // The two branches call composer.Z with different keys, so the visible and hidden footer
        // contents stay in separate groups.
        if (isFilterModalVisible) {
            composer.Z(-1121381844)
            // The spacer is 4 dp in size, clipped to a GenericShape built from the stored path
            // builder, and given a 3 dp shadow plus the footer background.
            val spacerModifier = SizeKt.i(SizeKt.h(companion, 0.0f, 1, null), Dp.o(4f))
            var shapeBuilder = composer.G()
            if (shapeBuilder === composerCompanion.a()) {
                shapeBuilder = `PartnerBrandsScreenContentKt$PartnerBrandsScreenContent$2$5$2$4$1$1`.a
                composer.x(shapeBuilder)
            }
            val builder = shapeBuilder as Path.(Size, LayoutDirection) -> Unit
            SpacerKt.a(
                BackgroundKt.d(
                    ShadowKt.d(ClipKt.a(spacerModifier, GenericShape(builder)), Dp.o(3f), null, false, 0L, 0L, 30, null),
                    colors.j(), null, 2, null
                ),
                composer, 0
            )
            // The label shown in the filter bar is built from the second element of
            // selectedPartnerBrands through CollectionsKt.k1.
            val selectedText = CollectionsKt.k1(viewState.selectedPartnerBrands.second).toString()
            // A z-index of 999 draws the filter bar above siblings that have a lower z-index.
            val zIndexModifier = ZIndexModifierKt.a(companion, 999.0f)
            val clearChanged = composer.I(viewModel)
            var onClear = composer.G()
            if (clearChanged || onClear === composerCompanion.a()) {
                onClear = `PartnerBrandsScreenContentKt$PartnerBrandsScreenContent$2$5$2$4$2$1`(viewModel)
                composer.x(onClear)
            }
            val onClearFilter = onClear as () -> Unit
            // The see-results handler captures viewModel, viewState and navigateTo, so a change in
            // any of them rebuilds it, while onClear is rebuilt only for viewModel.
            val seeResultsChanged = composer.I(viewModel) or composer.I(viewState) or composer.Y(navigateTo)
            var onSeeResults = composer.G()
            if (seeResultsChanged || onSeeResults === composerCompanion.a()) {
                onSeeResults = `PartnerBrandsScreenContentKt$PartnerBrandsScreenContent$2$5$2$4$3$1`(viewModel, viewState, navigateTo)
                composer.x(onSeeResults)
            }
            FilterModalBottomKt.FilterModalBottom(onClearFilter, onSeeResults as () -> Unit, false, selectedText, zIndexModifier, true, composer, 221184, 4)
        } else {
            composer.Z(-1141550289)
        }
        composer.T()
        composer.z()
        composer.T()
        // The effect captures scope and channel, so it is rebuilt when either differs; start and
        // topMargin are passed in but not compared.
        val effectChanged = composer.I(scope) or composer.I(channel)
        var sideEffect = composer.G()
        if (effectChanged || sideEffect === composerCompanion.a()) {
            sideEffect = `PartnerBrandsScreenContentKt$PartnerBrandsScreenContent$lambda$37$lambda$36$$inlined$ConstraintLayout$1$1`(
                scope, start, topMargin, channel
            )
            composer.x(sideEffect)
        }
        // The stored effect lambda is handed to EffectsKt.h on every run of the body, whether it
        // was rebuilt or reused.
        EffectsKt.h(sideEffect as () -> Unit, composer, 0)
        if (ComposerKt.m()) {
            ComposerKt.p()
        }
    }
}
