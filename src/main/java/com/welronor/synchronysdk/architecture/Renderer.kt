/*
 * Defines the single-method contract for displaying a given state.
 */
package com.welronor.synchronysdk.architecture

/**
 * Because StateT is declared in, a renderer for a broader state type can also stand in for one of
 * a narrower type.
 */
interface Renderer<in StateT : State> {

    /**
     * Render [state]
     */
    fun render(state: StateT)
}
