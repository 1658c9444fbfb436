package com.welronor.synchronysdk.architecture

import com.welronor.synchronysdk.architecture.Transition.Next

/**
 * Combines [Enhancer]s.
 */
inline fun <StateT : State> combineEnhancers(
    vararg enhancers: Enhancer<StateT>
): Enhancer<StateT> =
    { initialEnhancer -> compose(*enhancers)(initialEnhancer) }

/**
 * Combines [Reducer]s.
 */
inline fun <reified StateT : State> combineReducers(
    vararg reducers: Reducer<StateT>
): Reducer<StateT> = { event, state ->
    var transition: Transition = Next(state)

    reducers.forEach { reducer ->
        var commands: Array<Command> = emptyArray()

        // A None from the previous reducer restarts from the original input state and drops the
        // commands gathered so far.
        val reduceState = when (transition) {
            is Next<*>  -> {
                // We must be able to cast this state.
                val next = transition as Next<StateT>
                commands = arrayOf(*next.commands)
                // A Next without a state falls back to the original input state, not to an earlier
                // reducer's result.
                next.state ?: state
            }
            else        -> state
        }

        // Each reducer gets the same event and the state left by the reducers before it.
        transition = reducer(event, reduceState)

        transition = when (transition) {
            is Next<*>  -> {
                // We must be able to cast this state.
                val next = transition as Next<StateT>
                val nextState = next.state
                // Commands keep reducer order: if the first emits c1 and the second c2, the result
                // carries c1 then c2.
                val nextCommands = commands + next.commands

                Next(nextState, *nextCommands)
            }
            else        -> transition
        }
    }

    transition
}

/**
 * Returns a [Transition.Next] with this state.
 */
inline fun <StateT : State> StateT.asNext(): Next<StateT> =
    Next(this)

/**
 * Returns a [Transition.Next] with this command.
 */
inline fun Command.asNext(): Next<*> =
    Next<State>(null, this)

/**
 * Returns a [Transition.Next] with these commands.
 */
inline fun Array<Command>.asNext(): Next<*> =
    Next<State>(null, *this)

/**
 * Returns a [Transition.Next] with these commands.
 */
inline fun List<Command>.asNext(): Next<*> =
    Next<State>(null, *this.toTypedArray())

/**
 * Composes functions right-to-left.
 */
@PublishedApi
internal inline fun <FunctionT> compose(vararg functions: (FunctionT) -> FunctionT): (FunctionT) -> FunctionT =
    { input: FunctionT ->
        functions.foldRight(input) { function, accumulation -> function(accumulation) }
    }

/**
 * Composes functions right-to-left.
 */
@PublishedApi
internal inline fun <FunctionT> compose(functions: List<(FunctionT) -> FunctionT>): (FunctionT) -> FunctionT =
    compose(*functions.toTypedArray())

/**
 * Creates a [Middleware].
 */
inline fun <StateT : State> middleware(
    crossinline block: (getState: () -> StateT, next: (Event) -> Event, event: Event) -> Event
): UiMiddleware<StateT> = { getState ->
    { nextDispatcher ->
        { event ->
            block(getState, nextDispatcher, event)
        }
    }
}
