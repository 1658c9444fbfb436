/*
 * Supplies the content of a constraint layout with two rows side by side: a title row constrained
 * against the sort row, and a sort row constrained against the title, plus a sort popup that is
 * composed only while uiState.isSortPopUpVisible is true. invoke emits the rows in that order, and
 * each row's constraint lambda and each click or dismiss handler is rebuilt only when a value it
 * captures changes. At the end it hands EffectsKt.h a lambda that publishes a clone of the scope's
 * constraint set. The first set is written into rawSetState and appliedSetState. Once both states
 * hold a value, later sets go to constraintSetChannel instead.
 */
package com.welronor.marketplace.ui.screens.offers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.TestTagKt
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.TextUnitKt
import androidx.compose.ui.window.AndroidPopup_androidKt
import androidx.compose.ui.window.PopupProperties
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.constraintlayout.compose.VerticalAnchorable
import com.welronor.marketplace.ui.ButtonsKt
import com.welronor.marketplace.ui.FontsKt
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.screens.common.SortPopUpKt
import kotlinx.coroutines.channels.Channel
import unnamed.NodeLayoutUpdaters
import unnamed.NodeUpdaters

/**
 * Every value the content needs is a constructor field, and the class implements (Composer, Int)
 * -> Unit so an instance can stand where a composable content lambda of that shape is expected.
 * popupOffset is read on each call, so the popup uses whatever element holds at that moment.
 */
