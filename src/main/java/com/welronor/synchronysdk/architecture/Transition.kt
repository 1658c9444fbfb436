package com.welronor.synchronysdk.architecture

/**
 * Sealed, so a when over a Transition only has to cover Next and None.
 */
sealed class Transition {

    /**
     * Represents a [State] change of type [StateT].
     */
    class Next<StateT : State>(val state: StateT? = null, vararg val commands: Command) : Transition()

    /**
     * Represents a transition that does nothing.
     */
    object None : Transition()

    val isNext: Boolean
        get() = this is Next<*>
}
