/*
 * Subscribes to a Store when constructed and unsubscribes when cleared. Each transition's state is
 * republished as deduplicated LiveData, and its commands are republished on a shared flow. Views
 * send events back to the store through dispatch.
 */
package com.welronor.synchronysdk.architecture.mvvm

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.State
import com.welronor.synchronysdk.architecture.Store
import com.welronor.synchronysdk.architecture.Subscription
import com.welronor.synchronysdk.architecture.Transition
import com.welronor.synchronysdk.architecture.helpers.emit
import com.welronor.synchronysdk.architecture.helpers.exceptionLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

abstract class MVVMViewModel<StateT : State>(val store: Store<StateT>) : ViewModel() {
	private var arguments: Bundle? = null

	private val internalStateStream = MutableLiveData<StateT>()
	/**
	 * A state equal to the previous one is dropped, so observers render only when the state
	 * changes.
	 */
	val stateStream: LiveData<StateT> = internalStateStream.distinctUntilChanged()

	/**
	 * There is no replay, so a command issued while nothing is collecting is lost.
	 */
	private val commandChannel = MutableSharedFlow<Command>(extraBufferCapacity = 1)
	val commandStream: Flow<Command> = commandChannel

	/**
	 * This is declared after both streams, so they already exist if the store calls back during
	 * subscribe.
	 */
	val subscription: Subscription = store.subscribe(::handleTransition)
	val dispatch: (Event) -> Event = store.dispatch

	private fun handleTransition(transition: Transition.Next<StateT>) {
		if (!transition.isNext) return

		transition.state?.let(::publish)
		transition.commands.forEach(::issue)
	}

	private fun issue(command: Command) {
		// Each command gets its own coroutine, so a suspending emit never blocks the store
		// callback.
		this.viewModelScope.launch(exceptionLogger()) {
			commandChannel.emit(command)
		}
	}

	private fun publish(state: StateT) {
		internalStateStream.emit(state)
	}

	override fun onCleared() {
		super.onCleared()
		subscription.unsubscribe()
	}
}
