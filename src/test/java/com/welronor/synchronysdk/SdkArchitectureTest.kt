/*
 * Builds a counter store whose reducer answers Add with the next count and an Added command and
 * leaves every other event alone, wraps it in an anonymous MVVMViewModel, and watches four places:
 * the recording middleware, the store, the LiveData state stream and the command flow. The main
 * looper is idled once after subscribing and once after dispatching, so Robolectric runs the
 * posted observer and coroutine work before the assertions read the lists.
 */
package com.welronor.synchronysdk

import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.Reducer
import com.welronor.synchronysdk.architecture.State
import com.welronor.synchronysdk.architecture.Transition
import com.welronor.synchronysdk.architecture.applyMiddleware
import com.welronor.synchronysdk.architecture.createStore
import com.welronor.synchronysdk.architecture.middleware
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An event runs through the middleware and the reducer; the view model publishes the new state and the command. */
@RunWith(RobolectricTestRunner::class)
class SdkArchitectureTest {
    private data class Counter(val count: Int = 0) : State
    private object Add : Event
    private object Ignored : Event
    private object Added : Command

    @Test
    fun dispatchedEventReachesStateAndCommandStreams() {
        // Worked case: Counter(0) with Add gives Counter(1) plus Added; Ignored hits the else
        // branch, so the count stays 1 and no command is sent.
        val reducer: Reducer<Counter> = { event, state ->
            if (event == Add) Transition.Next(state.copy(count = state.count + 1), Added) else Transition.None
        }
        val seen = mutableListOf<Event>()
        // The middleware records each event before passing it on, so seen holds Ignored too even
        // though the reducer drops it.
        val store = createStore(Counter(), reducer, applyMiddleware(middleware { _, next, event -> seen.add(event); next(event) }))
        val viewModel = object : MVVMViewModel<Counter>(store) {}
        val states = mutableListOf<Counter>()
        val commands = mutableListOf<Command>()
        viewModel.stateStream.observeForever { states.add(it) }
        viewModel.viewModelScope.launch { viewModel.commandStream.collect { commands.add(it) } }
        shadowOf(Looper.getMainLooper()).idle()

        viewModel.dispatch(Add)
        viewModel.dispatch(Ignored)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(Add, Ignored), seen)
        assertEquals(Counter(1), store.getState())
        assertEquals(listOf(Counter(1)), states)
        assertEquals(listOf<Command>(Added), commands)
    }
}
