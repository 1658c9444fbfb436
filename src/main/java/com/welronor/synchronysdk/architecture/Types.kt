package com.welronor.synchronysdk.architecture

typealias Reducer<StateT> = (Event, StateT) -> Transition

typealias Middleware<StateT> = ((Event) -> Event) -> (Event) -> Event

typealias UiMiddleware<StateT> = (() -> StateT) -> Middleware<StateT>

typealias Enhancer<StateT> = ((StateT, Reducer<StateT>, Any?) -> Store<StateT>) -> ((StateT, Reducer<StateT>, Any?) -> Store<StateT>)

/**
 * Returned by [Store.subscribe]; unsubscribe stops the delivery of transitions to that subscriber.
 */
interface Subscription {
    fun unsubscribe()
}
