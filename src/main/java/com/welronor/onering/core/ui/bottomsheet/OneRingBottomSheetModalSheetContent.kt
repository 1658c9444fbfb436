/*
 * Connects the bottom sheet's buttons to dismissing it: each user callback is wrapped so that,
 * after it runs, the sheet can be animated closed and the caller's visibility flag cleared.
 * sheetContent builds the wrapped callbacks with remember and passes them, together with the
 * parameters and content, into BottomSheetContent. The primary, secondary and three action buttons
 * close the sheet only when shouldHideWithButtonClick is set, while the back button always closes
 * it. Closing launches sheetState.hide() in the supplied scope. When that job ends, by success,
 * failure or cancellation, onSheetHidden runs and then sheetVisible is set to false.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.welronor.onering.core.ui.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds what one sheet needs: the parameters, the raw click callbacks, the scope that runs the
 * hide animation, the SheetState it animates, the onSheetHidden hook, and the shared visibility
 * flag, which this class only ever sets to false.
 */
class OneRingBottomSheetModalSheetContent(
    private val parameters: OneRingBottomSheetParameters,
    private val onPrimaryButtonClick: () -> Unit,
    private val onSecondaryButtonClick: () -> Unit,
    private val onBackNavClick: () -> Unit,
    private val onActionButton1Click: () -> Unit,
    private val onActionButton2Click: () -> Unit,
    private val onActionButton3Click: () -> Unit,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onSheetHidden: () -> Unit,
    private val sheetVisible: MutableState<Boolean>,
    private val content: (@Composable () -> Unit)?,
) {
    /**
     * Each wrapper is kept across recompositions and is rebuilt only when one of its keys changes,
     * so BottomSheetContent receives the same lambda instances while this object's properties stay
     * the same.
     */
    @Composable
    fun sheetContent(columnScope: ColumnScope){

        val primaryButtonClick = remember(onPrimaryButtonClick, parameters, scope, sheetState, onSheetHidden, sheetVisible) {
            {
                onPrimaryButtonClicked(
                    onClick = onPrimaryButtonClick,
                    parameters = parameters,
                    scope = scope,
                    sheetState = sheetState,
                    onSheetHidden = onSheetHidden,
                    sheetVisible = sheetVisible
                )
            }
        }
        val onSecondaryButtonClicked = remember(onSecondaryButtonClick, parameters, scope, sheetState, onSheetHidden, sheetVisible) {
            {
                onSecondaryButtonClicked(
                    onClick = onSecondaryButtonClick,
                    parameters = parameters,
                    scope = scope,
                    sheetState = sheetState,
                    onSheetHidden = onSheetHidden,
                    sheetVisible = sheetVisible
                )
            }
        }
        // The back wrapper is keyed without parameters because back navigation does not check
        // shouldHideWithButtonClick.
        val backNavClick = remember(onBackNavClick, scope, sheetState, onSheetHidden, sheetVisible) {
            {
                onBackNavClicked(
                    onClick = onBackNavClick,
                    scope = scope,
                    sheetState = sheetState,
                    onSheetHidden = onSheetHidden,
                    sheetVisible = sheetVisible
                )
            }
        }
        val onActionButton1Clicked = remember(onActionButton1Click, parameters, scope, sheetState, onSheetHidden, sheetVisible) {
            {
                onActionButton1Clicked(
                    onClick = onActionButton1Click,
                    parameters = parameters,
                    scope = scope,
                    sheetState = sheetState,
                    onSheetHidden = onSheetHidden,
                    sheetVisible = sheetVisible
                )
            }
        }
        val onActionButton2Clicked = remember(onActionButton2Click, parameters, scope, sheetState, onSheetHidden, sheetVisible) {
            {
                onActionButton2Clicked(
                    onClick = onActionButton2Click,
                    parameters = parameters,
                    scope = scope,
                    sheetState = sheetState,
                    onSheetHidden = onSheetHidden,
                    sheetVisible = sheetVisible
                )
            }
        }
        val onActionButton3Clicked = remember(onActionButton3Click, parameters, scope, sheetState, onSheetHidden, sheetVisible) {
            {
                onActionButton3Clicked(
                    onClick = onActionButton3Click,
                    parameters = parameters,
                    scope = scope,
                    sheetState = sheetState,
                    onSheetHidden = onSheetHidden,
                    sheetVisible = sheetVisible
                )
            }
        }

        // A null content becomes an empty slot, so the toolbar and buttons still show.
        BottomSheetContent(
            parameters = parameters,
            onPrimaryButtonClick = primaryButtonClick,
            onSecondaryButtonClick = onSecondaryButtonClicked,
            onBackNavClick = backNavClick,
            onActionButton1Click = onActionButton1Clicked,
            onActionButton2Click = onActionButton2Clicked,
            onActionButton3Click = onActionButton3Clicked,
            content = { content?.invoke() }
        )
    }
    /**
     * The caller's callback runs first and synchronously, and hiding starts only afterwards, so
     * the callback sees the sheet still open. When shouldHideWithButtonClick is false nothing else
     * happens, and sheetVisible keeps its value.
     */
    private fun onPrimaryButtonClicked(
        onClick: () -> Unit,
        parameters: OneRingBottomSheetParameters,
        scope: CoroutineScope,
        sheetState: SheetState,
        onSheetHidden: () -> Unit,
        sheetVisible: MutableState<Boolean>,
    ) {
        onClick()
        if(parameters.shouldHideWithButtonClick) {
            // hide() suspends until the animation ends. invokeOnCompletion is attached to the
            // launched Job, so the handler also runs when the scope is cancelled during the
            // animation; in that case the exception it receives is non-null.
            scope.launch {
                sheetState.hide()
            }.invokeOnCompletion { exception ->
                onPrimaryButtonHideCompleted(
                    onSheetHidden = onSheetHidden,
                    sheetVisible = sheetVisible,
                    exception = exception
                )
            }
        }
    }

    // Runs once the hide job completes, whether or not it failed.
    private fun onPrimaryButtonHideCompleted(
        onSheetHidden: () -> Unit,
        sheetVisible: MutableState<Boolean>,
        @Suppress("UNUSED_PARAMETER") exception: Throwable?
    ) {
        onSheetHidden()
        setSheetVisible(sheetVisible, false)
    }


    /**
     * Same sequence as the primary button, but with the secondary callback.
     */
    private fun onSecondaryButtonClicked(
        onClick: () -> Unit,
        parameters: OneRingBottomSheetParameters,
        scope: CoroutineScope,
        sheetState: SheetState,
        onSheetHidden: () -> Unit,
        sheetVisible: MutableState<Boolean>,
    ) {
        onClick()
        if(parameters.shouldHideWithButtonClick) {
            scope.launch {
                sheetState.hide()
            }.invokeOnCompletion { exception ->
                onSecondaryButtonHideCompleted (
                    onSheetHidden = onSheetHidden,
                    sheetVisible = sheetVisible,
                    exception = exception
                )
            }
        }
    }

    /**
     * The exception is ignored, so a failed or cancelled hide still reports the sheet as hidden.
     */
    private fun onSecondaryButtonHideCompleted(
        onSheetHidden: () -> Unit,
        sheetVisible: MutableState<Boolean>,
        @Suppress("UNUSED_PARAMETER") exception: Throwable?,
    ) {
        onSheetHidden()
        setSheetVisible(sheetVisible, false)
    }

    /**
     * Unlike the other buttons, back navigation always hides the sheet, whatever
     * shouldHideWithButtonClick says.
     */
    private fun onBackNavClicked(
        onClick: () -> Unit,
        scope: CoroutineScope,
        sheetState: SheetState,
        onSheetHidden: () -> Unit,
        sheetVisible: MutableState<Boolean>,
    ) {
        onClick()
        scope.launch {
            sheetState.hide()
        }.invokeOnCompletion { exception ->
            onBackNavHideCompleted (
                onSheetHidden = onSheetHidden,
                sheetVisible = sheetVisible,
                exception
            )
        }

    }

    /**
     * onSheetHidden is called before the flag is cleared, so the hook runs while sheetVisible
     * still reads true.
     */
    private fun onBackNavHideCompleted(
        onSheetHidden: () -> Unit,
        sheetVisible: MutableState<Boolean>,
        @Suppress("UNUSED_PARAMETER") exception: Throwable?,
    ) {
        onSheetHidden()
        setSheetVisible(sheetVisible, false)
    }

    /**
     * Action buttons follow the same rule as the bottom buttons: the callback runs first, then the
     * sheet hides only if shouldHideWithButtonClick is set.
     */
    private fun onActionButton1Clicked(
        onClick: () -> Unit,
        parameters: OneRingBottomSheetParameters,
        scope: CoroutineScope,
        sheetState: SheetState,
        onSheetHidden: () -> Unit,
        sheetVisible: MutableState<Boolean>,
    ) {
        onClick()
        if(parameters.shouldHideWithButtonClick) {
            scope.launch {
                sheetState.hide()
            }.invokeOnCompletion { exception ->
                onActionButton1HideCompleted(
                    onSheetHidden = onSheetHidden,
                    sheetVisible = sheetVisible,
                    exception = exception
                )
            }
        }
    }

    /**
     * Completion for action slot 1: the hook runs, then the flag is cleared, and any failure is
     * ignored.
     */
    private fun onActionButton1HideCompleted(onSheetHidden: () -> Unit,
                                  sheetVisible: MutableState<Boolean>,
                                  @Suppress("UNUSED_PARAMETER") exception: Throwable?
    ) {
        onSheetHidden()
        setSheetVisible(sheetVisible, false)
    }

    /**
     * Same as slot 1, with the second action callback.
     */
    private fun onActionButton2Clicked(
        onClick: () -> Unit,
        parameters: OneRingBottomSheetParameters,
        scope: CoroutineScope,
        sheetState: SheetState,
        onSheetHidden: () -> Unit,
        sheetVisible: MutableState<Boolean>,
    ) {
        onClick()
        if(parameters.shouldHideWithButtonClick) {
            scope.launch {
                sheetState.hide()
            }.invokeOnCompletion { exception ->
                onActionButton2HideCompleted (
                    onSheetHidden = onSheetHidden,
                    sheetVisible = sheetVisible,
                    exception = exception
                )
            }
        }
    }

    private fun onActionButton2HideCompleted(
        onSheetHidden: () -> Unit,
        sheetVisible: MutableState<Boolean>,
        @Suppress("UNUSED_PARAMETER") exception: Throwable?,
    ) {
        onSheetHidden()
        setSheetVisible(sheetVisible, false)
    }

    /**
     * Same as slot 1, with the third action callback.
     */
    private fun onActionButton3Clicked(
        onClick: () -> Unit,
        parameters: OneRingBottomSheetParameters,
        scope: CoroutineScope,
        sheetState: SheetState,
        onSheetHidden: () -> Unit,
        sheetVisible: MutableState<Boolean>,
    ) {
        onClick()
        if(parameters.shouldHideWithButtonClick) {
            scope.launch {
                sheetState.hide()
            }.invokeOnCompletion { exception ->
                onActionButton3HideCompleted (
                    onSheetHidden = onSheetHidden,
                    sheetVisible = sheetVisible,
                    exception = exception
                )
            }
        }
    }

    /**
     * Like every completion handler here, it clears the flag through setSheetVisible, which is the
     * only way this class writes sheetVisible.
     */
    private fun onActionButton3HideCompleted(
        onSheetHidden: () -> Unit,
        sheetVisible: MutableState<Boolean>,
        @Suppress("UNUSED_PARAMETER") exception: Throwable?,
    ) {
        onSheetHidden()
        setSheetVisible(sheetVisible, false)
    }

}
