/*
 * Holds one screen state in a MutableStateFlow seeded with initialState. Subclasses handle events
 * in onStateEvent and replace the state through updateState, while outside readers get it as a
 * read-only StateFlow.
 */
package com.welronor.onering.core.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class StateFlowViewModel<ViewState, StateEvent>(
    initialState: ViewState
) : ViewModel() {

    private val stateFlow: MutableStateFlow<ViewState> =
        MutableStateFlow(initialState)

    open fun getStateFlow(): StateFlow<ViewState> = stateFlow

    abstract fun onStateEvent(stateEvent: StateEvent)

    protected fun getMutableStateFlow(): MutableStateFlow<ViewState> = stateFlow

    protected open fun updateState(handler: ViewState.() -> ViewState) {
        with(stateFlow) {
            // The handler receives the current state as its receiver, and the state it returns
            // replaces that state; StateFlow does not notify collectors when the new state equals
            // the old one.
            value = value.handler()
        }
    }

    // Hands every value emitted by the flow to the given collector.
    protected suspend fun <T> observeFlow(
        flow: Flow<T>,
        collect: suspend (T) -> Unit
    ) = coroutineScope {
        flow.collect { event ->
            collect(event)
        }
    }

}
