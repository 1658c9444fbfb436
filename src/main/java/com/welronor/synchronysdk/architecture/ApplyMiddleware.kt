package com.welronor.synchronysdk.architecture

/**
 * Wraps a store creator so that the built store's dispatch passes through the given middleware.
 */
inline fun <StateT: State> applyMiddleware(
    vararg middleware: UiMiddleware<StateT>
): (((StateT, Reducer<StateT>, Any?) -> Store<StateT>)) -> ((StateT, Reducer<StateT>, Any?) -> Store<StateT>)
{
    return { storeCreator ->
        { initialState, reducer,  serviceFun ->
            val store = storeCreator(initialState, reducer, serviceFun)

            // Keeps the real dispatch before the store's own is replaced below; the composed chain
            // wraps this one.
            var dispatch: (Event) -> Event = store.dispatch

            //Temporarily add a failing dispatch to the store until all middleware is created and ready in order to
            //prevent dispatches in the middleware to subscriptions
            store.dispatch = { throw IllegalStateException("Dispatch not allowed while creating middleware chain.") }

            val chain = mutableListOf<Middleware<StateT>>()
            for(function in middleware) {
                // Each middleware factory receives only getState, not dispatch.
                chain.add(function(store.getState))
            }
            dispatch = compose(chain)(dispatch)
            store.dispatch = dispatch

            store
        }
    }
}
