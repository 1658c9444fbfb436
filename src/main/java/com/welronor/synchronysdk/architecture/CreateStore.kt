/*
 * createStore builds a SimpleStore through a creator function, which an enhancer may wrap.
 * SimpleStore runs the reducer under a lock, keeps the latest state and notifies subscribers after
 * the lock is released.
 */
package com.welronor.synchronysdk.architecture

/**
 * Creates a [Store] holding [initialState]: each dispatched event goes through the reducer, and a
 * [Transition.Next] replaces the state (when it has one) and is handed to every subscriber.
 */
fun <StateT : State> createStore(
    initialState: StateT,
    reducer: Reducer<StateT>,
    enhancer: Enhancer<StateT>? = null
): Store<StateT> {
    // The creator ignores its third argument; an enhancer receives this creator and may return a
    // wrapped one in its place.
    val creator: (StateT, Reducer<StateT>, Any?) -> Store<StateT> = { state, r, _ -> SimpleStore(state, r) }
    return (enhancer?.invoke(creator) ?: creator)(initialState, reducer, null)
}

private class SimpleStore<StateT : State>(initialState: StateT, private var reducer: Reducer<StateT>) : Store<StateT> {
    private var state: StateT = initialState
    private val subscribers = java.util.concurrent.CopyOnWriteArrayList<(Transition.Next<StateT>) -> Unit>()

    override val getState: () -> StateT = { state }

    /**
     * Swapping the reducer dispatches Replace at once, so the new reducer immediately reduces that
     * event against the current state.
     */
    override val replaceReducer: (Reducer<StateT>) -> Unit = { newReducer ->
        reducer = newReducer
        dispatch(ArchitectureEvent.Replace)
    }

    override val subscribe: ((Transition.Next<StateT>) -> Unit) -> Subscription = { subscriber ->
        subscribers.add(subscriber)
        object : Subscription {
            override fun unsubscribe() {
                subscribers.remove(subscriber)
            }
        }
    }

    override var dispatch: (Event) -> Event = { event ->
        val transition = synchronized(this) {
            val reduced = reducer(event, state)
            // A Next whose state is null is still handed to subscribers, but the stored state
            // stays unchanged.
            @Suppress("UNCHECKED_CAST")
            if (reduced is Transition.Next<*>) (reduced as Transition.Next<StateT>).state?.let { state = it }
            reduced
        }
        if (transition is Transition.Next<*>) {
            @Suppress("UNCHECKED_CAST")
            subscribers.forEach { it(transition as Transition.Next<StateT>) }
        }
        event
    }
}