class ConstraintLayoutContent(
    private val recomposeTrigger: MutableState<Any>,
    private val compositionSourceRef: Ref<CompositionSource>,
    private val constraintScope: ConstraintLayoutScope,
    private val constraintSetChannel: Channel<Any?>,
    private val rawSetState: MutableState<Any?>,
    private val appliedSetState: MutableState<Any?>,
    private val text: String,
    private val onSortButtonClick: () -> Unit,
    private val uiState: OffersViewModel.State,
    private val popupOffset: kotlin.jvm.internal.Ref.IntRef,
    private val onSortSelected: (Boolean) -> Unit,
    private val sortViewModel: OffersViewModel,
    private val sortConfig: OffersScreenConfig,
    private val onSortAction: () -> Unit,
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed are 2 and composer.l() returns true, nothing is
        // emitted: composer.P() runs and invoke returns before any state is written.
        if ((changed and 3) == 2 && composer.l()) {
            composer.P()
            return
        }
        if (ComposerKt.m()) {
            ComposerKt.q(
                -74958949,
                changed,
                -1,
                "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
            )
        }
        recomposeTrigger.value = Unit
        // Only an Unknown source is replaced with Content; any other value already in the ref is
        // kept.
        if (compositionSourceRef.value === CompositionSource.Unknown) {
            compositionSourceRef.value = CompositionSource.Content
        }
        constraintScope.e()
        composer.Z(-230132195)

        // Both references come from the same h() result. Each row's constraints name the other
        // row's reference, so both must exist before either row is built.
        val references = constraintScope.h()
        val titleRef = references.a()
        val sortRef = references.f()

        // Title row
        val sortRefChanged = composer.Y(sortRef)
        var titleConstraints = composer.G()
        // The title lambda captures sortRef. It is rebuilt only when sortRef changes or G returns
        // Composer.Companion.a(); otherwise the object from G is used as is and x is not called.
        if (sortRefChanged || titleConstraints === Composer.Companion.a()) {
            titleConstraints = { scope: ConstrainScope ->
                VerticalAnchorable.b(scope.c(), sortRef.c(), 0.0f, 0.0f, 6, null)
            }
            composer.x(titleConstraints)
        }
        val titleModifier = constraintScope.f(Modifier, titleRef, titleConstraints as (ConstrainScope) -> Unit)
        val titlePolicy = RowKt.b(Arrangement.j(), Alignment.Companion.l(), composer, 0)
        val titleKeyHash = ComposablesKt.b(composer, 0).hashCode()
        val titleLocals = composer.v()
        val titleMaterialized = ComposedModifierKt.e(composer, titleModifier)
        val titleNodeFactory = ComposeUiNode.Companion.b()
        if (composer.m() == null) {
            ComposablesKt.d()
        }
        composer.L()
        // Both rows run the same node sequence: composer.i() chooses between O with the node
        // factory and w, and then the measure policy, locals, composite key hash and materialized
        // modifier are passed to the updater.
        if (composer.i()) {
            composer.O(titleNodeFactory)
        } else {
            composer.w()
        }
        val titleUpdater = Updater.c(composer)
        NodeLayoutUpdaters.setMeasurePolicyAndLocals(ComposeUiNode.Companion, titleUpdater, titlePolicy, titleUpdater, titleLocals)
        Updater.k(
            titleUpdater,
            titleMaterialized,
            NodeUpdaters.setCompositeKeyHash(ComposeUiNode.Companion, titleUpdater, titleKeyHash, titleUpdater)
        )
        val textAlign = TextAlign.Companion.f()
        val fontSize = TextUnitKt.h(22)
        val syfSansFamily = FontsKt.getSyfSansFamily()
        val fontWeight = FontWeight.Companion.e()
        val textColor = ColorResources_androidKt.a(R.color.black, composer, 0)
        val letterSpacing = TextUnitKt.f(0.15)
        val textModifier = TestTagKt.a(Modifier, text)
        // The text is drawn with TextUnitKt.h(22) as its size, letter spacing 0.15, the black
        // colour resource and the font family and weight read above. The same string is also the
        // value given to TestTagKt.a.
        TextKt.j(
            text, textModifier, textColor, null, fontSize, null, fontWeight, syfSansFamily, letterSpacing, null,
            TextAlign.h(textAlign), 0L, 0, false, 0, 0, null, null, composer, 114843648, 0, 260648
        )
        composer.z()

        // Sort row
        val titleRefChanged = composer.Y(titleRef)
        var sortConstraints = composer.G()
        // The sort row carries two constraints. One ties scope.e() to titleRef and the other ties
        // scope.c() to an anchor of scope.d(), so the lambda is rebuilt when titleRef changes.
        if (titleRefChanged || sortConstraints === Composer.Companion.a()) {
            sortConstraints = { scope: ConstrainScope ->
                VerticalAnchorable.b(scope.e(), titleRef.c(), 0.0f, 0.0f, 6, null)
                VerticalAnchorable.b(scope.c(), scope.d().c(), 0.0f, 0.0f, 6, null)
            }
            composer.x(sortConstraints)
        }
        val sortModifier = constraintScope.f(Modifier, sortRef, sortConstraints as (ConstrainScope) -> Unit)
        val sortPolicy = RowKt.b(Arrangement.j(), Alignment.Companion.l(), composer, 0)
        val sortKeyHash = ComposablesKt.b(composer, 0).hashCode()
        val sortLocals = composer.v()
        val sortMaterialized = ComposedModifierKt.e(composer, sortModifier)
        val sortNodeFactory = ComposeUiNode.Companion.b()
        if (composer.m() == null) {
            ComposablesKt.d()
        }
        composer.L()
        if (composer.i()) {
            composer.O(sortNodeFactory)
        } else {
            composer.w()
        }
        val sortUpdater = Updater.c(composer)
        NodeLayoutUpdaters.setMeasurePolicyAndLocals(ComposeUiNode.Companion, sortUpdater, sortPolicy, sortUpdater, sortLocals)
        Updater.k(
            sortUpdater,
            sortMaterialized,
            NodeUpdaters.setCompositeKeyHash(ComposeUiNode.Companion, sortUpdater, sortKeyHash, sortUpdater)
        )
        val sortClickChanged = composer.Y(onSortButtonClick)
        var sortClick = composer.G()
        // The click lambda only forwards to onSortButtonClick and is recreated only when that
        // callback changes.
        if (sortClickChanged || sortClick === Composer.Companion.a()) {
            sortClick = { onSortButtonClick() }
            composer.x(sortClick)
        }
        ButtonsKt.SortButton(sortClick as () -> Unit, composer, 0)

        // The popup exists only while uiState.isSortPopUpVisible is true. The two branches call
        // composer.Z with different keys.
        if (uiState.isSortPopUpVisible) {
            composer.Z(-179806426)
            // Popup for the sort options
            val offset = IntOffset.d((0L shl 32) or (popupOffset.element.toLong() and 0xffffffffL))
            val properties = PopupProperties(true, false, true, false, 10, null)
            // Both captured values feed the change check, so the dismiss handler is rebuilt if
            // either the callback or the view model instance changes.
            val dismissChanged = composer.Y(onSortSelected) or composer.I(sortViewModel)
            var onDismissRequest = composer.G()
            if (dismissChanged || onDismissRequest === Composer.Companion.a()) {
                // Dismissal first reports false through onSortSelected and then asks the view
                // model to hide the popup, in that order.
                onDismissRequest = {
                    onSortSelected(false)
                    sortViewModel.hideSortPopUp()
                }
                composer.x(onDismissRequest)
            }
            // The body renders SortPopUp only when popupComposer.s returns true for the given
            // bits; otherwise it calls P and renders nothing.
            val popupContent = { popupComposer: Composer, popupChanged: Int ->
                if (popupComposer.s((popupChanged and 3) != 2, popupChanged and 1)) {
                    if (ComposerKt.m()) {
                        ComposerKt.q(
                            1093862762,
                            popupChanged,
                            -1,
                            "com.welronor.marketplace.ui.screens.offers.HandleLogicsInLazyColumnInOffersFunction.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OffersScreen.kt:531)"
                        )
                    }
                    SortPopUpKt.SortPopUp(sortConfig, onSortAction, null, true, popupComposer, 3072, 4)
                    if (ComposerKt.m()) {
                        ComposerKt.p()
                    }
                } else {
                    popupComposer.P()
                }
            }
            AndroidPopup_androidKt.c(
                null,
                offset,
                onDismissRequest as () -> Unit,
                properties,
                ComposableLambdaKt.e(1093862762, true, popupContent, composer, 54) as (Composer, Int) -> Unit,
                composer,
                27648,
                1
            )
        } else {
            composer.Z(-203010608)
        }
        composer.T()
        composer.z()
        composer.T()

        // Publish the constraint set once the composition is applied
        val scopeChanged = composer.I(constraintScope) or composer.I(constraintSetChannel)
        // The publishing lambda is keyed on constraintScope and constraintSetChannel. rawSetState
        // and appliedSetState are read only when it runs.
        var onApplied = composer.G()
        if (scopeChanged || onApplied === Composer.Companion.a()) {
            onApplied = {
                val set = RawConstraintSet(constraintScope.c().clone())
                if (rawSetState.value != null && appliedSetState.value != null) {
                    // Both states already hold a set, so each new set goes to constraintSetChannel
                    // through m and the states are left unchanged.
                    constraintSetChannel.m(set)
                } else {
                    // This is the first publication, or a state has been cleared. Both states
                    // receive the same new set, so later runs take the channel path.
                    rawSetState.value = set
                    appliedSetState.value = rawSetState.value
                }
            }
            composer.x(onApplied)
        }
        EffectsKt.h(onApplied as () -> Unit, composer, 0)
        if (ComposerKt.m()) {
            ComposerKt.p()
        }
    }
}
