/*
 * A function object that forwards each State it receives to the render method of the activity's
 * view component.
 */
package com.welronor.synchronysdk.architecture.mvvm

import com.welronor.synchronysdk.architecture.State

internal class MVVMActivityStateRenderer(private val activity: MVVMActivity) : (State) -> Unit {
	override fun invoke(state: State) = activity.viewComponent.render(state)
}
