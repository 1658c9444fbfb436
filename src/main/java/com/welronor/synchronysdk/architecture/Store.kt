package com.welronor.synchronysdk.architecture

/**
 * Only dispatch is mutable, so it can be swapped after the store is built; subscribers receive
 * only Next transitions.
 */
interface Store<StateT : State> {

    /**
     * Get the current [State] of this [Store].
     */
    val getState: () -> StateT

    /**
     * Replaces the reducer used by this store with the given reducer.
     */
    val replaceReducer: (Reducer<StateT>) -> Unit

    /**
     * Subscribe to state changes within this [Store].
     */
    val subscribe: ((Transition.Next<StateT>) -> Unit) -> Subscription

    /**
     * Takes [Event]s and creates  a new [Transition] from the current [State] and the incoming [Event].
     */
    var dispatch: (Event) -> Event
}
